/*
 * Wires the views of a UnionProfileDialog's layout into that dialog's fields and sends taps on
 * eleven views to its single onViewClicked(View) handler. The constructor looks up each view in
 * the source hierarchy and stores it on the target. For each clickable view it also keeps the view
 * in one of this class's own fields, so unbind can detach the listener later. unbind reverses the
 * work and may run only once. After it, the target's view fields are null and no bound view still
 * calls back into the dialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.PrettyNumberView;

/**
 * Holds the target and the eleven clickable views only between construction and unbind. The target
 * field also serves as the flag that shows whether unbinding has already happened.
 */
public class UnionProfileDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is what makes a second unbind call throw.
   */
  public UnionProfileDialog target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener. For the five
   * views that have no field on the dialog, this is the only reference left.
   */
  public View view7f09073b;

  public View view7f0906ef;

  public View view7f09065c;

  public View view7f09060b;

  public View view7f09062e;

  public View view7f090ae7;

  public View view7f09073e;

  public View view7f090746;

  public View view7f090740;

  public View view7f090742;

  public View view7f0903b7;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any listed id, or
   * holding a view of another type, fails here with an exception. That exception quotes the
   * description string, such as "field 'mAvatarIv'", instead of leaving a null field to fail
   * later.
   */
  @UiThread
  public UnionProfileDialog_ViewBinding(UnionProfileDialog target, View source) {
    this.target = target;

    View view;
    // The view is fetched once with findRequiredView and then cast, so the same instance is both
    // the mAvatarIv field and the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    view7f09073b = view;
    // DebouncingOnClickListener drops a further tap that arrives before the main thread has
    // handled the previous one, then forwards to onViewClicked. Since all eleven listeners call
    // that same method, the passed view is the only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views bound with findRequiredViewAsType, which looks up and
    // type-checks in one step. They get no listener, so unbind only has to null their fields.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_send, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_send_unit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
    target.followImg = Utils.findRequiredViewAsType(source, R.id.follow_img, "field 'followImg'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.profile_ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
    // This follows the same lookup, cast and listener pattern as the avatar. The view is both a
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.open_vip_img, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.open_vip_img, "field 'openVipImg'", AppCompatImageView.class);
    view7f0906ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.manage_tv, "field 'manageTv'", AppCompatTextView.class);
    view7f09065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so whatever view type sits under view_line satisfies the lookup
    // without a cast check.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.vipBgImg = Utils.findRequiredViewAsType(source, R.id.vip_bg_img, "field 'vipBgImg'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    // tvWealthNum, tvCharmNum and ivGenderImg are typed as TextView, so the cast accepts any
    // TextView subclass the layout places there.
    target.tvWealthNum = Utils.findRequiredViewAsType(source, R.id.tv_wealth_num, "field 'tvWealthNum'", TextView.class);
    target.tvCharmNum = Utils.findRequiredViewAsType(source, R.id.tv_charm_num, "field 'tvCharmNum'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", TextView.class);
    // llyGuard and llyTrueLove are clickable containers. A tap anywhere in them that no child
    // consumes reaches onViewClicked with the container as the view.
    view = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
    view7f09062e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRelation = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'rvRelation'", RecyclerView.class);
    // tvRelation is both a field and a click source, like the avatar.
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onViewClicked'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view7f090ae7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    target.tvGoto = Utils.findRequiredViewAsType(source, R.id.profile_tv_goto, "field 'tvGoto'", AppCompatTextView.class);
    // From here on the views are bound for clicks only. The description names just the method, and
    // the dialog gets no field for them.
    view = Utils.findRequiredView(source, R.id.profile_ll_follow, "method 'onViewClicked'");
    view7f09073e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_gift, "method 'onViewClicked'");
    view7f090746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_chat, "method 'onViewClicked'");
    view7f090740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_contact, "method 'onViewClicked'");
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_relation, "method 'onViewClicked'");
    view7f0903b7 = view;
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
    UnionProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the dialog, so the dialog no longer holds the view
    // hierarchy after unbinding.
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.prettyNumberView = null;
    target.mGenderIv = null;
    target.mBioTv = null;
    target.mFansTv = null;
    target.mGainTv = null;
    target.mSendTv = null;
    target.profileTvGainUnit = null;
    target.profileTvSendUnit = null;
    target.mFollowTv = null;
    target.followImg = null;
    target.mActionLl = null;
    target.openVipImg = null;
    target.manageTv = null;
    target.viewLine1 = null;
    target.profileTvCity = null;
    target.vipBgImg = null;
    target.contentLl = null;
    target.mHeadwear = null;
    target.mAvatarBorder = null;
    target.rlyMain = null;
    target.rvTableList = null;
    target.tvWealthNum = null;
    target.tvCharmNum = null;
    target.ivVip = null;
    target.ivGenderImg = null;
    target.llyGuard = null;
    target.llyTrueLove = null;
    target.rvRelation = null;
    target.tvRelation = null;
    target.llRelation = null;
    target.tvGoto = null;

    // Each anonymous listener captures the target. A view that outlives the dialog would otherwise
    // keep the dialog reachable and could still deliver clicks to it after unbinding.
    view7f09073b.setOnClickListener(null);
    view7f09073b = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
    view7f090ae7.setOnClickListener(null);
    view7f090ae7 = null;
    view7f09073e.setOnClickListener(null);
    view7f09073e = null;
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
    view7f090740.setOnClickListener(null);
    view7f090740 = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
  }
}
