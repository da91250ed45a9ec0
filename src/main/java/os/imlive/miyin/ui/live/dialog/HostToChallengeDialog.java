/*
 * Shows a web page in a bottom sheet dialog over the live room, using a URL and an anchor uid
 * passed through the fragment arguments. onCreate reads the arguments. onCreateDialog inflates and
 * binds the layout, sets up the window and the WebView through initWidget, adds room info to the
 * URL and loads it. Links opened by the page go one of three ways: the app's own scheme goes to
 * PageRouter, http and https stay in the WebView, and anything else, including downloads, is
 * handed to the system as a view intent. onDestroyView tears down the WebView before unbinding the
 * views.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;

public class HostToChallengeDialog extends BaseDialog {

  /**
   * Set in onCreate and used to inflate the layout, build the dialog and start outside intents, so
   * it is null until onCreate has run.
   */
  public FragmentActivity fragmentActivity;

  @BindView(R.id.web_view) public RoundWebView webView;

  public String url;
  public Unbinder mUnbinder;
  public long anchorUid = 0;

  /**
   * The arguments travel in the Bundle so they survive the fragment being recreated; these keys
   * must match the ones read in onCreate.
   */
  public static HostToChallengeDialog newInstance(String url, long anchorUid) {
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putLong("uid", anchorUid);
    HostToChallengeDialog fragment = new HostToChallengeDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Errors while destroying are swallowed so that onDestroyView still goes on to unbind.
   */
  public void destroyDialog() {
    try {
      if (webView != null) {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVisibility(View.GONE);
        webView.destroy();
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fragmentActivity = getActivity();
    Bundle mArgs = getArguments();
    if (mArgs != null) {
      // With no url argument the value defaults to an empty string rather than null; anchorUid
      // stays 0 when no arguments were set.
      url = mArgs.getString("url", "");
      anchorUid = mArgs.getLong("uid");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

    // The view is inflated and bound before webView is used below, because the field is null until
    // ButterKnife.bind fills it.
    View view = View.inflate(fragmentActivity, R.layout.dialog_host_challenge_web, null);
    mUnbinder = ButterKnife.bind(this, view);
    Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    // A zero dim amount leaves the room behind the sheet undimmed, and the transparent WebView
    // background lets the dialog show through wherever the page is transparent.
    window.setDimAmount(0f);
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.getBackground().setAlpha(0);
    window.getAttributes();
    initWidget();

    // The URL is rewritten with room info before loading, and the field keeps the rewritten value
    // afterwards.
    url = WebExtKt.appendRoomInfo(fragmentActivity, url);
    // The height comes from the screen width: a 1080 pixel wide screen gives 1080 / 0.65 ≈ 1661.5,
    // truncated to 1661 pixels, so the web area is taller than it is wide.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
    //适配图片尺寸
    params.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
    //适配宽度
    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
    //设置到界面中
    webView.setLayoutParams(params);
    LogUtil.e("url = " + url);
    webView.loadUrl(url);
    return dialog;
  }

  private void initWidget() {

    WebSettings ws = webView.getSettings();

    ws.setJavaScriptEnabled(true);
    // All three forms of zoom are turned off, and wide viewport with overview mode fits the page
    // to the width of the sheet.
    ws.setBuiltInZoomControls(false);
    ws.setSupportZoom(false);
    ws.setDisplayZoomControls(false);
    ws.setDomStorageEnabled(true);
    ws.setUseWideViewPort(true);
    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    ws.setLoadWithOverviewMode(true);
    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // HTTPS pages may not load HTTP subresources; the setting does not exist before Lollipop, so
      // the call is guarded.
      ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        //页面加载完成
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Cancelling the handler stops loading any page whose certificate check fails, rather than
        // proceeding past the error.
        handler.cancel();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs with the app's own scheme are routed inside the app and are never loaded in the
        // WebView.
        if (url.startsWith("popolive")) {
          PageRouter.jump(fragmentActivity, HostToChallengeDialog.this, url);
          return true;
        }

        // Non-http links are sent to whichever activity can view them; if no activity can, the
        // exception is printed and the link is dropped.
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
          // http and https links are loaded explicitly in this WebView; because every branch
          // returns true, the WebView never navigates on its own.
          view.loadUrl(url);
        }
        return true;
      }
    });

    // Downloads are not handled in the app; the download URL is handed to the system instead.
    webView.setDownloadListener(new MyWebViewDownLoadListener());
  }

  /**
   * Declared as an inner class so it can use the enclosing dialog's fragmentActivity to start the
   * intent.
   */
  public class MyWebViewDownLoadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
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
  public void onDestroyView() {
    super.onDestroyView();
    // The WebView is destroyed before unbind, because unbind sets the bound webView field back to
    // null.
    destroyDialog();
    if (mUnbinder != null) mUnbinder.unbind();
  }

  private String getMyToken() {
    User user = getUser();
    return null != user ? user.getToken() : "";
  }

  private long getMyUid() {
    User user = getUser();
    return null != user ? user.getUid() : 0;
  }

  /**
   * Uses the in-memory user from UserManager first; if there is none, it loads one from UserRepo
   * and caches it there. It returns null when neither source has a user, which getMyToken and
   * getMyUid turn into an empty token and a uid of 0.
   */
  @Nullable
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
}
