/*
 * Shows a web page in a full-screen dialog over a translucent background and routes the page's
 * navigation. The constructor inflates one of two layouts, binds webView, and loads the URL after
 * appending room info. judgeShow loads a new URL if it differs, installs the inflated view as the
 * window content and shows the dialog. Links with the popolive prefix are handled in the app
 * (close, clear cache, or a PageRouter jump), same-host http links stay in the WebView, and other
 * links and all downloads go to an external ACTION_VIEW intent; onStart calls the page's
 * refreshData script each time the dialog starts.
 */
package os.imlive.miyin.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.live.widget.ContributionListView;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.vm.PKViewModel;

import okhttp3.HttpUrl;

/**
 * web的对话框
 */
public class SendHostToChallengeDialog extends Dialog {

    public String glamourUnit;
    public View view;
    public FragmentActivity context;
    public String url;
    @BindView(R.id.web_view)
    public WebView webView;
    public boolean alphaBg;
    /**
     * Appended to the app's files directory to form the WebView cache path.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";
    public ContributionListView mSelfRankFragment;
    public ContributionListView mCounterRankFragment;

    public long mPkId;
    public PKViewModel mPKViewModel;

    public long mTid;

    public SendHostToChallengeDialog(@NonNull final FragmentActivity context, String url) {
        // Uses the dialog_send_host_web layout; the window content is set only in judgeShow, not
        // here.
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_send_host_web, null);
        this.context = context;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }

    public SendHostToChallengeDialog(@NonNull final FragmentActivity context, String url, boolean alphaBg) {
        // Same as the other constructor, but inflates dialog_live_half_web and records alphaBg.
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Falls back to an empty token when no user can be found.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null)
            return user.getToken();
        return "";
    }

    /**
     * Returns 0 when no user can be found.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null)
            return user.getUid();
        return 0L;
    }

    private User getUser() {
        // Prefers the in-memory user; if there is none, it loads one from UserRepo and stores it
        // back in UserManager so later calls skip the load. Returns null when neither source has a
        // user.
        User value = UserManager.getInstance().getUser();
        if (value == null) {
            UserRepo repo = new UserRepo();
            User user = repo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
                return user;
            }
        }
        return value;
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Settings and the client are installed before loadUrl, so the first load already uses
        // them.
        initWidget();
        // url is rewritten in place, so isPageHost and judgeShow compare against the URL with the
        // room info appended.
        url = WebExtKt.appendRoomInfo(context, url);
        // Requires webView's parent to be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        webView.setBackgroundColor(context.getResources().getColor(R.color.black_4D));
        webView.getBackground().setAlpha(114); // 0~255透明度值
        webView.setLayoutParams(params);
        webView.loadUrl(url);
        LogUtil.e("PageRouter", "SendHostToChallengeDialog url=" + url);
    }

    private void initWidget() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        webSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if it is stale; the clearcache link
        // below clears the cache and reloads.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowContentAccess(true);
        // The mixed-content setting exists only from API 21, hence the version check; with it,
        // https pages do not load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // the default implementation cancels the load on certificate errors
                super.onReceivedSslError(webView, handler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("PageRouter", "Dialog url=" + url);
                if (url.startsWith("popolive")) {
                    String uri = url.replaceAll("popolive", "http");
                    HttpUrl parser = HttpUrl.parse(uri);
                    if (parser == null) {
                        return true;
                    }
                    String host = parser.host();

                    if ("close".equals(host)) {
                        dismiss();
                    } else if ("clearcache".equals(host)) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        // Any other host goes to PageRouter with the original popolive link, not
                        // the rewritten one.
                        PageRouter.jump(context, url);
                    }
                } else if (url.startsWith("http") && isPageHost(url)) {
                    // Same-host web links stay inside this WebView.
                    view.loadUrl(url);
                } else {
                    // Other schemes or hosts are handed to an external app; if no app can handle
                    // the intent, the exception is printed and the click is dropped.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView from following the link on its own; each branch
                // above handles it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private boolean isPageHost(String link) {
        // Compares against the current url field, which judgeShow may replace.
        return WebExtKt.isSameHost(link, url);
    }

    /**
     * Downloads are not saved by this dialog; the link is opened by whichever app handles
     * ACTION_VIEW.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //摧毁本地浏览器
    public void destroyDialog() {
        // Errors during teardown are ignored; after destroy the WebView must not be used again,
        // although the field still refers to it.
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Example: passing the same URL as before skips the reload and only shows the dialog again,
     * while a different URL is loaded first. A null url leaves the page as it is but sets the
     * field to null.
     */
    public void judgeShow(String url) {

        if (view == null || context == null) return;
        String target = url == null ? null : WebExtKt.appendRoomInfo(context, url);
        if (target != null && !target.equals(this.url)) {
            webView.loadUrl(target);
        }
        this.url = target;

        Window win = getWindow();
        if (win == null) return;
        // Attaches the inflated view as the window content and applies the full-screen, centred
        // layout before showing.
        win.setContentView(view);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.windowAnimations = R.style.BottomAnim;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
        show();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            // Runs each time the dialog starts and calls the page's refreshData function so the
            // shown page refreshes its data.
            webView.loadUrl("javascript:refreshData()");
        }
    }
}
