/*
 * Wires SplashActivity to its layout in the Butter Knife binder style. The constructor looks up
 * each required view under a root view, casts it to the field's type and stores it in a
 * SplashActivity field. Four of these views also get a debounced click listener that forwards the
 * clicked view to `target.onViewClicked`. The `view…` fields keep those four views so `unbind` can
 * detach their listeners. `unbind` clears every field and listener, and it works only once: a
 * second call throws.
 */
package os.imlive.miyin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.CommonProgressView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a repeated `unbind` call is detected.
   */
  public SplashActivity target;

  /**
   * Holds a clicked view only so `unbind` can remove its listener later. The other three `view…`
   * fields below work the same way.
   */
  public View view7f0907fe;

  public View view7f0907e9;

  public View view7f090809;

  public View view7f090215;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this binder is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent under `source`. The description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.rly_recommend, "field 'rlyRecommend' and method 'onViewClicked'");
    target.rlyRecommend = Utils.castView(view, R.id.rly_recommend, "field 'rlyRecommend'", RelativeLayout.class);
    view7f0907fe = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the single `onViewClicked` can tell the four clickable
        // views apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_anchor, "field 'rlyAnchor' and method 'onViewClicked'");
    target.rlyAnchor = Utils.castView(view, R.id.rly_anchor, "field 'rlyAnchor'", RelativeLayout.class);
    view7f0907e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_start_up_activity_view, "field 'rlyStartUpActivityView' and method 'onViewClicked'");
    target.rlyStartUpActivityView = Utils.castView(view, R.id.rly_start_up_activity_view, "field 'rlyStartUpActivityView'", RelativeLayout.class);
    view7f090809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `findRequiredViewAsType` finds and casts in one step. These views get no listener, so no
    // `view…` field is kept for them.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RelativeLayout.class);
    target.ivRecommendBg = Utils.findRequiredViewAsType(source, R.id.iv_recommend_bg, "field 'ivRecommendBg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.common_progress, "field 'commonProgress' and method 'onViewClicked'");
    target.commonProgress = Utils.castView(view, R.id.common_progress, "field 'commonProgress'", CommonProgressView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvAnchorMsg = Utils.findRequiredViewAsType(source, R.id.tv_anchor_msg, "field 'tvAnchorMsg'", AppCompatTextView.class);
    target.llyAnchor = Utils.findRequiredViewAsType(source, R.id.lly_anchor, "field 'llyAnchor'", LinearLayout.class);
    target.ivBgAnchor = Utils.findRequiredViewAsType(source, R.id.iv_bg_anchor, "field 'ivBgAnchor'", AppCompatImageView.class);
    target.tvRecommendMsg = Utils.findRequiredViewAsType(source, R.id.tv_recommend_msg, "field 'tvRecommendMsg'", AppCompatTextView.class);
    // The class given in each cast must be compatible with the declared field type in
    // SplashActivity and with the element in the layout, or binding fails at runtime.
    target.tvAnchorTitle = Utils.findRequiredViewAsType(source, R.id.tv_anchor_title, "field 'tvAnchorTitle'", AppCompatImageView.class);
    target.ivActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'ivActivityBg'", AppCompatImageView.class);
    target.ivActivityHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_head_bg, "field 'ivActivityHeadBg'", AppCompatImageView.class);
    target.ivActivityHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_head, "field 'ivActivityHead'", CircleImageView.class);
    target.ivActivityContentBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_content_bg, "field 'ivActivityContentBg'", AppCompatImageView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the activity's fields can still be cleared after `this.target` is set
    // to null.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.rlyRecommend = null;
    target.rlyAnchor = null;
    target.rlyStartUpActivityView = null;
    target.ivBg = null;
    target.ivRecommendBg = null;
    target.commonProgress = null;
    target.ivHead = null;
    target.tvAnchorMsg = null;
    target.llyAnchor = null;
    target.ivBgAnchor = null;
    target.tvRecommendMsg = null;
    target.tvAnchorTitle = null;
    target.ivActivityBg = null;
    target.ivActivityHeadBg = null;
    target.ivActivityHead = null;
    target.ivActivityContentBg = null;
    target.tvActivityContent = null;

    // Removing the listeners also drops each anonymous listener's captured reference to `target`.
    view7f0907fe.setOnClickListener(null);
    view7f0907fe = null;
    view7f0907e9.setOnClickListener(null);
    view7f0907e9 = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
  }
}
