/*
 * Shows a web page inside a WebView under a custom title bar. initVariables reads the url, navbar
 * and listtype extras. initViews binds views, configures the WebView and installs its clients,
 * hiding the title bar when navbar is "0". loadData appends the list type and room info to url and
 * loads it behind a loading dialog that the chrome client dismisses near completion; links are
 * routed in shouldOverrideUrlLoading, and back presses walk the WebView history before closing.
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
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.util.XStatusBarHelper;

public class RankViewActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.rl_web_title)
    public RelativeLayout title;

    public static final String TAG = "WebViewActivity";


    /**
     * Extra key for the page address, shared by both newIntent overloads and initVariables.
     */
    public static final String URL = "url";
    public String url;
    /**
     * A navbar of "0" hides the title bar in initViews; any other value, or none, leaves it shown.
     */
    public String navbar;
    public String listtype;

    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, RankViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * The shorter overload omits navbar and listtype, so both read back as null and the page loads
     * with the title bar and no listtype parameter.
     */
    public static final Intent newIntent(Context context,String navbar,String listtype, String url) {
        Intent intent = new Intent(context, RankViewActivity.class);
        intent.putExtra("navbar", navbar);
        intent.putExtra("listtype", listtype);
        intent.putExtra(URL, url);
        return intent;
    }


    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The dialog opened in loadData closes once progress reaches 95 rather than 100,
                // slightly before the page fully finishes.
                if (newProgress >= 95) {
                    cancelDialog();
                }
                super.onProgressChanged(webView, newProgress);
            }
        };
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                try {
                    // getTitle can be null before the page has a title, and an empty string is
                    // shown in that case.
                    String title = webView.getTitle() == null ? "" : webView.getTitle();
                    titleTv.setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 默认处理会取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            // Every URL is handled here, and true is returned so the WebView never follows a link
            // by itself. popolive links go to PageRouter, and http links on the same host as url
            // reload in this view. Anything else, such as another host or a tel: link, is offered
            // to other apps through ACTION_VIEW, and a failure to start one is only printed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView wV, String url) {
                if (url.startsWith("popolive")) {
                    PageRouter.jump(RankViewActivity.this, url);
                    return true;
                }
                if (url.startsWith("http") && isSameHost(url)) {
                    wV.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                return true;
            }
        };
    }

    /**
     * Compares against the url field, which loadData has already rewritten with the listtype and
     * room parameters.
     */
    private boolean isSameHost(String target) {
        return WebExtKt.isSameHost(target, url);
    }

    /**
     * Downloads are not performed in the page: the download URL is handed to another app with
     * ACTION_VIEW, and any failure is logged.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }

        }
    }

    /**
     * A back key-down with WebView history goes back one page and returns without calling super,
     * so the activity's default back handling does not run for that press. Any other event is
     * dispatched normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initViews() {
        // Binding must come first, since every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Pages are always fetched fresh, and from Lollipop on, http sub-resources on https pages
        // are blocked.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Page scripts reach the JsAndroid bridge under the name "JsAndroid".
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");

        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        if(navbar != null && navbar.equals("0")){
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Without a url nothing is loaded and no loading dialog is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showDialogWith(R.string.loading);

        // A listtype of "2" gives the suffix "&listtype=2", while a null or empty listtype adds
        // nothing.
        String bind = listtype;
        if( TextUtils.isEmpty(listtype)){
            bind= "";
        }else{
            bind = "&listtype="+listtype;
        }

        // The rewritten address is stored back in url, so later same-host checks use it.
        url = WebExtKt.appendRoomInfo(this,url,bind);
        webView.loadUrl(url);
    }

    @OnClick({R.id.back_img})
    public void onViewClicked() {
        finish();
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_rank_webview;
    }

    /**
     * Applies the same history rule as dispatchKeyEvent when a back press reaches the activity;
     * with no history the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        // After the base teardown the WebView is hidden, emptied and destroyed, and any failure is
        // only logged.
        super.onDestroy();
        try {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }
    /**
     * Switches the status bar mode only for "0" or "1". Both calls use a transparent color and
     * differ only in their two boolean flags; null or any other value leaves the bar unchanged.
     */
    public void getStateColor(String stateNum) {
        if (stateNum != null) {
            if (stateNum.equals("0")) {
                StatusBarUtil.setStatusBarMode(this, true, getResources().getColor(R.color.transparent),true);
            } else if (stateNum.equals("1")) {
                StatusBarUtil.setStatusBarMode(this, false, getResources().getColor(R.color.transparent),false);
            }


        }
    }

    /**
     * Ignores the requested color and dark flag and always applies the immersive status bar.
     */
    @Override
    public void setStatusBar(int colorId, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * initViews needs navbar and loadData needs url and listtype, so these must be read before
     * either runs; a missing extra gives null.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra(URL);
        navbar = getIntent().getStringExtra("navbar");
        listtype = getIntent().getStringExtra("listtype");
    }

}
