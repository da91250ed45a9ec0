/*
 * Shows a web page in a bottom-anchored dialog. The WebView is borrowed from WebViewPools under
 * the URL given at construction, and dismiss hands it back to the pool under that same key. The
 * page can close the dialog, clear its cache or open app pages through "popolive" links. Links
 * that are not http or point at another host are sent out to an external app. The dialog stays
 * registered with EventBus from construction until dismiss. While it is registered, posted events
 * are turned into JavaScript calls on the page.
 */
package os.imlive.miyin.ui.live.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.event.FullToFloatWebEvent;
import os.imlive.miyin.data.model.event.WebSwishActionEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.live.widget.ContributionListView;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.util.CacheUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.vm.PKViewModel;

import okhttp3.HttpUrl;

public class CommonWebViewDialog extends Dialog {

    public static final String TAG = "CommonWebViewDialog";
    /**
     * Appended to the app's files directory to form the WebView app-cache path; see getCacheDir.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";
    public RoundWebView webView;
    public FragmentActivity context;
    /**
     * The URL as passed in, kept unchanged because it is the key used to both acquire and recycle
     * the pooled WebView.
     */
    public String originUrl;
    /**
     * The URL that is actually loaded: it starts as originUrl and gains room info in initView, and
     * it is also the reference for the same-host check.
     */
    public String url;
    public View view;
    public boolean alphaBg;
    public PKViewModel mPKViewModel;
    public long mTid;
    public long mPkId;
    public String glamourUnit;

    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.empty_ll)
    public LinearLayoutCompat empty_ll;

    public ContributionListView mSelfRankFragment;
    public ContributionListView mCounterRankFragment;

    /**
     * ButterKnife.bind must run before initView, because initView adds the WebView into the bound
     * ll container.
     */
    public CommonWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.url=url;
        this.originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Same as the two-argument constructor, except that alphaBg true gives the page a fully
     * transparent background instead of the white rounded one.
     */
    public CommonWebViewDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.alphaBg=alphaBg;
        this.url=url;
        this.originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * EventBus registration happens before the pool lookup, so it stays in effect even when no
     * WebView is available; dismiss is what unregisters it.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        webView = WebViewPools.getInstance().acquireWebView(context,originUrl);
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        //remove from parent view
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        initWidget();
        // Room info is appended only after initWidget, so the same-host check inside the
        // WebViewClient compares links against this extended URL.
        url= WebExtKt.appendRoomInfo(context,url);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The height is derived from the screen width, so a 1080 px wide screen gives 1080 / 0.65
        // = 1661.5, truncated to 1661 px.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        if (alphaBg){
            webView.setBackgroundColor(Color.argb(0,0,
                    0,0));
            if (webView.getBackground()!=null) {
                webView.getBackground().setAlpha(0);
            }
        }else {
            webView.setBackground(context.getResources().getDrawable(R.drawable.bg_white_left_right_top_8));
        }


        webView.setLayoutParams(layoutParams);
        LogUtil.e(TAG,"url = "+url);
        webView.loadUrl(url);
    }


    /**
     * Sets up the WebView: JavaScript and DOM storage are on, and zoom is off. The page is fitted
     * to the screen width and served from cache before the network. HTTP content is blocked inside
     * HTTPS pages. A JsAndroid bridge is exposed, and link and download handling are installed.
     */
    private void initWidget() {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        //适配手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(getCacheDir());
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // This is the older callback. From Android M on, the request-based overload below
            // reports the error, so here the error page is only triggered on earlier versions to
            // avoid handling it twice.
            public void onReceivedError(WebView view, int errorCode, final String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                showErrorPage();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.e(TAG, "onReceivedHttpError error code = " + errorResponse.getStatusCode() + ", url = " + request.getUrl().getPath());
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.e(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Errors from sub-resources such as images or scripts are only logged; only a
                // failure of the page itself leads to the error page.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    HttpUrl parsedUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));

                    // A link that still cannot be parsed is consumed and ignored, so the WebView
                    // does not try to load it.
                    if (parsedUrl == null) {
                        return true;
                    }
                    if ("close".equals(parsedUrl.host())) {
                        dismiss();
                    } else if ("clearcache".equals(parsedUrl.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        // Any other host is passed, as the untouched popolive link, to PageRouter
                        // to open the matching app screen.
                        PageRouter.jump(context, url);
                    }
                    return true;
                } else if (!url.startsWith("http") || !isSameHost(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Same-host web links are loaded into this same WebView, and returning true stops
                // the WebView from also loading them itself.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Compares the host of link with the current url (including the appended room info), not with
     * originUrl.
     */
    private boolean isSameHost(String link) {
        return WebExtKt.isSameHost(link, url);
    }

    /**
     * Hides the error layout, clears the web cache, then reloads url with a loading indicator. The
     * cast assumes the hosting activity is an AppCompatActivity.
     */
    private void refreshWebView() {
        hideErrorPage();
        CacheUtil.clearWebCache();
        if (webView != null) {
            LogUtil.e(TAG, "load error refresh WebView url = " + this.url);
            LoadingDialogExtKt.showLoadingExt((AppCompatActivity) context, context.getString(R.string.loading));
            webView.loadUrl(url);
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only ERROR-level console messages are logged; every other level is passed
                // straight through to the default handling.
                switch (consoleMessage.messageLevel()) {
                    case DEBUG:
                        break;
                    case ERROR:
                        LogUtil.e(TAG, "error message = " + consoleMessage.message());
                        break;
                    case LOG:
                        break;
                    case TIP:
                        break;
                    case WARNING:
                        break;
                    default:
                        break;
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.e(TAG, " newProgress =" + newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
    }

    /**
     * Bound to the refresh button inside the error layout; a tap reloads the page.
     */
    @OnClick(R.id.empty_tv_refresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_tv_refresh:
                //点击刷新
                refreshWebView();
                break;
        }
    }

    private void showErrorPage() {
    }

    private void hideErrorPage() {
        if (empty_ll != null) {
            empty_ll.setVisibility(View.GONE);
        }
    }

    /**
     * For example, a files directory of /data/app_files yields /data/app_files/webcache.
     */
    private String getCacheDir() {
        return context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
    }

    /**
     * Downloads are not saved by the WebView; the file URL is handed to whichever app handles a
     * VIEW intent for it, and any failure there is only printed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Besides closing the window, this detaches the WebView and returns it to the pool under
     * originUrl. It also unregisters from EventBus, which pairs with the registration in initView.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        //romve webview form view
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            WebViewPools.getInstance().recycle(webView,originUrl);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * The in-memory user is preferred; if there is none, the stored user is loaded from UserRepo
     * and cached in UserManager so later calls skip the load.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo userRepository = new UserRepo();
            user = userRepository.load();
            //保存user
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    /**
     * Returns an empty string when no user can be found in memory or in storage.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) return user.getToken();
        return "";
    }

    /**
     * Returns 0 when no user can be found in memory or in storage.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) return user.getUid();
        return 0;
    }


    /**
     * Passes the event data to the page's getDataFromApp().
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent event) {
        // Nothing is sent while the dialog is hidden, even though the WebView may still exist.
        if (webView != null && event != null && isShowing()) {
            // JSONObject.quote turns the data into a quoted, escaped JavaScript string, so the
            // data a"b becomes getDataFromApp("a\"b").
            String url = "getDataFromApp(" + JSONObject.quote(event.data) + ")";
            webView.evaluateJavascript(url, null);
            Log.d("PageRouter", "getDataFromApp:data=" + event.data + " jsMethodUrl=" + url);
        }
    }

    /**
     * Calls the page's getUserList() for "swish" and refreshData() for "refresh".
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent event) {
        // Event types other than these two are ignored.
        if (event.type.equals("swish")) {
            if (webView != null) {
                webView.loadUrl("javascript:getUserList()");
            }
            return;
        }
        if (event.type.equals("refresh")){
            if (webView != null) {
                webView.loadUrl("javascript:refreshData()");
            }
            return;
        }

    }

    /**
     * Must be called to display the dialog: it puts the inflated view into the window at full
     * width and content height, anchored to the bottom with the bottom animation. Clearing the
     * decor padding lets it reach the screen edges.
     */
    public void judgeShow(String url) {

        if (view == null || context == null) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            // The dialog is not shown once the owning activity is finishing.
            if (!context.isFinishing()) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
                this.show();
            }
        }

    }



    /**
     * Like judgeShow but with the right-to-left animation. It also stores the given url, which
     * later refreshes and same-host checks use, without loading it.
     */
    public void judgeShowRightToLeft(String url) {
        if (view==null||context==null){
            return;
        }
        this.url = url;
        Window window = getWindow();
        if (window!=null){
            window.setContentView(view);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.RightAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            if (!context.isFinishing()) {
                this.show();
            }
        }
    }

    /**
     * Each time the dialog starts, the page's refreshData() is called so its content is updated.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.loadUrl("javascript:refreshData()");
        }
    }

    /**
     * Hides and destroys the WebView; any exception during this teardown is ignored.
     */
    public void destroyDialog(){
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        }catch (Exception e){
        }
    }



}
