/*
 * A bottom-anchored dialog that hosts a pooled WebView and loads a page URL with room info for an
 * anchor uid appended. newInstance stores the url and uid as arguments. onCreate copies them into
 * fields. onCreateDialog builds the bottom dialog, acquires and configures the WebView, moves it
 * into ll, sizes it and loads the page. Link taps are routed three ways: the popolive scheme goes
 * to PageRouter, other schemes or hosts open in external apps, and same-host http links load in
 * place. Downloads are handed to an ACTION_VIEW intent. destroyDialog tears the WebView down and
 * onDestroyView releases the view bindings.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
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
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;

public class PlumFlowerRankDialog extends BaseDialog {

    @BindView(R.id.ll)
    public LinearLayout ll;
    /**
     * Set in onCreate; used for inflation, the JavaScript bridge, PageRouter and external intents.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Starts equal to originUrl and is replaced in onCreateDialog by the version with room info
     * appended.
     */
    public String url;
    /**
     * Keeps the argument URL unchanged; it is the key passed to the WebView pool.
     */
    public String originUrl;
    public Unbinder mUnbinder;
    public RoundWebView webView;
    /**
     * Stays 0 when no arguments were supplied.
     */
    public long anchorUid;

    /**
     * Arguments go into a Bundle so that onCreate can read them back.
     */
    public static PlumFlowerRankDialog newInstance(String url, long uid) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putLong("uid", uid);
        PlumFlowerRankDialog dialog = new PlumFlowerRankDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Hides and destroys the WebView; any exception thrown during teardown is caught and dropped.
     * The webView field itself is left set.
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

    /**
     * Returns early when the pool gave no WebView; it is called only after acquisition in
     * onCreateDialog.
     */
    private void initWidget() {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //智能缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        //开启DOM storge API功能
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this fits the page to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);

        //缓存配置
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The mixed-content setting exists only from Lollipop. Blocking it stops http resources
        // from loading inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts can call the JsAndroid object under the global name "JsAndroid".
        webView.addJavascriptInterface(new JsAndroid(fragmentActivity), "JsAndroid");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default behaviour cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked in order. "popolive…" goes to PageRouter. Anything not starting with
                // "http", such as another app's scheme, or an http(s) link to a different host,
                // opens externally. Only same-host http(s) links load here. All three branches
                // return true, so the WebView never handles navigation itself.
                if (url.startsWith("popolive")) { //本地协议
                    PageRouter.jump(fragmentActivity, url);
                    return true;
                } else if (!url.startsWith("http") || !isSameHost(url)) { //自定义应用的协议（比如qq、微信、支付宝等app的链接）或其他域名的链接，交给外部应用打开
                    // A failure to start an activity, such as no app handling the scheme, is
                    // printed and the link is still consumed.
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
                } else { //同域名的http/https协议
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Compares against the url field, which after onCreateDialog is the room-info version rather
     * than originUrl.
     */
    private boolean isSameHost(String link) {
        return WebExtKt.isSameHost(link, url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both url and originUrl become "" when the key is absent; with no arguments at all
            // they stay null.
            originUrl = url = bundle.getString("url", "");
            anchorUid = bundle.getLong("uid");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Relies on fragmentActivity already being set in onCreate.
        final Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A zero dim amount leaves the screen behind the dialog undarkened.
        window.setDimAmount(0);
        // Pooled WebViews are keyed by the unmodified URL. If none is returned, the dialog is
        // shown with an empty layout and no page.
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        if (webView == null) return dialog;
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //取消WebView中滚动条，
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        initWidget();
        url = WebExtKt.appendRoomInfo(fragmentActivity, url, "", anchorUid);
        // A pooled WebView may still sit in an earlier parent, and Android refuses to add a view
        // that already has one.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        // The cast holds because adding to the LinearLayout ll gives the WebView LinearLayout
        // params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        double ratio = 0.65;
        // Height is screen width divided by 0.65, making the page taller than wide; for example a
        // 1080px-wide screen gives 1661px.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / ratio);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        LogUtil.e("url = " + url);
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the dialog was never created, so there is nothing to unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Hands each download URL to whatever app views it via ACTION_VIEW. A failure to start that
     * app is printed rather than thrown.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
