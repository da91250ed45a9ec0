/*
 * Shows a web page in an in-app WebView and decides where each link the page opens should go.
 * `initVariables` reads the `url` and `appendInfo` extras. `initViews` binds the views and
 * configures the WebView, its JavaScript bridge and its clients. `loadData` can optionally extend
 * the URL with room info and then loads it. `loadData` relies on the other two having run first.
 * Links with the `popolive` prefix go to PageRouter, same-host http(s) links load in place, and
 * everything else is handed to the system with `ACTION_VIEW`. File choosing and its activity
 * results are delegated to WebUploader. Back presses step through the web history before leaving
 * the activity.
 */
package os.imlive.miyin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.miyin.R;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.WebUploader;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.rl_web_title)
    public RelativeLayout title;
    /**
     * Comes from the `url` extra and is replaced in `loadData` when `appendInfo` is set. It is
     * also the reference for `isSameHost`.
     */
    public String url;
    /**
     * Defaults to true both here and when the extra is absent.
     */
    public boolean appendInfo = true;
    public WebUploader uploader;
    public static final String URL = "url";
    public static final String TAG = "WebViewActivity";

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    /**
     * Sets only the URL extra, so `appendInfo` falls back to true in `initVariables`.
     */
    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * Like the two-argument form, but also adds the `navbar` and `listtype` extras.
     */
    public static final Intent newIntent(Context context, String navbar, String listtype, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("navbar", navbar);
        intent.putExtra("listtype", listtype);
       intent.putExtra(URL, url);
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event is handled. When the page has history, `super` is not called, so
        // the activity's default back handling does not run for that event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上个页面
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // This is null if the extra is missing, and `loadData` then loads nothing.
        url = getIntent().getStringExtra(URL);
        appendInfo = getIntent().getBooleanExtra("appendInfo", true);
        // Created with this activity so that file-chooser requests and `onActivityResult` can both
        // be routed to the same uploader.
        uploader = new WebUploader(this);
    }

    @Override
    public void initViews() {
        // Must come before `getSettings`, because `webView` is null until it is bound.
        ButterKnife.bind(this);
        WebSettings mWebViewSettings = webView.getSettings();
        mWebViewSettings.setJavaScriptEnabled(true);// 支持js
        mWebViewSettings.setBuiltInZoomControls(false);// 不支持缩放
        mWebViewSettings.setSupportZoom(false);
        mWebViewSettings.setDisplayZoomControls(false);
        mWebViewSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes pages fit the screen width.
        mWebViewSettings.setUseWideViewPort(true);
        mWebViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }//https 页面不加载 http 内容
        // Page scripts can call methods of this JsAndroid instance through the global name
        // `JsAndroid`.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    @Override
    public void loadData() {
        // A null or empty URL skips both the loading dialog and the load.
        if (!TextUtils.isEmpty(url)) {
            if (appendInfo) {
                // The dialog is shown only on this path. The chrome client's `onProgressChanged`
                // dismisses it.
                showDialogWith(R.string.loading);
               // The rewritten URL is stored back into `url`, so later `isSameHost` checks compare
               // against it.
               url = WebExtKt.appendRoomInfoOutside(this, url);
            }
            LogUtil.d("url = " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Downloads are not performed in-app. The download URL is handed to whatever app handles
     * `ACTION_VIEW`.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private MyWebViewDownLoadListener() {}

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any update of 95 or more, such as 95 or 100, calls `cancelDialog`. It may
                // therefore be called several times per load, or when no dialog was shown.
                if (newProgress >= 95) {
                    cancelDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (uploader != null) {
                    uploader.onShowFileChooser(filePathCallback, fileChooserParams);
                }
                // Returning true tells the WebView that this app is handling the chooser request.
                return true;
            }
        };
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // `getTitle` can be null, so an empty title is shown instead of failing.
                    titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefix check is case-sensitive. Such links are routed in-app through
                // PageRouter and never loaded by the WebView.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(WebViewActivity.this, url);
                    return true;
                }
                // `https` also matches the `http` prefix. For example, an https link on the same
                // host as `url` loads here, while one on another host goes to an external app.
                if (url.startsWith("http") && isSameHost(url)) {
                    view.loadUrl(url);
                } else {
                    // 系统自身协议 tel sms mail，以及其他域名的 http 链接
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Always returning true means the WebView never navigates on its own. Same-host
                // pages load only through the explicit `loadUrl` above.
                return true;
            }
        };
    }

    private boolean isSameHost(String target) {
        return WebExtKt.isSameHost(target, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // `super` runs first, then the uploader receives the result so it can complete a pending
        // file-chooser callback.
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (uploader != null) {
            uploader.onActivityResult(requestCode, resultCode, resultIntent);
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving before the views are bound.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        Log.e(TAG , "onBackPressed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                // The view is hidden, its children detached and then destroyed. Any exception is
                // only logged, so the uploader cleanup below still runs.
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        if (uploader != null) {
            uploader.onDestroy();
        }
    }

}
