/*
 * Binds LiveFinishActivity's views and clicks. The constructor finds each required view by id
 * under the source view, casts it to the field's type and stores it on the target. It also sends
 * eight clickable views to target.onViewClicked through a DebouncingOnClickListener. unbind undoes
 * all of this and drops the target, so calling it twice throws. The view holder fields let unbind
 * remove listeners, including from the six views that have no field on the activity.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.LiveFinishRecView;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  public LiveFinishActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same view is also stored on
   * target.followTv.
   */
  public View viewFollowTv;

  public View viewHasFollowTv;

  /**
   * The share, finish and home views have no activity field, so these holders are the only
   * references used to detach their listeners.
   */
  public View viewShareWxImg;

  public View viewSharePyqImg;

  public View viewShareQqImg;

  public View viewShareQzImg;

  public View viewLiveFinishTvFinish;

  public View viewBackHomeTv;

  /**
   * Searches the whole window decor view, so it must run after the activity's content view is set;
   * any missing id fails the binding.
   */
  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another class, and it
    // names the field in the error message.
    target.liveCoverBgImg = Utils.findRequiredViewAsType(source, R.id.live_cover_bg_img, "field 'liveCoverBgImg'", AppCompatImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.liveFinishDurationTv = Utils.findRequiredViewAsType(source, R.id.live_finish_duration_tv, "field 'liveFinishDurationTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayoutCompat.class);
    target.liveFinishAudienceTv = Utils.findRequiredViewAsType(source, R.id.live_finish_audience_tv, "field 'liveFinishAudienceTv'", AppCompatTextView.class);
    target.liveFinishProfitTv = Utils.findRequiredViewAsType(source, R.id.live_finish_profit_tv, "field 'liveFinishProfitTv'", AutofitTextView.class);
    target.liveFinishNewFansTv = Utils.findRequiredViewAsType(source, R.id.live_finish_new_fans_tv, "field 'liveFinishNewFansTv'", AppCompatTextView.class);
    target.anchorInfo = Utils.findRequiredViewAsType(source, R.id.anchor_info, "field 'anchorInfo'", LinearLayoutCompat.class);
    // The view is both a field and a click target, so it is looked up once, cast for the field,
    // kept in the holder and wired.
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    viewFollowTv = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them. onViewClicked
    // then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_follow_tv, "field 'hasFollowTv' and method 'onViewClicked'");
    target.hasFollowTv = Utils.castView(view, R.id.has_follow_tv, "field 'hasFollowTv'", TextView.class);
    viewHasFollowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cards are bound without a click handler here; the activity sets their listeners after
    // the recommendations load.
    target.recView1 = Utils.findRequiredViewAsType(source, R.id.rec_view_1, "field 'recView1'", LiveFinishRecView.class);
    target.recView2 = Utils.findRequiredViewAsType(source, R.id.rec_view_2, "field 'recView2'", LiveFinishRecView.class);
    target.audiencesLl = Utils.findRequiredViewAsType(source, R.id.audiences_ll, "field 'audiencesLl'", LinearLayoutCompat.class);
    // Bound only for its click, so the lookup message names the method and nothing is assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.share_wx_img, "method 'onViewClicked'");
    viewShareWxImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_img, "method 'onViewClicked'");
    viewSharePyqImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_img, "method 'onViewClicked'");
    viewShareQqImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_img, "method 'onViewClicked'");
    viewShareQzImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This button and back_home_tv both reach the same onViewClicked case, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.live_finish_tv_finish, "method 'onViewClicked'");
    viewLiveFinishTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_tv, "method 'onViewClicked'");
    viewBackHomeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before it is checked and cleared, so the field clears below
    // still reach the activity.
    LiveFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any activity code that
    // touches them after unbind sees null.
    target.liveCoverBgImg = null;
    target.emptyView = null;
    target.liveFinishDurationTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.levelImg = null;
    target.uidTv = null;
    target.userInfoLl = null;
    target.liveFinishAudienceTv = null;
    target.liveFinishProfitTv = null;
    target.liveFinishNewFansTv = null;
    target.anchorInfo = null;
    target.followTv = null;
    target.hasFollowTv = null;
    target.recView1 = null;
    target.recView2 = null;
    target.audiencesLl = null;

    // Listeners are removed before the holders are dropped. Each holder is non-null here because
    // the constructor sets all eight.
    viewFollowTv.setOnClickListener(null);
    viewFollowTv = null;
    viewHasFollowTv.setOnClickListener(null);
    viewHasFollowTv = null;
    viewShareWxImg.setOnClickListener(null);
    viewShareWxImg = null;
    viewSharePyqImg.setOnClickListener(null);
    viewSharePyqImg = null;
    viewShareQqImg.setOnClickListener(null);
    viewShareQqImg = null;
    viewShareQzImg.setOnClickListener(null);
    viewShareQzImg = null;
    viewLiveFinishTvFinish.setOnClickListener(null);
    viewLiveFinishTvFinish = null;
    viewBackHomeTv.setOnClickListener(null);
    viewBackHomeTv = null;
  }
}
