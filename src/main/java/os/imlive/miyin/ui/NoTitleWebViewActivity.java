/*
 * Shows a web page full screen with its title bar hidden, in a JavaScript-enabled WebView that
 * carries a JsAndroid bridge. The url comes from the launching Intent, and a nonzero record id is
 * appended to it. The WebViewClient keeps same-host http links in place and sends other links to
 * PageRouter or the system. The WebChromeClient closes the loading dialog and delegates file
 * picking to a WebUploader. Back steps through page history before closing, and onDestroy tears
 * the WebView down.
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
import os.imlive.miyin.util.XStatusBarHelper;

public class NoTitleWebViewActivity extends BaseActivity {


    public static final String TAG = "WebViewActivity";
    public static final String URL = "url";
    /**
     * ButterKnife binds these fields in initViews, so they are null before then.
     */
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.rl_web_title)
    public RelativeLayout title;
    /**
     * Read from the Intent. loadData then replaces it with the result of appendRoomInfoOutside,
     * and isSameHost compares links against that result.
     */
    public String url;
    /**
     * A value of 0 means no record, and then nothing is appended to the url.
     */
    public long recordId;
    /**
     * Created in initVariables. It receives file-chooser requests and the activity results that
     * complete them.
     */
    public WebUploader uploader;

    private WebViewClient getWebViewClient() {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this prefix go to PageRouter.jump and are never loaded in the page.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(NoTitleWebViewActivity.this, url);
                    return true;
                }
                // Non-http schemes and links to other hosts go to an external ACTION_VIEW handler.
                // For example, a tel: link or a page on another host leaves this WebView, while a
                // link on url's host loads here.
                if (!url.startsWith("http") || !isSameHost(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        NoTitleWebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                } else {
                    view.loadUrl(url);
                }
                // Every branch returns true, so the WebView never performs its own default
                // navigation.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                try {
                    // A page without a title sets empty text rather than null.
                    titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        };
        return client;
    }

    private boolean isSameHost(String target) {
        return WebExtKt.isSameHost(target, url);
    }

    private WebChromeClient getWebChromeClient() {
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Calls cancelDialog once progress reaches 95 or more. This can happen several
                // times for one page.
                if (progress >= 95) {
                    cancelDialog();
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is handed to the uploader, which completes it when onActivityResult
                // forwards the chosen files.
                if (uploader != null) {
                    uploader.onShowFileChooser(filePathCallback, fileChooserParams);
                }
                return true;
            }

        };
        return webChromeClient;
    }

    /**
     * All three factories use the same URL key. Only the third sets recordId, which otherwise
     * reads back as 0.
     */
    public static final Intent newIntent(Context context, String url) {
        Intent localIntent = new Intent(context, NoTitleWebViewActivity.class);
        localIntent.putExtra(URL, url);
        return localIntent;
    }

    /**
     * @param context  context
     * @param navbar   navbar参数
     * @param listtype listtype参数
     * @param link     url
     * @return intent意图
     */
    public static final Intent newIntent(Context context, String navbar, String listtype, String link) {
        Intent localIntent = new Intent(context, NoTitleWebViewActivity.class);
        localIntent.putExtra("navbar", navbar);
        localIntent.putExtra("listtype", listtype);
        localIntent.putExtra(URL, link);
        return localIntent;
    }

    public static final Intent newIntent(Context context, long recordId, String url) {
        Intent localIntent = new Intent(context, NoTitleWebViewActivity.class);
        localIntent.putExtra(URL, url);
        localIntent.putExtra("recordId", recordId);
        return localIntent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key-down with page history, the page steps back and super is skipped for that
        // event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); //返回上一个页面
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_notitle_webview;
    }

    /**
     * The window change is posted with runOnUiThread, so this method may be called off the UI
     * thread. On API 23 and above, "0" adds the light-status-bar flag for dark icons and "1"
     * leaves it out. Both draw under a transparent status bar, and null or any other value does
     * nothing.
     */
    public void getStateColor(String msg) {
        runOnUiThread(() -> {
            if (msg != null) {
                if (msg.equals("0")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        getWindow().setStatusBarColor(getColor(R.color.transparent));
                    }
                } else if (msg.equals("1")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        getWindow().setStatusBarColor(getColor(R.color.transparent));
                    }
                }

            }
        });
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // A missing extra leaves url null, and then loadData loads nothing.
        url = getIntent().getStringExtra(URL);
        recordId = getIntent().getLongExtra("recordId", 0);
        uploader = new WebUploader(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The title bar stays hidden, but onPageFinished still writes the page title into titleTv.
        title.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setBuiltInZoomControls(false);  //设置内置的缩放控件
        webSettings.setSupportZoom(false);  //支持缩放
        webSettings.setDisplayZoomControls(false);  //隐藏原生的缩放控件
        webSettings.setDomStorageEnabled(true);  //开启DOM storage API 功能
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Every load bypasses the cache. On API 21 and above, http content inside https pages is
        // blocked.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach this object under the name JsAndroid.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid"); //注入js对象
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());

    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(url)) {
            showDialogWith(R.string.loading);
            String content = "";
            // For recordId 42 the string passed on is "&recordId=42", and with 0 it stays empty.
            if (recordId != 0) {
                content = "&recordId=" + recordId;
            }
            url = WebExtKt.appendRoomInfoOutside(this, url, content);
            LogUtil.d("url = " + url);

            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the uploader, so a pending file chooser can be completed.
        if (uploader != null)
            uploader.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history before leaving the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack(); //返回上一个页面
        } else {
            super.onBackPressed();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown failures are only logged, so the uploader below is still released.
        try {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        if (uploader != null)
            uploader.onDestroy();
    }

    @OnClick({R.id.back_img})
    public void onViewClicked() {
        onBackPressed();
    }

    public class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * The constructor is private, so only this activity creates the listener, in initViews.
         */
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String s1, String s2,
                                    String s3, long l) {
            // The download URL is handed to an external viewer. The mime type, the other string
            // arguments and the length are not used.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }


    @Override
    public void setStatusBar(int colorId, boolean isBlackText) {
        // Ignores both arguments and always applies the immersive status bar.
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
