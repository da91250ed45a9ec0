package os.imlive.miyin.ui.live.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * A web page shown as a banner (the home tab's ranking banner): a transparent WebView that keeps
 * its links inside itself. One instance is reused; loadUrl swaps the page.
 */
public class BannerWebView extends FrameLayout {

    public final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public BannerWebView(FragmentActivity activity, String url) {
        super(activity);
        webView = new WebView(activity);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadUrl(url);
    }

    public void loadUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
