/*
 * Shows a web page in a half-screen dialog anchored to the bottom of the screen, using a WebView
 * borrowed from a shared pool. Construction inflates the layout and binds ll. It registers for
 * EventBus, takes a WebView from the pool keyed by originUrl, configures it, adds it to ll and
 * loads url with room info appended. While the dialog is open, URL loads are split three ways:
 * custom-prefix commands are handled in the app, same-host http links load in place, and anything
 * else goes to an external viewer. EventBus events and onStart push JavaScript calls into the
 * page. dismiss hands the WebView back to the pool under the same originUrl key and unregisters
 * from EventBus, pairing with the registration done at construction.
 */
package os.imlive.miyin.ui.live.dialog;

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
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.ContributionListView;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.PKViewModel;

import okhttp3.HttpUrl;

/**
 * 半屏 html dialog
 */

public class CooperateRuleWebViewDialog extends Dialog {

    /**
     * Inflated once in the constructor; judgeShow and judgeShowRightToLeft install it as the
     * window content.
     */
    public View view;
    public FragmentActivity context;
    /**
     * The working URL: room info is appended in initView, judgeShow overwrites it, and
     * isLiveVoiceRoom appends to it. Same-host checks compare against its current value.
     */
    public String url;
    /**
     * Keeps the URL exactly as passed in, because it is the pool key for both acquireWebView and
     * recycle, and the two must match.
     */
    public String originUrl;

    /**
     * Container that the pooled WebView is added to; it is filled by ButterKnife from view, not
     * from the dialog window.
     */
    @BindView(R.id.ll)
    public LinearLayout ll;
    public RoundWebView webView;
    /**
     * Only the three-argument constructor sets this, so it is false otherwise; initView reads it
     * to choose the WebView background.
     */
    public boolean alphaBg;
    public long mPkId;
    public long mTid;
    public static final String TAG = "CommonWebViewDialog";
    public ContributionListView mSelfRankFragment;
    public ContributionListView mCounterRankFragment;
    public String glamourUnit;
    public PKViewModel mPKViewModel;

    /**
     * Appended to the app's files directory to form the WebView app-cache path.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";

    public CooperateRuleWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.url = url;
        this.originUrl = url;

        // Must run before initView, because initView adds the WebView to ll and ll is null until
        // bound.
        ButterKnife.bind(this, view);
        initView();
    }

    public CooperateRuleWebViewDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        // Assigned before initView runs, since initView reads it to pick between a transparent and
        // a rounded white background.
        this.alphaBg = alphaBg;
        this.url = url;
        this.originUrl = url;

        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * EventBus is registered before the null check, so a failed pool acquire still leaves the
     * dialog subscribed. Every later use of webView is null-guarded for that case.
     */
    private void initView() {
        EventBus.getDefault().register(this);

        webView = WebViewPools.getInstance().acquireWebView(context, originUrl);
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);


        // A pooled WebView may still be attached to the parent of its last dialog; adding a view
        // that already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }

        ll.addView(webView);
        initWidget();
        // Runs after the pool acquire, so the pool is keyed by the unmodified originUrl, while the
        // page actually loads the extended url.
        url = WebExtKt.appendRoomInfo(context, url);

