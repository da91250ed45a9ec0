/*
 * Shows a web page in a WebView and lets it talk to the app. initVariables reads the scene code
 * from the launching intent and the page address stored in app preferences, and fetches the
 * address from the server when none is stored. initViews then builds the final url from these
 * values and loads it behind a loading dialog that a finished page closes. Links are routed by
 * scheme and host, downloads go to outside apps, and EventBus events are passed into the page as
 * JavaScript calls. The EventBus registration made in initVariables is undone in onDestroy.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.ConfigUrl;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.UnionLiveUserEvent;
import os.imlive.miyin.data.model.event.WebSwishActionEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.me.info.dialog.BuyVipDialog;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;
import os.imlive.miyin.util.AndroidBug5497Workaround;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.PayWebUtils;
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.util.XStatusBarHelper;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.UserViewModel;
import os.imlive.miyin.vm.WalletViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseActivity {
    public static final String TAG = "VipActivity";

    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    @BindView(R.id.ll_parent)
    public LinearLayout llParent;
    public UserViewModel userViewModel;
    public WalletViewModel walletViewModel;

    /**
     * The first onResume sets this to false, so user info is fetched again only when the screen is
     * resumed later, not when it is first shown.
     */
    public boolean first = true;
    public PayWebUtils payWebUtils;
    public MiscViewModel mMiscViewModel = null;
    /**
     * Empty means no address is stored, and initViews then falls back to UrlConfig.getVIP().
     */
    public String mVipUrl = "";
    public String mSceneCode;
    /**
     * Address of the page loaded in initViews; isSameHost compares each clicked link against its
     * host.
     */
    public String url;
    public BuyVipDialog buyVipDialog;

    @Override
    public int getLayoutID() {
        return R.layout.activity_vip;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initViews() {
        // Binds webView and llParent first, because every later step here uses webView.
        ButterKnife.bind(this);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(false);
        setting.setSupportZoom(false);
        setting.setDisplayZoomControls(false);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        // Pages are always fetched from the network and never from the WebView cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Exposes JsAndroid to page scripts under the name JsAndroid, which needs the JavaScript
        // setting enabled above.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Uses the stored address when there is one, otherwise the default from UrlConfig.
        String basic = TextUtils.isEmpty(mVipUrl) ? UrlConfig.getVIP() : mVipUrl;
        // A scene code of "A1" gives "&sceneCode=A1"; a null or empty code gives an empty string,
        // so no parameter is added.
        String scene = TextUtils.isEmpty(mSceneCode) ? "" : "&sceneCode=" + mSceneCode;
        url = WebExtKt.appendRoomInfoOutside(this, basic, scene);
        // onPageFinished closes this dialog.
        showDialogWith(R.string.loading);
        webView.loadUrl(url);
        Log.e(TAG, "url = " + url);
        // Applies the "1" status bar style when the screen starts.
        getStateColor("1");

    }

    /**
     * Only "0" and "1" change the status bar, and both use a transparent color; null or any other
     * value leaves the bar unchanged.
     */
    public void getStateColor(String state) {
        if (state != null) {
            if (state.equals("0")) {
                StatusBarUtil.setStatusBarMode(this, true, getResources().getColor(R.color.transparent), true);
            } else if (state.equals("1")) {
                StatusBarUtil.setStatusBarMode(this, false, getResources().getColor(R.color.transparent), false);
            }
        }
    }

    /**
     * Returns 0 when UserManager holds no user.
     */
    @Override
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Ignores both arguments and always makes the status bar immersive.
     */
    @Override
    public void setStatusBar(int color, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * Fetches the current user's info again. On success with data it updates the stored copy and
     * the application-wide copy; a failure changes nothing.
     */
    private void getUserInfo() {
        userViewModel.fetchUserInfo(UserManager.getInstance().getMyUid()).observe(this, response -> {
            if (response.succeed()) {
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    UserInfoSharedPreferences.setUserInfoMe(userInfo.getUserBase());
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * Does the setup that initViews depends on: the view models, the scene code and the page
     * address.
     */
    @Override
    public void initVariables(@Nullable Bundle arguments) {
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mSceneCode = getIntent().getStringExtra("sceneCode");
        mVipUrl = AppConfigSharedPreferences.getAppInfoString(
                this, AppConfigSharedPreferences.VIP_URL, "");

        // The fetch runs asynchronously, so its result updates mVipUrl and the preference but not
        // a url that initViews has already built; the stored value is read the next time this
        // screen opens.
        if (TextUtils.isEmpty(mVipUrl))
            fetchConfigUrl();
    }

    @Override
    public void loadData() {
    }

    /**
     * Builds the client that decides how links open, sets the background color when a page starts
     * and closes the loading dialog when a page finishes.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the popolive prefix go to PageRouter instead of loading in the page.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(VipActivity.this, url);
                    return true;
                }
                // The "http" prefix also matches "https". Every branch returns true, so the
                // WebView never follows a link on its own. Other schemes and other hosts go to the
                // system; if no app can open one, the failure is logged and the page stays put.
                if (url.startsWith("http") && isSameHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This callback can arrive after the activity is gone, so the color is set only on
                // a live activity with a bound parent.
                if (!isDestroyed() && llParent != null) {
                    llParent.setBackgroundColor(getResources().getColor(R.color.color_22142B));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page; the first one closes the dialog shown in
                // initViews.
                cancelDialog();
            }
        };
    }

    /**
     * Compares the link's host with the host of the page loaded in initViews, using
     * WebExtKt.isSameHost.
     */
    private boolean isSameHost(String link) {
        return WebExtKt.isSameHost(link, url);
    }

    /**
     * Passes the event's tid to the page's getTid() function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLivingUser(UnionLiveUserEvent userEvent) {
        if (webView == null || userEvent == null) {
            return;
        }
        // For a tid of 42 this runs getTid('42') in the page.
        String jsMethodUrl = "javascript:getTid('" + userEvent.getTid() + "')";

        webView.loadUrl(jsMethodUrl);
        Log.d(TAG, "setLivingUser:data=" + userEvent.getTid() + " jsMethodUrl=" + jsMethodUrl);
    }

    /**
     * Only an event whose type is "swish" makes the page run its getUserList() function; other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent actionEvent) {
        if (actionEvent != null) {
            if ("swish".equals(actionEvent.type)) {
                if (webView != null) {
                    webView.loadUrl("javascript:getUserList()");
                }
            }
        }
    }


    /**
     * Tears down the WebView, then the pay helper, then the EventBus registration made in
     * initVariables. If tearing down the WebView fails, the error is logged and the remaining
     * steps still run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        if (payWebUtils != null) {
            payWebUtils.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the screen only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            first = false;
            return;
        }
        getUserInfo();
        if (payWebUtils != null && payWebUtils.hasAskPay) {
            payWebUtils.hasAskPay = false;
        }
    }


    /**
     * Asks the server for the config addresses and keeps the VIP address in mVipUrl and in
     * preferences. The view model is created here if initVariables has not created it yet.
     */
    private void fetchConfigUrl() {
        if (null == mMiscViewModel) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.fetchConfigUrl().observe(this, response -> {
            if (response.succeed()) {
                ConfigUrl configUrl = response.getData();
                if (configUrl != null) {
                    mVipUrl = configUrl.getVip();
                    AppConfigSharedPreferences.setAppInfoString(this,
                            AppConfigSharedPreferences.VIP_URL, configUrl.getVip());
                }
            }
        });
    }

    /**
     * 文件下载实现监听
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Private, so only VipActivity can create the listener it gives to the WebView.
         */
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are handed to an outside app through ACTION_VIEW. If no app can take them,
            // the failure is logged.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
