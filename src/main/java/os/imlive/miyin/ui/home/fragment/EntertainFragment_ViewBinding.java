/*
 * Binds an EntertainFragment's view fields to views found by id under a root view, and sends
 * clicks on three views to the fragment's onViewClicked. The constructor does all lookups and
 * listener setup at once; a missing view or one of the wrong type makes the Utils lookup throw
 * instead of leaving a null field. The three clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners after the fragment's fields are cleared. unbind
 * works once; a second call throws.
 */
package os.imlive.miyin.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.banner.HomeBannerView;

public class EntertainFragment_ViewBinding implements Unbinder {
  public EntertainFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own imvSearch field is
   * cleared separately.
   */
  public View ivSearchView;

  public View ivCollectView;

  public View acivLiveVoiceView;

  @UiThread
  public EntertainFragment_ViewBinding(final EntertainFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The field llRecomUser is bound to the collapsing_toolbar id and typed as a
    // CollapsingToolbarLayout, whatever its name suggests.
    target.llRecomUser = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'llRecomUser'", CollapsingToolbarLayout.class);
    target.cvView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cvView'", CardView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.header_banner, "field 'mBanner'", HomeBannerView.class);
    target.mTabPage = Utils.findRequiredViewAsType(source, R.id.tab_page, "field 'mTabPage'", SlidingScaleTabLayout.class);
    target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
    target.flBannerWebView = Utils.findRequiredViewAsType(source, R.id.fl_banner_webview, "field 'flBannerWebView'", FrameLayout.class);
    target.clBannerWebView = Utils.findRequiredViewAsType(source, R.id.cl_banner_webview, "field 'clBannerWebView'", CollapsingToolbarLayout.class);
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the same untyped view is
    // needed both for the cast field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'imvSearch' and method 'onViewClicked'");
    target.imvSearch = Utils.castView(view, R.id.iv_search, "field 'imvSearch'", AppCompatImageView.class);
    ivSearchView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three views share onViewClicked, so the fragment must tell them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'imvCollect' and method 'onViewClicked'");
    target.imvCollect = Utils.castView(view, R.id.iv_collect, "field 'imvCollect'", AppCompatImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // acivLiveVoice has no field on the fragment, only the click binding, so unbind has nothing to
    // null on the target for it.
    view = Utils.findRequiredView(source, R.id.acivLiveVoice, "method 'onViewClicked'");
    acivLiveVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind fail here rather than touch an
    // already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.llRecomUser = null;
    target.cvView = null;
    target.mBanner = null;
    target.mTabPage = null;
    target.mVpLive = null;
    target.flBannerWebView = null;
    target.clBannerWebView = null;
    target.imvBg = null;
    target.tvTitle = null;
    target.imvSearch = null;
    target.imvCollect = null;

    // Removing each listener drops the anonymous listener, which holds the fragment as target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    acivLiveVoiceView.setOnClickListener(null);
    acivLiveVoiceView = null;
  }
}
