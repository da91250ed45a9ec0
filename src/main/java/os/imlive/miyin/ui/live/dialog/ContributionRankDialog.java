/*
 * Shows a bottom-sheet dialog that loads a web ranking page into a WebView borrowed from a shared
 * pool. newInstance stores the URL and uid as arguments; onCreate reads them, and onCreateDialog
 * acquires the WebView, configures it, appends room info to the URL and loads it. Links with the
 * custom prefix go to PageRouter, other non-http links and downloads go to the system through
 * ACTION_VIEW, and http links stay in the view. On dismiss, the WebView is detached and returned
 * to the pool under the same URL key used to acquire it.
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

public class ContributionRankDialog extends BaseDialog {

    public Unbinder mUnbinder;
    public FragmentActivity fragmentActivity;
    /**
     * originUrl keeps the URL as passed in; url is later rewritten with room info. The pool
     * acquire and recycle calls both use originUrl so they agree on the key.
     */
    public String url, originUrl;
    public RoundWebView webView;
    @BindView(R.id.ll)
    public LinearLayout ll;
    public long anchorUid = 0;

    /**
     * Returns an empty string when no user can be found in memory or in storage.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns 0 when no user is available.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0L;
    }

    /**
     * Checks the in-memory user first and falls back to UserRepo. A loaded user is cached back
     * into UserManager so later calls skip the repository.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }

        return user;
    }

    /**
     * Does nothing when the pool returned no WebView; otherwise it configures JavaScript, DOM
     * storage, fixed zoom and a layout that fits the page to the view width.
     */
    private void initWidget() {
        if (webView == null) {
            return;
        }
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);//  缩放至屏幕的大小

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置使用Cache
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient behaviour cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this prefix are handed to PageRouter with the activity and this
                // dialog, and WebView never loads them.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, ContributionRankDialog.this, url);
                    return true;
                }
                // Any other non-http link, such as a scheme for another app, is sent to the
                // system; if no activity can handle it, the exception is printed and the link is
                // dropped.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    return true;
                } else {
                    // http and https links are loaded in the same view. Every branch returns true,
                    // so WebView never handles navigation by itself.
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Arguments are stored in a Bundle so they are restored by onCreate, including after the
     * fragment is recreated.
     */
    public static ContributionRankDialog newInstance(
            String url, long uid) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putLong("uid", uid);

        ContributionRankDialog dailog = new ContributionRankDialog();
        dailog.setArguments(arguments);

        return dailog;
    }

    /**
     * Hides and destroys the WebView. Any exception during teardown is swallowed.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here because onCreateDialog and the WebView callbacks use it
        // for inflation, routing and starting intents.
        fragmentActivity = this.getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing url argument becomes an empty string, not null.
            url = bundle.getString("url", "");
            originUrl = url;
            anchorUid = bundle.getLong("uid");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Dialog is built by hand: cancellable, full width, bottom gravity and no background dim.
        final Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        // Without a pooled WebView, the dialog is returned with only the inflated layout.
        if (webView == null) {
            return dialog;
        }
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        initWidget();
        url = WebExtKt.appendRoomInfo(fragmentActivity, url);
        // A pooled WebView may still sit in an earlier parent, and addView would throw if a view
        // has two parents.
        ViewGroup mWebViewParent = (ViewGroup) webView.getParent();
        if (mWebViewParent != null) {
            mWebViewParent.removeView(webView);
        }
        ll.addView(webView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        double ratio = 0.65;
        // Height is the screen width divided by 0.65, so the view is taller than it is wide. For
        // example, a 1080 px width gives 1661.5, which is truncated to 1661 px.
        double v = DensityUtil.getScreenWidth() / ratio;
        int height = (int) (float) v;
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        LogUtil.e("url = " + url);
        webView.loadUrl(url);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound ll field when the view is torn down.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (webView != null) {
            ViewGroup mWebViewParent = (ViewGroup) webView.getParent();
            if (mWebViewParent != null) {
                mWebViewParent.removeView(webView);
            }
            WebViewPools.getInstance().recycle(webView, originUrl);
        }
    }
}
