/*
 * Builds its own Dialog with R.style.Dialog around an inflated layout. The layout holds a
 * LollipopFixedWebView that loads the URL passed to newInstance, with JavaScript and DOM storage
 * turned on. The window is sized to full width and wrap height and docked at the bottom.
 * onDestroyView destroys the WebView and drops the reference.
 */
package os.imlive.miyin.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;

/**
 * A web page (a rules page, for example) in a sheet at the bottom of the screen; the close button
 * shuts it.
 */
public class CommonWebViewDialog extends BaseDialog {

    /**
     * The URL travels in the arguments and is read back in onCreateDialog.
     */
    public static CommonWebViewDialog newInstance(String url) {
        CommonWebViewDialog dialog = new CommonWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    public LollipopFixedWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_common_web_view, null);
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Pages that run scripts or use local storage need both settings.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        // When no URL was passed, the sheet shows a blank page.
        if (url != null) {
            webView.loadUrl(url);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The dialog returned here is the one used, not the one the base class builds.
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after destroy means a second call skips destroy.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
