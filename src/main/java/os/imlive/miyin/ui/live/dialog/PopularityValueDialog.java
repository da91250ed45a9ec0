/*
 * Shows a web page in a dialog anchored to the bottom of the screen with no dimming, using a
 * WebView borrowed from WebViewPools and returned there on dismiss. newInstance stores the page
 * address and room id as arguments, and onCreate copies them into fields. onCreateDialog binds the
 * layout, takes a pooled WebView keyed by the unchanged address, configures it through initWidget,
 * appends room info to a second copy of the address and loads that copy. Links opened by the page
 * are routed by prefix to PageRouter, to the same WebView or to an external app, and downloads go
 * to an external viewer. onDismiss detaches the WebView and recycles it under the same key it was
 * acquired with.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;

public class PopularityValueDialog extends BaseDialog {


    /**
     * Container the pooled WebView is added into. ButterKnife.bind fills it in onCreateDialog, so
     * it is null before that.
     */
    @BindView(R.id.ll)
    public LinearLayout ll;
    /**
     * Host activity captured in onCreate. It is used to inflate the layout, to start external
     * intents and as the PageRouter context.
     */
    public FragmentActivity fragmentActivity;
    public Unbinder mUnbinder;
    public RoundWebView webView;
    /**
     * Address exactly as passed to newInstance. It is the pool key for both acquireWebView and
     * recycle, so it must not change between them.
     */
    public String originUrl;
    /**
     * Starts equal to originUrl. In onCreateDialog it is replaced by the result of
     * WebExtKt.appendRoomInfo before being loaded.
     */
    public String url;

    /**
     * Room id read from the arguments in onCreate; stays 0 when no arguments were set.
     */
    public long mUnRoomId = 0;

    /**
     * Returns an empty string when no user can be found.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns 0 when no user can be found.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Prefers the in-memory user from UserManager. Only when that is null does it load one through
     * UserRepo, and if found it caches it back into UserManager so later calls skip the load.
     * Returns null when neither source has a user.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo repo = new UserRepo();
            user = repo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initWidget() {
        // Nothing to configure when the pool gave no WebView.
        if (webView == null) return;
        //设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);//设置是否启用 DOM 本地存储 API 接口
        settings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);// 让 WebView 支持概览模式或“概览加载方式有助于将所有内容显示在可用的屏幕宽度
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when stale and goes to the network
        // only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存
        // https 页面不加载 http 内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Installed before loadUrl in onCreateDialog, so link navigation from the first page
        // already goes through these rules.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The custom prefix hands the address to PageRouter together with this dialog,
                // keeping navigation inside the app.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, PopularityValueDialog.this, url);
                    return true;
                } else if (url.startsWith("http")) {
                    webView.loadUrl(url);
                } else {
                    // Any other scheme goes to whichever external app handles ACTION_VIEW for it,
                    // and clearing the component and selector leaves resolution to the data URI
                    // alone. If no app handles it, startActivity throws and the exception is only
                    // printed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in every branch means the WebView never performs the navigation
                // itself; the http branch reloads explicitly instead.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Leaves certificate errors to the default WebViewClient handling, which cancels
                // the load.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Arguments survive fragment re-creation, so the address and room id travel in a Bundle rather
     * than in constructor parameters.
     */
    public static PopularityValueDialog newInstance(String url, long unRoomId) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("unRoomId", unRoomId);
        PopularityValueDialog dialog = new PopularityValueDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "url" key yields an empty string rather than null.
            url = originUrl = bundle.getString("url", "");
            mUnRoomId = bundle.getLong("unRoomId");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The layout is inflated with a null parent, so the window size is set by hand below.
        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);//Touch outside cancel
        dialog.setCanceledOnTouchOutside(true);//Touch outside cancel
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);//昏暗的数量,背景变为透明
        // May return null, in which case the dialog shows an empty container.
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        if (null != webView) {
            webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER); //设置滚动到边界时的效果
            webView.setScrollbarFadingEnabled(true);//滚动条不使用时淡出
            webView.setVerticalScrollBarEnabled(false); //设置垂直滚动条是否有效
            initWidget();
            url = WebExtKt.appendRoomInfo(fragmentActivity, url);
            // A View can have only one parent, and a pooled WebView may still be attached
            // elsewhere. Without this removal, addView would throw IllegalStateException.
            ViewGroup vg = (ViewGroup) webView.getParent();
            if (vg != null) {
                vg.removeView(webView);
            }
            ll.addView(webView);
            //注意window的实际大小是完全包裹内容，所以强制设置内容的大小
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
            // Height is screen width divided by 0.65, truncated. For example, a screen 1080 pixels
            // wide gives 1080 / 0.65 = 1661.5…, stored as 1661.
            params.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webView.setLayoutParams(params);

            LogUtil.e("url = " + url);
            webView.loadUrl(url);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解決在view销毁触发
        if (mUnbinder != null) {
            // Releases the ButterKnife bindings, which sets ll back to null.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaches the WebView before recycling so the pool gets a view with no parent. recycle
        // uses originUrl, matching the key acquireWebView was given.
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            WebViewPools.getInstance().recycle(webView,originUrl);
        }
    }

    /**
     * Hides and destroys the WebView instead of returning it to the pool; any exception is
     * swallowed.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Sends every download address to an external app via ACTION_VIEW instead of downloading
     * inside the WebView. The user agent, content disposition, MIME type and length are ignored,
     * and a failure to start an activity is only printed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                fragmentActivity.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
