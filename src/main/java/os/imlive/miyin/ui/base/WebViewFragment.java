/*
 * Shows a web page inside a fragment and decides where each link goes: app-scheme links go to
 * internal actions or the app's router, http links stay in the view, and other links and downloads
 * go to the system through ACTION_VIEW. The constructors store the activity, URL and display
 * options. onSaveInstanceState and initVariables carry these across recreation, and initViews
 * configures the web view and loads the URL once the layout is inflated. While needResumeRefresh
 * is 1, each onResume calls the page's refreshData script.
 */
package os.imlive.miyin.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import okhttp3.HttpUrl;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;
import os.imlive.miyin.util.LogUtil;

public class WebViewFragment extends BaseFragment {

    public static final String APP_CACHE_DIRNAME = "/webcache";
    @BindView(R.id.webView)
    public LollipopFixedWebView webView;
    public FragmentActivity context;
    public String url;
    public boolean alphaBg;
    /**
     * The value 1 enables the refreshData script call in onResume; any other value turns it off.
     */
    public int needResumeRefresh = 1;

    /** For the system, which recreates a restored fragment with this constructor; initVariables takes its page back. */
    public WebViewFragment() {
    }

    public WebViewFragment(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
    }


    public WebViewFragment(@NonNull FragmentActivity context, String url, int needResumeRefresh) {
        this.context = context;
        this.url = url;
        this.needResumeRefresh = needResumeRefresh;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The bundle is present only on recreation; the values written by onSaveInstanceState are
        // then read back, with needResumeRefresh falling back to 1 when absent.
        if (savedInstanceState != null) {
            context = requireActivity();
            url = savedInstanceState.getString("url");
            alphaBg = savedInstanceState.getBoolean("alphaBg");
            needResumeRefresh = savedInstanceState.getInt("needResumeRefresh", 1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putBoolean("alphaBg", alphaBg);
        outState.putInt("needResumeRefresh", needResumeRefresh);
    }

    /**
     * Does nothing; the page is loaded from initView, which initViews reaches.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void initViews(View view) {
        // ButterKnife has no binding class for this fragment, so the web view is looked up here
        webView = view.findViewById(R.id.webView);
        initView();
    }

    /**
     * Hides and destroys the web view, ignoring any exception thrown during teardown.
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


    private void initView() {
        initWidget();
        // The URL is passed through appendRoomInfo before loading, so afterwards the url field
        // holds the extended form.
        url = WebExtKt.appendRoomInfo(context, url);
        if (alphaBg) {
            // Both the color and the background alpha are cleared, so content behind the fragment
            // shows through.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        LogUtil.e("url = " + url);
        webView.loadUrl(url);
    }


    private void initWidget() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);

        // The application cache lives in a "webcache" folder under the app's files directory.
        String dir = context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true);

        // A cached response is used whenever one exists, even if expired; the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources are never loaded into an https page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    HttpUrl u = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (u == null) {
                        return true;
                    }
                    if (!"close".equals(u.host())) {
                        if ("clearcache".equals(u.host())) {
                            if (webView != null) {
                                webView.clearCache(true);
                                webView.reload();
                            }
                        } else {
                            PageRouter.jump(context, url);
                        }
                    }
                    return true;
                } else if (url.startsWith("http")) {
                    // http and https links load in this same view.
                    view.loadUrl(url);
                    return true;
                }

                // Any other scheme goes to whatever app handles ACTION_VIEW; if there is none, the
                // exception is only printed.
                try {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }




    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Downloads are not handled in the app; the URL is opened with ACTION_VIEW, and failures are
     * only printed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView && needResumeRefresh == 1) {
            webView.loadUrl("javascript:refreshData()");
        }
    }

    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Falls back to the user stored by UserRepo when UserManager has none, and caches that user
     * back into UserManager. getMyUid and getMyToken return 0 and an empty string when neither
     * source has a user.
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
}
