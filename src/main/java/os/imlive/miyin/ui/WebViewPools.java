/*
 * Creates and tears down RoundWebView instances through one process-wide instance from
 * `getInstance`. `acquireWebView` wraps the activity in a MutableContextWrapper so `recycle` can
 * later switch the view's base context to the application context before destroying it.
 * `destroy()` destroys every view stored in `mWebViews` and empties the map. `clearCookies` is
 * independent of the instance: it wipes cookies and web storage for all web views in the app.
 */
package os.imlive.miyin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import os.imlive.miyin.ui.widget.RoundWebView;

public class WebViewPools {
    public Object lock = new Object();
    /**
     * The compare-and-set target that ensures only one created instance is ever published to
     * `mWebPools`.
     */
    public final static AtomicReference<WebViewPools> mAtomicReference = new AtomicReference<>();
    public static WebViewPools mWebPools;
    /**
     * `destroy()` destroys and removes every entry in this map.
     */
    public final Map<String, RoundWebView> mWebViews = new HashMap<>();

    public RoundWebView acquireWebView(Activity context, String url) {
        return acquireWebViewInternal(context, url);
    }

    private RoundWebView acquireWebViewInternal(Activity context, String url) {
        // A null, finishing or destroyed activity yields null, so callers must handle a null view.
        if (context == null || context.isDestroyed() || context.isFinishing()) {
            return null;
        }
        WeakReference<Context> applicationContextWeakReference = new WeakReference<>(context);
        // The wrapper starts with the activity as its base context. Keeping it mutable lets
        // `recycleInternal` swap that base later.
        return new RoundWebView(new MutableContextWrapper(applicationContextWeakReference.get()), null);

    }

    public void recycle(RoundWebView webView, String url) {
        recycleInternal(webView, url);
    }

    private void recycleInternal(RoundWebView webView, String url) {
        try {
            // Views made by `acquireWebView` carry this wrapper. Switching the base to the
            // application context before `destroy` stops the view from referencing the activity
            // afterwards.
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper mutableContext = (MutableContextWrapper) webView.getContext();
                mutableContext.setBaseContext(mutableContext.getApplicationContext());
                webView.destroy();
            }
            // A view whose context is the Activity itself raises an exception here, which the
            // catch below only prints.
            if (webView.getContext() instanceof Activity) {
                throw new RuntimeException("leaked");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy(RoundWebView webView) {
        webView.destroy();
    }

    public void destroy() {
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // emptied during iteration.
        Iterator<Map.Entry<String, RoundWebView>> iterator = mWebViews.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().destroy();
            iterator.remove();
        }
    }

    public static WebViewPools getInstance() {
        // Returns the published instance if there is one. Otherwise one thread wins the
        // compare-and-set. Losing threads discard their new instance and keep looping until
        // `mWebPools` is set.
        for (; ; ) {
            if (mWebPools != null) return mWebPools;
            if (mAtomicReference.compareAndSet(null, new WebViewPools())) {
                mWebPools = mAtomicReference.get();
                break;
            }
        }
        return mWebPools;
    }

    public static void clearCookies(Context context) {
        // Initialises CookieSyncManager, which the pre-API-22 branch below needs for `sync`.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        // 当前Build.VERSION.SDK_INT 是否已经达到某个版本号或者已经支持某个api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also deletes web storage data such as localStorage for every origin, not just cookies.
        WebStorage.getInstance().deleteAllData();
    }
}
