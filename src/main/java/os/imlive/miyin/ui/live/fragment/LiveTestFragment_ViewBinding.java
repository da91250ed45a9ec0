/*
 * Binds and releases the views of LiveTestFragment for ButterKnife. The constructor looks up each
 * view by its R.id inside the inflated root and stores it in the matching public field of the
 * fragment, and unbind sets every one of those fields back to null. ButterKnife.bind in the
 * fragment's initViews creates this object and returns it as the Unbinder that onDestroyView later
 * calls. Each field set here must stay accessible in the fragment for these direct assignments to
 * compile.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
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

import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.GiftFloatLayout;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.MultipleView10;
import os.imlive.miyin.ui.live.widget.MultipleView500;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.WebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.banner.LiveBanner;

public class LiveTestFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public LiveTestFragment target;

  @UiThread
  public LiveTestFragment_ViewBinding(LiveTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view is not of the given class. A layout change that drops or retypes
    // a view therefore breaks binding at once instead of leaving a null field.
    target.heartRl = Utils.findRequiredViewAsType(source, R.id.heart_rl, "field 'heartRl'", LoveLikeLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", AppCompatTextView.class);
    target.liveFollowImg = Utils.findRequiredViewAsType(source, R.id.live_follow_img, "field 'liveFollowImg'", AppCompatImageView.class);
    target.liveLlUser = Utils.findRequiredViewAsType(source, R.id.live_ll_user, "field 'liveLlUser'", LinearLayoutCompat.class);
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    target.liveAudienceTv = Utils.findRequiredViewAsType(source, R.id.live_audience_tv, "field 'liveAudienceTv'", AppCompatTextView.class);
    target.liveRankTv = Utils.findRequiredViewAsType(source, R.id.live_rank_tv, "field 'liveRankTv'", AppCompatTextView.class);
    target.liveRankUnitTv = Utils.findRequiredViewAsType(source, R.id.live_rank_unit_tv, "field 'liveRankUnitTv'", AppCompatTextView.class);
    target.liveRankLl = Utils.findRequiredViewAsType(source, R.id.live_rank_ll, "field 'liveRankLl'", LinearLayout.class);
    target.goldAnchorTv = Utils.findRequiredViewAsType(source, R.id.gold_anchor_tv, "field 'goldAnchorTv'", TextView.class);
    target.goldAnchorLl = Utils.findRequiredViewAsType(source, R.id.gold_anchor_ll, "field 'goldAnchorLl'", LinearLayout.class);
    // Custom widgets are checked the same way, so the layout must declare views of these exact
    // widget classes.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", GiftFloatLayout.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.giftAnimationView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1, "field 'giftAnimationView1'", GiftAnimationItemView.class);
    target.giftAnimationView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2, "field 'giftAnimationView2'", GiftAnimationItemView.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.multipleView10 = Utils.findRequiredViewAsType(source, R.id.multiple_view_10, "field 'multipleView10'", MultipleView10.class);
    target.multipleView500 = Utils.findRequiredViewAsType(source, R.id.multiple_view_500, "field 'multipleView500'", MultipleView500.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.pubUnreadTv = Utils.findRequiredViewAsType(source, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    target.sendGiftProgress = Utils.findRequiredViewAsType(source, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    target.livePubTv = Utils.findRequiredViewAsType(source, R.id.live_pub_tv, "field 'livePubTv'", AppCompatTextView.class);
    target.liveUnreadCountTv = Utils.findRequiredViewAsType(source, R.id.live_unread_count_tv, "field 'liveUnreadCountTv'", AppCompatTextView.class);
    target.liveChatFl = Utils.findRequiredViewAsType(source, R.id.live_chat_fl, "field 'liveChatFl'", FrameLayout.class);
    target.liveGiftImg = Utils.findRequiredViewAsType(source, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    target.liveMissionImg = Utils.findRequiredViewAsType(source, R.id.live_mission_img, "field 'liveMissionImg'", AppCompatImageView.class);
    target.liveMoreImg = Utils.findRequiredViewAsType(source, R.id.live_more_img, "field 'liveMoreImg'", AppCompatImageView.class);
    target.liveShareImg = Utils.findRequiredViewAsType(source, R.id.live_share_img, "field 'liveShareImg'", AppCompatImageView.class);
    target.liveLeaveImg = Utils.findRequiredViewAsType(source, R.id.live_leave_img, "field 'liveLeaveImg'", AppCompatImageView.class);
    target.liveOperateLl = Utils.findRequiredViewAsType(source, R.id.live_operate_ll, "field 'liveOperateLl'", LinearLayout.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", WebpAnimationView.class);
    // contentRl carries the fragment's paging touch listener; it is bound here before initViews
    // attaches that listener.
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    // upImg and downImg are plain View fields, so findRequiredView only checks that the id exists
    // and applies no class check; the fragment's RelativeLayout.LayoutParams cast is what
    // constrains their parent.
    target.upImg = Utils.findRequiredView(source, R.id.up, "field 'upImg'");
    target.downImg = Utils.findRequiredView(source, R.id.down, "field 'downImg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTestFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment and a repeat call
    // hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so a field added to one
    // list must also be added to the other.
    target.heartRl = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.liveFollowImg = null;
    target.liveLlUser = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveRankTv = null;
    target.liveRankUnitTv = null;
    target.liveRankLl = null;
    target.goldAnchorTv = null;
    target.goldAnchorLl = null;
    target.liveBanner = null;
    target.commFloatLayout = null;
    target.giftFloatLayout = null;
    target.globalBarrage = null;
    target.enterAnimation = null;
    target.giftAnimationView1 = null;
    target.giftAnimationView2 = null;
    target.giftRewardWebpRl = null;
    target.multipleView10 = null;
    target.multipleView500 = null;
    target.giftRewardAnimationRl = null;
    target.livePubRv = null;
    target.pubUnreadTv = null;
    target.livePubRl = null;
    target.sendGiftProgress = null;
    target.livePubTv = null;
    target.liveUnreadCountTv = null;
    target.liveChatFl = null;
    target.liveGiftImg = null;
    target.liveMissionImg = null;
    target.liveMoreImg = null;
    target.liveShareImg = null;
    target.liveLeaveImg = null;
    target.liveOperateLl = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.contentRl = null;
    // Once these two are null, the fragment's reset and touch handling would throw, so neither may
    // run after onDestroyView.
    target.upImg = null;
    target.downImg = null;
  }
}
