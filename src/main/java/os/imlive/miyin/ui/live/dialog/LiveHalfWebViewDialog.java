/*
 * Bottom-sheet dialog that shows a web page in a pooled WebView. onCreate keeps the argument URL
 * twice: originUrl stays unchanged as the pool key, while url later gets room information appended
 * by WebExtKt.appendRoomInfo before loading. onCreateDialog borrows a WebView from WebViewPools
 * for originUrl, configures it, moves it into the ll container and loads url. onDismiss detaches
 * it and returns it to the pool under the same key. Link taps are routed by scheme, and downloads
 * are handed to an ACTION_VIEW intent.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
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

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;

public class LiveHalfWebViewDialog extends BaseDialog {
    /**
     * Starts equal to originUrl and is replaced by the room-info version in onCreateDialog.
     */
    public String url;
    /**
     * Not changed after onCreate, so acquire and recycle use the same pool key.
     */
    public String originUrl;
    public FragmentActivity fragmentActivity;
    public RoundWebView webView;
    public LinearLayout ll;

    public static LiveHalfWebViewDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        LiveHalfWebViewDialog fragment = new LiveHalfWebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides and destroys the WebView; any exception thrown during this teardown is ignored, so
     * callers never see it.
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
        this.fragmentActivity = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both fields get the same value, which is "" when the key is absent; without
            // arguments both stay null.
            url = originUrl = bundle.getString("url", "");
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
        ll = view.findViewById(R.id.ll);

        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);

        // Borrowed under originUrl, the same key that recycle uses in onDismiss.
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        // With no pooled WebView the dialog is returned empty, every later step that uses webView
        // is skipped, and onDismiss has nothing to recycle.
        if (webView == null) return dialog;
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        initWidget();

        // A pooled WebView can still be attached to its previous container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        // Room info is appended only now, just before loading, and the result is also stored in
        // url.
        this.url = WebExtKt.appendRoomInfo(fragmentActivity, url);
        webView.loadUrl(url);

        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo localRepo = new UserRepo();
            user = localRepo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
                return user;
            }
        }
        return user;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaches the view from ll before recycling, so the pooled WebView can be added to
        // another container next time.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            WebViewPools.getInstance().recycle(webView, originUrl);
        }
    }

    private void initWidget() {
        if (webView == null) return;

        final WebSettings settings = webView.getSettings();
        // Pages run JavaScript and DOM storage and cannot be zoomed; wide viewport, overview mode
        // and single-column layout fit them to the view width, and LOAD_NO_CACHE makes every load
        // ignore cached responses.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the request, so such a page does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked in order: URLs with this prefix go to PageRouter; anything else not
                // starting with http opens externally, e.g. tel: links; http and https (which also
                // starts with http) load in this same WebView. Every branch returns true, so the
                // WebView never loads a URL on its own.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, url);
                    return true;
                } else if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        // This throws ActivityNotFoundException when no app handles the scheme; it
                        // is caught and logged, and the link still counts as handled.
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                } else {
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
     * Downloads are not saved by the app: the file URL is opened with ACTION_VIEW, and a missing
     * handler is caught and logged.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                fragmentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
