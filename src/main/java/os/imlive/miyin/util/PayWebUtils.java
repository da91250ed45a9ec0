/*
 * Runs mobile-payment pages in WebViews that are not placed on screen here, and hands the
 * payment-app links they navigate to over to the system as ACTION_VIEW intents. showHtmlPayView
 * drives the Alipay flow in webView, and showHtmlPayViewWX drives the WeChat flow in webView_WX.
 * Both WebViews are built on first use and reused afterwards. Their WebViewClients report through
 * the shared OnResultListener and set the hasAskPay and hasWchatPay flags. payReferer supplies the
 * Referer header for every page load on the WeChat side.
 */
package os.imlive.miyin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;

public class PayWebUtils {
    /**
     * Context that builds both WebViews and starts every payment-app intent.
     */
    public Context mContext;
    public LollipopFixedWebView webView;
    public LollipopFixedWebView webView_WX;
    public OnResultListener listener;
    public String payReferer = UrlConfig.BASE_URL;
    /**
     * Set to true whenever either client tries to launch a payment app; nothing in this class sets
     * it back to false.
     */
    public boolean hasAskPay;
    /**
     * Lets only the first weixin pay URL after each showHtmlPayViewWX call open WeChat; later
     * matches are loaded in the WebView instead.
     */
    public boolean hasWchatPay;

    /**
     * Releases whichever WebViews were created. Exceptions are logged, not thrown, so a failure on
     * the first view also skips the second.
     */
    public void destroy() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.removeAllViews();
                webView.destroy();
            }

            if (webView_WX != null) {
                webView_WX.getSettings().setBuiltInZoomControls(true);
                webView_WX.removeAllViews();
                webView_WX.destroy();
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public PayWebUtils(Context context) {
        this.mContext = context;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * The WeChat client reads this field at every navigation, so a change applies from the next
     * page load on.
     */
    public void setPayReferer(String payReferer) {
        this.payReferer = payReferer;
    }

    /**
     * 显示HTML界面
     *
     * @param jumpUrl 跳转地址
     */
    public void showHtmlPayView(String jumpUrl) {
        // An empty or null URL only shows the data-error toast and loads nothing.
        if (TextUtils.isEmpty(jumpUrl)) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }
        // The view and its client are set up only on the first call; later calls just load the new
        // URL into the same view.
        if (webView == null) {
            webView = new LollipopFixedWebView(mContext);
            WebSettings settings = webView.getSettings();
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            settings.setBlockNetworkImage(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //设置支付宝web端支付

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                    // Any URL beginning with "alipay" (which includes "alipays:") goes to an
                    // external app instead of the WebView.
                    if (urlString.startsWith("alipays:") || urlString.startsWith("alipay")) {
                        try {
                            hasAskPay = true;
                            if (listener != null) {
                                // The listener hears 1 before the launch is attempted, so on
                                // failure it receives 1 and then -1.
                                listener.onResult(1);
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            FloatingApplication.getInstance().showToast(R.string.install_ali);
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                        }
                        return true;
                    }
                    // Ordinary links load in the same view; returning true stops the WebView from
                    // also handling the navigation itself.
                    view.loadUrl(urlString);
                    return true;
                }
            });

        }
        webView.loadUrl(jumpUrl);
    }

    /**
     * 显示HTML界面
     *
     * @param jumpUrl 跳转地址
     */
    public void showHtmlPayViewWX(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }

        // On Android releases 4.4.3 and 4.4.4 no WebView is used. The URL goes straight to an
        // ACTION_VIEW intent, no listener callback fires, and a launch failure is not caught here.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(jumpUrl));
            mContext.startActivity(intent);
        } else {

            // Reset on every call outside the 4.4.3/4.4.4 path, so each new payment can launch
            // WeChat once.
            hasWchatPay = false;
            if (webView_WX == null) {
                webView_WX = new LollipopFixedWebView(mContext);
                WebSettings webSettings = webView_WX.getSettings();
                webSettings.setJavaScriptEnabled(true);// 支持js
                webSettings.setBuiltInZoomControls(false); // 显示放大缩小
                webSettings.setSupportZoom(false);// 支持缩放
                webSettings.setDisplayZoomControls(false);//隐藏缩放控件
                webSettings.setUseWideViewPort(true);//扩大比例的缩放
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);// 加载完成时主屏显示控制
                webSettings.setDomStorageEnabled(true);// 开启DOM存储功能
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
                webSettings.setBlockNetworkImage(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccess(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            }

            // Unlike the Alipay view, this client is installed again on every call and replaces
            // the previous one.
            webView_WX.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("weixin://wap/pay?") && !hasWchatPay) {
                        //只判断一次
                        hasWchatPay = true;
                        hasAskPay = true;
                        if (listener != null) {
                            listener.onResult(2);
                        }

                        //判断webView是否安装了微信
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // 处理异常
                            FloatingApplication.getInstance().showToast(R.string.install_wx);
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                        }
                        return true;
                    } else {
                        // Extra headers given to loadUrl apply only to that one load, so each
                        // other navigation is reloaded here with the Referer from payReferer.
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", payReferer);
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                }
            });

            // The first page load also carries the Referer header.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", payReferer);
            webView_WX.loadUrl(jumpUrl, extraHeaders);
        }
    }

    /**
     * Codes 1 and 2 are sent just before a launch attempt, and -1 can follow either one when the
     * launch fails.
     */
    public interface OnResultListener {
        /**
         * -1 获取应用失败
         * 1 市场上的支付宝
         * 2 市场上的微信
         */
        void onResult(int msg);
    }
}
