/*
 * A BaseDialog fragment whose newInstance packs url, name and head into its arguments;
 * onCreateDialog reads only url. It sets up a WebView with JavaScript, DOM storage and a JsAndroid
 * bridge. It appends room info to the url through WebExtKt, keeps the result in the url field for
 * host checks, and loads it. The WebViewClient routes tapped links three ways, and the WebView is
 * destroyed along with the fragment's view.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import os.imlive.miyin.R;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;

/**
 * The new-user red packet page in a dialog: loads the given page for the inviter (name and head
 * kept in the arguments); the close button shuts it.
 */
public class RedPacketWebViewDialog extends BaseDialog {

    public static RedPacketWebViewDialog newInstance(String url, String name, String head) {
        RedPacketWebViewDialog dialog = new RedPacketWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", name);
        bundle.putString("head", head);
        dialog.setArguments(bundle);
        return dialog;
    }

    public LollipopFixedWebView webView;
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_red_packet_web_view, null);
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new JsAndroid(requireActivity()), "JsAndroid");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // as CommonWebViewDialog: the page's popolive links (close among them) go through PageRouter, with this dialog;
                // http links to another host open in the outside browser
                if (url.startsWith("http") && !isSameHost(url)) {
                    // A failure to start the activity, such as no app to handle the link, is
                    // printed. The link still counts as handled, so the WebView does not load it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the WebView itself load every link that is neither http to
                // another host nor popolive, same-host pages included.
                if (!url.startsWith("popolive")) return false;
                PageRouter.jump(requireActivity(), RedPacketWebViewDialog.this, url);
                return true;
            }
        });
        // This local variable shadows the field. The field receives the url after room info is
        // appended, and isSameHost compares against that value. A missing url leaves the page
        // blank and the field null.
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            this.url = WebExtKt.appendRoomInfoOutside(requireActivity(), url);
            webView.loadUrl(this.url);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    private boolean isSameHost(String link) {
        return WebExtKt.isSameHost(link, url);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroying here releases the WebView together with the fragment's view; nulling the
            // field keeps later code from reaching a destroyed view.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