        // The cast holds because addView has just given the WebView LinearLayout params from ll.
        // The height is fixed at 467dp regardless of content.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(467);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (alphaBg) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
            }
        } else {
            webView.setBackground(context.getResources().getDrawable(R.drawable.bg_white_left_right_top_8));
        }

        webView.setLayoutParams(layoutParams);
        Log.e(TAG, "url = " + url);
        webView.loadUrl(url);
    }


    private String getMyToken() {
        User user = getUser();
        return user != null ? user.getToken() : "";
    }


    private long getMyUid() {
        User user = getUser();
        return user != null ? user.getUid() : 0l;
    }

    /**
     * Uses the in-memory user first; otherwise loads from the repository and caches the result
     * back into the manager so later calls skip the load.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo userRepo = new UserRepo();
            user = userRepo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initWidget() {
        if (webView == null) {
            return;
        }

        // JavaScript is on, and JsAndroid is exposed to page scripts under that name.
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when expired, which is why the page
        // can send a clearcache command to force fresh content.
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setSupportZoom(false);//支持缩放，默认为true。
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持自适应
        settings.setLoadWithOverviewMode(true);

        //缓存 支持文件存储 支持数据库
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //支持content
        settings.setAllowContentAccess(true);
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https 页面不加载 http 内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    HttpUrl parser = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (parser == null) {
                        return true;
                    }
                    if ("close".equals(parser.host())) {
                        dismiss();
                    } else if ("clearcache".equals(parser.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        // Any other command host passes the original, unrewritten URL to
                        // PageRouter.
                        PageRouter.jump(context, url);
                    }
                    return true;
                }
                if (url.startsWith("http") && isSameHost(url)) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // Every non-http or foreign-host URL goes to the system. If no app can open
                    // it, the exception is only logged, and true is still returned, so the WebView
                    // never loads it itself.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String finishurl) {
            }

        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private boolean isSameHost(String link) {
        return WebExtKt.isSameHost(link, url);
    }

    /**
     * Delivered on the main thread because it touches the WebView. The type "swish" calls
     * getUserList in the page, "refresh" calls refreshData, and any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent webSwishActionEvent) {
        if (webSwishActionEvent.type.equals("swish")) {
            if (webView != null) {
                webView.loadUrl("javascript:getUserList()");
            }
        } else if (webSwishActionEvent.type.equals("refresh")){
            if (webView != null) {
                webView.loadUrl("javascript:refreshData()");
            }
        }
    }

    /**
     * Downloads are not handled in-app; the URL is passed to whatever external app opens
     * ACTION_VIEW, and a failure is only logged.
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
     * Destroys the WebView outright instead of returning it to the pool, and swallows any
     * exception thrown while doing so.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // The WebView is detached before recycling so that the next dialog acquiring it can add it
        // to its own ll. It is recycled under originUrl, the same key used in initView.
        super.dismiss();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            WebViewPools.getInstance().recycle(webView, originUrl);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 排位中房间数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent fullToFloatData) {
        // Only pushes data while the dialog is visible. JSONObject.quote turns the payload into an
        // escaped JS string literal, so data {"a":1} becomes getDataFromApp("{\"a\":1}").
        if (webView != null && fullToFloatData != null && isShowing()) {
            String jsMethodUrl = "getDataFromApp(" + JSONObject.quote(fullToFloatData.data) + ")";
            webView.evaluateJavascript(jsMethodUrl, null);
            Log.d("PageRouter", "getDataFromApp:data=" + fullToFloatData.data + " jsMethodUrl=" + jsMethodUrl);
        }
    }

    /**
     * Appends unRoomId and reloads; each call appends the parameter again rather than replacing
     * it.
     */
    public void isLiveVoiceRoom() {
        url = url + "&unRoomId=" + LiveVoiceManager.Companion.getInstance().getUnRoomId();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Does nothing if the view or activity is missing. Otherwise it makes the window full width,
     * wrap-height and bottom-anchored with the bottom animation. It stores url for same-host
     * checks but does not reload the page. show is skipped when the activity is finishing, since
     * its window can no longer host a dialog.
     */
    public void judgeShow(String url) {
        if (view == null || context == null) {
            return;
        }
        this.url = url;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);

            // 设置宽度为屏宽、靠近屏幕底部。
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            // 设置显示动画
            wlp.windowAnimations = R.style.BottomAnim;

            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wlp);

            if (!context.isFinishing()) {
                this.getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
                this.show();
            }
        }
    }

    /**
     * Same as judgeShow but uses the right-side animation and leaves the window type unchanged.
     */
    public void judgeShowRightToLeft(String url) {
        if (view == null || context == null) {
            return;
        }
        this.url = url;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);

            // 设置宽度为屏宽、靠近屏幕底部。
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            // 设置显示动画
            wlp.windowAnimations = R.style.RightAnim;

            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wlp);

            if (!context.isFinishing()) {
                this.show();
            }
        }
    }

    /**
     * Runs each time the dialog is shown, so the page is asked to refresh its data on every
     * display, not just the first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.loadUrl("javascript:refreshData()");
        }
    }
}
