/*
 * Shows a full-screen web page that the user cannot close by back or by an outside tap; either one
 * shows forceMsg as a toast instead. The constructor binds the views, makes the dialog
 * non-cancelable and configures the WebView. judgeShow sets the window, stores the URL and loads
 * it. The WebViewClient sends each navigation to one of three places: app links to dismiss or
 * PageRouter, foreign or non-http links to an outside app, and same-host pages into this view.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.image.ToastUtil;
import okhttp3.HttpUrl;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.kt.WebExtKt;

/**
 * A web page the user must answer: back and taps outside the page do not close it, they show the
 * page's force message instead. Only the page itself closes it (a popolive://close link).
 */
public class CommonNoCloseWebViewDialog extends Dialog {

    public FragmentActivity context;

    public String url;

    public String forceMsg;

    @BindView(R.id.web_view)
    public RoundWebView webView;

    public Unbinder mUnbinder;

    /**
     * ButterKnife.bind must follow setContentView, because it looks up web_view and parent_ll in
     * the content that was just set.
     */
    public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url, String forceMsg) {
        super(context, R.style.TranDialogStyle);
        this.context = context;
        this.url = url;
        this.forceMsg = forceMsg;
        setContentView(R.layout.dialog_common_no_close_web);
        mUnbinder = ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    // The scheme is rewritten only so that HttpUrl can parse the host. A link it
                    // cannot parse is consumed and ignored.
                    HttpUrl parsedUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (parsedUrl == null) {
                        return true;
                    }
                    if ("close".equals(parsedUrl.host())) {
                        dismiss();
                    } else {
                        PageRouter.jump(context, url);
                    }
                    return true;
                } else if (!url.startsWith("http") || !isSameHost(url)) {
                    try {
                        // The exception is caught when no app can open the link, and the dialog
                        // stays as it is.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .addCategory(Intent.CATEGORY_BROWSABLE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host http links load here, so the page navigates inside the dialog.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * It compares against the url field, which judgeShow replaces, so "same host" always means the
     * host of the page that was last shown.
     */
    private boolean isSameHost(String link) {
        return WebExtKt.isSameHost(link, url);
    }

    /**
     * This does nothing when the activity is finishing, or when the dialog has no window yet.
     */
    public void judgeShow(String url) {
        if (context == null || context.isFinishing()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        // The new URL is stored before loading, so isSameHost checks later links against this
        // page.
        this.url = url;
        webView.loadUrl(url);
        show();
    }

    private void showForceMsg() {
        if (!TextUtils.isEmpty(forceMsg)) {
            ToastUtil.showToast(forceMsg);
        }
    }

    /**
     * Back is consumed and only shows the message. Other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showForceMsg();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.parent_ll)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.parent_ll) {
            showForceMsg();
        }
    }

    /**
     * Loading is stopped after the dialog closes, so a page still loading does not continue in the
     * background.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
