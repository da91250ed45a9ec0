/*
 * Connects a LiveFragment to the views of a layout and routes their taps back to it. The
 * constructor finds each view under the given root by its R.id, casts it to the type the fragment
 * field expects and assigns it. Views that must respond to taps also get a
 * DebouncingOnClickListener that forwards to the fragment's onViewClicked, and the binder keeps
 * its own reference to each of them. unbind reverses this: it nulls the fragment's view fields,
 * removes each stored listener and drops those references. A binder is single-use: construct it
 * once after the layout exists, then call unbind once.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.GiftFloatLayout;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveActivityNormalView;
import os.imlive.miyin.ui.live.widget.LivePKView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.PKKillMomentView;
import os.imlive.miyin.ui.live.widget.RankBannerView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.WebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.banner.LiveGiftTaskBanner;

/**
 * Holds the bound fragment plus one reference per click-enabled view. Those references are
 * unbind's only link to the listeners, because several of the views have no matching field on the
 * fragment.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it as the "still bound" flag and then
   * sets it to null, so its value tells whether the bindings are live.
   */
  public LiveFragment target;

  /**
   * Each view… field receives, in the constructor, the same view that was just given a click
   * listener; this one holds the live_follow_img view. unbind uses it to call
   * setOnClickListener(null), so each name only has to match between the constructor and unbind.
   */
  public View view7f09056a;

  public View view7f090556;

  public View view7f090756;

  public View view7f09072c;

  public View view7f0908b0;

  public View view7f09062d;

  public View view7f090156;

  public View view7f090577;

  public View view7f090578;

  public View view7f090433;

  public View view7f090434;

  public View view7f0902fc;

  public View view7f0902f2;

  public View view7f0902f3;

  public View view7f0907ff;

  public View view7f090800;

  public View view7f090801;

  public View view7f09056c;

  public View view7f090580;

  public View view7f09048d;

  public View view7f0904ea;

  public View view7f0904eb;

  public View view7f0907fc;

  public View view7f090484;

  public View view7f090485;

  public View view7f090a24;

  public View view7f0907f1;

  public View view7f09053b;

  public View view7f090634;

  public View view7f0905bb;

  public View view7f090a10;

  public View view7f09061e;

  public View view7f090ad0;

  public View view7f0900ff;

  public View view7f09076d;

  public View view7f090571;

  public View view7f09056f;

  public View view7f090b08;

  public View view7f090195;

  public View view7f090194;

  public View view7f09055a;

  public View view7f090a39;

  /**
   * Must run on the main thread after source's hierarchy is inflated. Every lookup below is
   * required: the first id that is absent from source, or that holds a view of the wrong type,
   * throws IllegalStateException and stops binding. Fields already assigned on target stay set and
   * the rest stay unset. target is final because every anonymous listener below captures it.
   */
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // Reused for each click-enabled view. It carries the found view through the cast, the store
    // into a view… field and the listener registration, then is overwritten by the next lookup.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it in one step. The
    // quoted string only feeds the error message; for example, a missing real_content_rl fails
    // with text naming field 'realContentRl'.
    target.realContentRl = Utils.findRequiredViewAsType(source, R.id.real_content_rl, "field 'realContentRl'", FrameLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", AppCompatTextView.class);
    // Click-enabled views take two steps instead. findRequiredView gets an untyped View, and its
    // message names both the field and the method. castView then checks that view against
    // AppCompatImageView, so a layout that puts a plain TextView at live_follow_img fails here
    // with a message about 'liveFollowImg'.
    view = Utils.findRequiredView(source, R.id.live_follow_img, "field 'liveFollowImg' and method 'onViewClicked'");
    target.liveFollowImg = Utils.castView(view, R.id.live_follow_img, "field 'liveFollowImg'", AppCompatImageView.class);
    // Kept on the binder as well as the fragment because unbind nulls the fragment's field before
    // it detaches listeners, and it still needs a handle on this view.
    view7f09056a = view;
    // ButterKnife's DebouncingOnClickListener passes a click to doClick only while a flag shared
    // by all such listeners is set. On a click it clears the flag and posts the reset to the main
    // thread, so a second tap on this or any other debounced view before that reset runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so that method alone must tell the sources apart from the view it receives. Adding a
        // clickable view means registering it here and handling it there.
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only: no listener is set, so this view has no view… field and unbind just
    // nulls the fragment's reference.
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_audience_tv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.live_audience_tv, "field 'liveAudienceTv'", AppCompatTextView.class);
    view7f090556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Follows the same find, cast, store, listen order as live_follow_img. The listener is set
    // only after the cast succeeds, so a wrong type here throws before any listener is attached to
    // this view.
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pub_unread_tv, "field 'pubUnreadTv'", AppCompatTextView.class);
    view7f090756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.tv_plum_flower_rank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout'", LinearLayout.class);
    view7f09072c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // liveBanner and liveBannerWebView are cast to separate custom types. The layout must hold a
    // LiveBanner and a LiveBannerWebView, or subclasses of them, at these ids, or the cast throws.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_webview, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.rv_pub, "field 'livePubRv'", RecyclerView.class);
    target.flPub = Utils.findRequiredViewAsType(source, R.id.fl_pub, "field 'flPub'", FrameLayout.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", WebpAnimationView.class);
    // sendGiftProgress is both cast to SendGiftProgressView and made clickable, so it is one of
    // the views unbind must detach.
    view = Utils.findRequiredView(source, R.id.send_gift_progress, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    view7f0908b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.heartRl = Utils.findRequiredViewAsType(source, R.id.heart_rl, "field 'heartRl'", LoveLikeLayout.class);
    // Two GiftAnimationItemView fields with distinct ids, gift_animation_view1 and
    // gift_animation_view2. Each is looked up on its own, so the layout must contain both.
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1, "field 'giftAnimationItemView1'", GiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2, "field 'giftAnimationItemView2'", GiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", GiftFloatLayout.class);
    // giftRewardAnimationRl and giftRewardWebpRl are both RelativeLayouts, found independently at
    // separate ids.
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", LiveSlideView.class);

    // The family-members RecyclerView and the RelativeLayout at lly_family_members are plain
    // fields. Only lly_top and bl_family_members below take clicks.
    target.mFamilyMembersView=Utils.findRequiredViewAsType(source, R.id.rv_family_members, "field 'mFamilyMembersView'", RecyclerView.class);
    target.mLlyFamilyMembersView=Utils.findRequiredViewAsType(source, R.id.lly_family_members, "field 'mLlyFamilyMembersView'", RelativeLayout.class);
    view=Utils.findRequiredView(source, R.id.lly_top, "field 'llyTop' and method 'onViewClicked'");
    target.llyTop=Utils.castView(view, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mFamilyName'", MyTextView.class);
      // bl_family_members is cast to LinearLayout, while family_members_layout just after it is
      // cast to LinearLayoutCompat. The layout has to match each of these two types separately.
      view = Utils
              .findRequiredView(source, R.id.bl_family_members, "field 'mFamilyMembersLayout' and method 'onViewClicked'");
      target.mFamilyMembersLayout = Utils.castView(view, R.id.bl_family_members, "field 'mFamilyMembersLayout'",
              LinearLayout.class);
      view7f090156 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      target.mFamilyMembersList = Utils.findRequiredViewAsType(source, R.id.family_members_layout, "field 'mFamilyMembersList'",
              LinearLayoutCompat.class);
      target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRank'", AppCompatTextView.class);
      // The image at live_pk_img and the one at live_pk_img_exit are separate click targets with
      // separate view… fields. They share one handler, which must separate them by the view it
      // receives.
      view = Utils.findRequiredView(source, R.id.live_pk_img, "field 'mLivePkImg' and method 'onViewClicked'");
      target.mLivePkImg = Utils.castView(view, R.id.live_pk_img, "field 'mLivePkImg'", AppCompatImageView.class);
      view7f090577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.live_pk_img_exit, "field 'livePkImgExit' and method 'onViewClicked'");
      target.livePkImgExit = Utils.castView(view, R.id.live_pk_img_exit, "field 'livePkImgExit'", AppCompatImageView.class);
      view7f090578 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      // Paired A and B views (audience lists, avatars, anchor names, ace icons, audience frames)
      // are each bound by their own id. Nothing here links an A view to its B counterpart, so
      // keeping them in step is left to the fragment.
      target.mRvAudienceA = Utils.findRequiredViewAsType(source, R.id.rv_audience_a, "field 'mRvAudienceA'", RecyclerView.class);
      target.mRvAudienceB = Utils.findRequiredViewAsType(source, R.id.rv_audience_b, "field 'mRvAudienceB'", RecyclerView.class);
      target.mLlcontribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'mLlcontribution'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarA = Utils.castView(view, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA'", AppCompatImageView.class);
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnchorNameA = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_a, "field 'tvAnchorNameA'", AppCompatTextView.class);
    // fbvPkVs and ivPkVs are different view types, a SimpleDraweeView and a plain ImageView, at
    // separate ids.
    target.fbvPkVs = Utils.findRequiredViewAsType(source, R.id.fbv_pk_vs, "field 'fbvPkVs'", SimpleDraweeView.class);
    target.ivPkVs = Utils.findRequiredViewAsType(source, R.id.iv_pk_vs, "field 'ivPkVs'", ImageView.class);
    target.tvAnchorNameB = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_b, "field 'tvAnchorNameB'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarB = Utils.castView(view, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB'", AppCompatImageView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPkLayout = Utils.findRequiredViewAsType(source, R.id.rl_pk_layout, "field 'rlPkLayout'", RelativeLayout.class);
    target.llVsAnchorLeft = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_left, "field 'llVsAnchorLeft'", LinearLayout.class);
    target.llVsAnchorRight = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_right, "field 'llVsAnchorRight'", LinearLayout.class);
    target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'llFire'", LinearLayout.class);
    target.flBlueFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_blue_fire_num_add, "field 'flBlueFireNumAdd'", FrameLayout.class);
    target.flRedFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_red_fire_num_add, "field 'flRedFireNumAdd'", FrameLayout.class);
    target.fbvPkMatch = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match, "field 'fbvPkMatch'", SimpleDraweeView.class);
    // fl_match_pk is clickable, while fbvPkMatch just above is a plain field.
    view = Utils.findRequiredView(source, R.id.fl_match_pk, "field 'flMatchPk' and method 'onViewClicked'");
    target.flMatchPk = Utils.castView(view, R.id.fl_match_pk, "field 'flMatchPk'", FrameLayout.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudienceAceA = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_a, "field 'ivAudienceAceA'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_audience_a, "field 'flAudienceA' and method 'onViewClicked'");
    target.flAudienceA = Utils.castView(view, R.id.fl_audience_a, "field 'flAudienceA'", FrameLayout.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudienceAceB = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_b, "field 'ivAudienceAceB'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_audience_b, "field 'flAudienceB' and method 'onViewClicked'");
    target.flAudienceB = Utils.castView(view, R.id.fl_audience_b, "field 'flAudienceB'", FrameLayout.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlyResPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlyResPacket'", RelativeLayout.class);
    // Three red-packet containers, rly_red, rly_red_01 and rly_red_02, each get their own listener
    // and their own view… field. Because they share onViewClicked, it must separate them by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.rly_red, "field 'rlyRes' and method 'onViewClicked'");
    target.rlyRes = Utils.castView(view, R.id.rly_red, "field 'rlyRes'", RelativeLayout.class);
    view7f0907ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_01, "field 'rlyRes01' and method 'onViewClicked'");
    target.rlyRes01 = Utils.castView(view, R.id.rly_red_01, "field 'rlyRes01'", RelativeLayout.class);
    view7f090800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_02, "field 'rlyRes02' and method 'onViewClicked'");
    target.rlyRes02 = Utils.castView(view, R.id.rly_red_02, "field 'rlyRes02'", RelativeLayout.class);
    view7f090801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
    target.tvRedNum01 = Utils.findRequiredViewAsType(source, R.id.tv_red_num_01, "field 'tvRedNum01'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    // rvFunctionList is one of several RecyclerViews bound here, along with liveAudienceRv,
    // livePubRv, mFamilyMembersView, the two audience lists, rvLianMaiList and rvHotKey. The
    // binder sets none of their adapters or layout managers.
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_gift_img, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pub_tv, "field 'livePubTv' and method 'onViewClicked'");
    // livePubTv is cast to MyTextView, not AppCompatTextView, so the element at live_pub_tv must
    // be a MyTextView.
    target.livePubTv = Utils.castView(view, R.id.live_pub_tv, "field 'livePubTv'", MyTextView.class);
    view7f090580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyUserIm = Utils.findRequiredViewAsType(source, R.id.rly_user_im, "field 'rlyUserIm'", RelativeLayout.class);
    // The cast type here is MyTextView, so the element at iv_anchor_im must be a MyTextView
    // whatever its id suggests. Changing it to an image view in the layout would make castView
    // throw.
    view = Utils.findRequiredView(source, R.id.iv_anchor_im, "field 'ivAnchorIm' and method 'onViewClicked'");
    target.ivAnchorIm = Utils.castView(view, R.id.iv_anchor_im, "field 'ivAnchorIm'", MyTextView.class);
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_gift, "field 'ivPopGift' and method 'onViewClicked'");
    target.ivPopGift = Utils.castView(view, R.id.iv_pop_gift, "field 'ivPopGift'", AppCompatImageView.class);
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flPkKeyboard sits between the two pop-gift click targets in binding order but is field-only.
    // The order of lookups does not matter as long as every id exists.
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_pk_keyboard, "field 'flPkKeyboard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_live_gift, "field 'ivPopLiveGift' and method 'onViewClicked'");
    target.ivPopLiveGift = Utils.castView(view, R.id.iv_pop_live_gift, "field 'ivPopLiveGift'", AppCompatImageView.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", SimpleDraweeView.class);
    target.llySayHello = Utils.findRequiredViewAsType(source, R.id.lly_say_hello, "field 'llySayHello'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView' and method 'onViewClicked'");
    target.rlyPopAnchorView = Utils.castView(view, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView'", RelativeLayout.class);
    view7f0907fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and ids differ here: ivSayHelloNead sits at iv_say_hello_head, and tvSyaHelloMsg
    // at tv_sya_hello_msg. Error messages name the field, so a failure for the first id reports
    // 'ivSayHelloNead'.
    target.ivSayHelloNead = Utils.findRequiredViewAsType(source, R.id.iv_say_hello_head, "field 'ivSayHelloNead'", CircleImageView.class);
    target.ivPopAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_anchor_head, "field 'ivPopAnchorHead'", CircleImageView.class);
    target.tvSayHelloName = Utils.findRequiredViewAsType(source, R.id.tv_say_hello_name, "field 'tvSayHelloName'", AppCompatTextView.class);
    target.tvSyaHelloMsg = Utils.findRequiredViewAsType(source, R.id.tv_sya_hello_msg, "field 'tvSyaHelloMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", SimpleDraweeView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivActivity1 is bound to the id iv_activity_2. The message names the field, so search for
    // ivActivity1 in the fragment and for iv_activity_2 in the layout.
    view = Utils.findRequiredView(source, R.id.iv_activity_2, "field 'ivActivity1' and method 'onViewClicked'");
    target.ivActivity1 = Utils.castView(view, R.id.iv_activity_2, "field 'ivActivity1'", AppCompatImageView.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyActivityView = Utils.findRequiredViewAsType(source, R.id.rly_activity_view, "field 'rlyActivityView'", RelativeLayout.class);
    target.mRlPKIcons = Utils.findRequiredViewAsType(source, R.id.rl_pk_icons, "field 'mRlPKIcons'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.llyRedpackTop = Utils.findRequiredViewAsType(source, R.id.lly_redpack_top, "field 'llyRedpackTop'", LinearLayout.class);
    // chTime is an android.widget.Chronometer, and svgView below is an SVGAImageView. Both are
    // field-only, and unbind does nothing to them beyond clearing the fragment's reference.
    target.chTime = Utils.findRequiredViewAsType(source, R.id.ch_time, "field 'chTime'", Chronometer.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svg_view, "field 'svgView'", SVGAImageView.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close_font, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    view7f090a24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // livePubRl is cast to LinearLayout and bound to ll_pub. The cast type, not the field name,
    // decides what the layout must contain at that id.
    target.liveOperateLl = Utils.findRequiredViewAsType(source, R.id.live_operate_ll, "field 'liveOperateLl'", LinearLayout.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.ll_pub, "field 'livePubRl'", LinearLayout.class);
    target.llyTask = Utils.findRequiredViewAsType(source, R.id.lly_task, "field 'llyTask'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.liveTaskBanner = Utils.findRequiredViewAsType(source, R.id.live_task_banner, "field 'liveTaskBanner'", LiveGiftTaskBanner.class);
    // vfView here and vfWishListView further down are both ViewFlipper fields at separate ids.
    target.vfView = Utils.findRequiredViewAsType(source, R.id.vf_view, "field 'vfView'", ViewFlipper.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", RoundTextView.class);
    target.llyWeekEntrance = Utils.findRequiredViewAsType(source, R.id.lly_week_entrance, "field 'llyWeekEntrance'", LinearLayout.class);
    // rly_guard takes the taps, while the head image and head-frame image after it are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.rly_guard, "field 'rlyGuard' and method 'onViewClicked'");
    target.rlyGuard = Utils.castView(view, R.id.rly_guard, "field 'rlyGuard'", RelativeLayout.class);
    view7f0907f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGuardHead = Utils.findRequiredViewAsType(source, R.id.iv_guard_head, "field 'ivGuardHead'", AppCompatImageView.class);
    target.ivGuardHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_guard_head_frame, "field 'ivGuardHeadFrame'", AppCompatImageView.class);
    // The lian-mai views are spread across this block. lian_mai_user_layout and ll_lian_mai_status
    // are clickable; the list, status views, invite row and ll_lian_mai_user further down are
    // field-only.
    view = Utils.findRequiredView(source, R.id.lian_mai_user_layout, "field 'lianMaiUserLayout' and method 'onViewClicked'");
    target.lianMaiUserLayout = Utils.castView(view, R.id.lian_mai_user_layout, "field 'lianMaiUserLayout'", LinearLayout.class);
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLianMaiList = Utils.findRequiredViewAsType(source, R.id.rv_lian_mai_list, "field 'rvLianMaiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_wish_list, "field 'llyWishList' and method 'onViewClicked'");
    target.llyWishList = Utils.castView(view, R.id.lly_wish_list, "field 'llyWishList'", LinearLayout.class);
    view7f090634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWishList = Utils.findRequiredViewAsType(source, R.id.tv_wish_list, "field 'tvWishList'", AppCompatTextView.class);
    target.rlyWishListView = Utils.findRequiredViewAsType(source, R.id.rly_wish_list_view, "field 'rlyWishListView'", RelativeLayout.class);
    target.vfWishListView = Utils.findRequiredViewAsType(source, R.id.vf_wish_list_view, "field 'vfWishListView'", ViewFlipper.class);
    target.ivWishView = Utils.findRequiredViewAsType(source, R.id.iv_wish_view, "field 'ivWishView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lian_mai_status, "field 'llLianMaiStatus' and method 'onViewClicked'");
    target.llLianMaiStatus = Utils.castView(view, R.id.ll_lian_mai_status, "field 'llLianMaiStatus'", LinearLayout.class);
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civStatus = Utils.findRequiredViewAsType(source, R.id.civ_status, "field 'civStatus'", CircleImageView.class);
    target.svLianMai = Utils.findRequiredViewAsType(source, R.id.sv_lian_mai, "field 'svLianMai'", SimpleDraweeView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
    // tv_at is clickable. hsvHotKey and rvHotKey after it are a HorizontalScrollView and a
    // RecyclerView bound as plain fields.
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    view7f090a10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hsvHotKey = Utils.findRequiredViewAsType(source, R.id.hsv_hot_key, "field 'hsvHotKey'", HorizontalScrollView.class);
    target.rvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'rvHotKey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_recommend, "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view, R.id.lly_recommend, "field 'llyRecommend'", LinearLayout.class);
    view7f09061e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveUnreadCountTv = Utils.findRequiredViewAsType(source, R.id.live_unread_count_tv, "field 'liveUnreadCountTv'", AppCompatTextView.class);
    // etDebug is an AppCompatEditText bound as a field, while the tv_debug view near the end is
    // bound only for clicks and has no fragment field.
    target.etDebug = Utils.findRequiredViewAsType(source, R.id.et_debug, "field 'etDebug'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_voice, "field 'mTvPopVoice' and method 'onViewClicked'");
    target.mTvPopVoice = Utils.castView(view, R.id.tv_pop_voice, "field 'mTvPopVoice'", AppCompatTextView.class);
    view7f090ad0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user, "field 'mLlLianMaiUser'", LinearLayout.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", FrameLayout.class);
    // This id is written in camelCase, as are activityNormalView, livePKView, pkKillMoment and
    // redPacketRain below. R.id keeps the layout's spelling, so these ids must be written exactly
    // this way.
    view = Utils.findRequiredView(source, R.id.anchorLevelProgressView, "field 'mAnchorLevelProgressView' and method 'onViewClicked'");
    target.mAnchorLevelProgressView = Utils.castView(view, R.id.anchorLevelProgressView, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityNormalView = Utils.findRequiredViewAsType(source, R.id.activityNormalView, "field 'activityNormalView'", LiveActivityNormalView.class);
    view = Utils.findRequiredView(source, R.id.rank_banner_view, "field 'mRankBannerView' and method 'onViewClicked'");
    target.mRankBannerView = Utils.castView(view, R.id.rank_banner_view, "field 'mRankBannerView'", RankBannerView.class);
    view7f09076d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLivePKView, pkKillMoment and redPacketRain are custom view types bound field-only. Their
    // casts need exactly those classes, or subclasses, at these ids.
    target.mLivePKView = Utils.findRequiredViewAsType(source, R.id.livePKView, "field 'mLivePKView'", LivePKView.class);
    target.pkKillMoment = Utils.findRequiredViewAsType(source, R.id.pkKillMoment, "field 'pkKillMoment'", PKKillMomentView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.redPacketRain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    // From here on, views are bound for clicks only. The description names just the method,
    // nothing is stored on the fragment, and the view… field is the only reference kept, which
    // unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.live_ll_user, "method 'onViewClicked'");
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_leave_img, "method 'onViewClicked'");
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "method 'onViewClicked'");
    view7f090b08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reject and accept buttons share onViewClicked with every other view, so the handler must
    // tell btn_invite_reject from btn_invite_accept by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "method 'onViewClicked'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "method 'onViewClicked'");
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_chat_fl, "method 'onViewClicked'");
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. unbind detaches listeners from the same set of views, so any view added here
    // needs a view… field, a store line and a detach pair in unbind.
    view = Utils.findRequiredView(source, R.id.tv_debug, "method 'onViewClicked'");
    view7f090a39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up. An override must call it (CallSuper), and it may run
   * only once per binder.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first; the rest of the method works on the
    // local.
    LiveFragment target = this.target;
    // A second call finds target null and throws here before touching anything. For example,
    // unbind(); unbind(); fails on the second call with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below makes the binder count as unbound even if a later
    // line throws.
    this.target = null;

    // Nulls every view field the constructor assigned on the fragment, clickable or not. After
    // this, fragment code that reads them gets null, so it must not use them until the views are
    // bound again.
    target.realContentRl = null;
    target.contentRl = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.liveFollowImg = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.pubUnreadTv = null;
    target.mPlumFlowerRank = null;
    target.plumFlowerRankLayout = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.livePubRv = null;
    target.flPub = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.sendGiftProgress = null;
    target.enterAnimation = null;
    target.heartRl = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.commFloatLayout = null;
    target.giftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.slideView = null;
    target.mFamilyMembersView = null;
    target.mLlyFamilyMembersView = null;
    target.llyTop = null;
    target.mFamilyName = null;
      target.mFamilyMembersLayout = null;
      target.mFamilyMembersList = null;
      target.mRank = null;
      target.mLivePkImg = null;
      target.livePkImgExit = null;
      target.mRvAudienceA = null;
      target.mRvAudienceB = null;
    target.mLlcontribution = null;
    target.itemAudienceSimpleIvAvatarA = null;
    target.tvAnchorNameA = null;
    target.fbvPkVs = null;
    target.ivPkVs = null;
    target.tvAnchorNameB = null;
    target.itemAudienceSimpleIvAvatarB = null;
    target.rlPkLayout = null;
    target.llVsAnchorLeft = null;
    target.llVsAnchorRight = null;
    target.llFire = null;
    target.flBlueFireNumAdd = null;
    target.flRedFireNumAdd = null;
    target.fbvPkMatch = null;
    target.flMatchPk = null;
    target.ivAudienceAceA = null;
    target.flAudienceA = null;
    target.ivAudienceAceB = null;
    target.flAudienceB = null;
    target.tvTime = null;
    target.rlyResPacket = null;
    target.rlyRes = null;
    target.rlyRes01 = null;
    target.rlyRes02 = null;
    target.tvRedNum = null;
    target.tvRedNum01 = null;
    target.tvProgress = null;
    target.rlGift = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.livePubTv = null;
    target.rlyUserIm = null;
    target.ivAnchorIm = null;
    target.ivPopGift = null;
    target.flPkKeyboard = null;
    target.ivPopLiveGift = null;
    target.ivRedPacket = null;
    target.llySayHello = null;
    target.rlyPopAnchorView = null;
    target.ivSayHelloNead = null;
    target.ivPopAnchorHead = null;
    target.tvSayHelloName = null;
    target.tvSyaHelloMsg = null;
    target.ivActivity = null;
    target.ivActivity1 = null;
    target.rlyActivityView = null;
    target.mRlPKIcons = null;
    target.pbBar = null;
    target.llyRedpackTop = null;
    target.chTime = null;
    target.svgView = null;
    target.flActivity = null;
    target.tvCloseFont = null;
    target.liveOperateLl = null;
    target.livePubRl = null;
    target.llyTask = null;
    target.tvTitle = null;
    target.liveTaskBanner = null;
    target.vfView = null;
    target.tvActivityContent = null;
    target.llyWeekEntrance = null;
    target.rlyGuard = null;
    target.ivGuardHead = null;
    target.ivGuardHeadFrame = null;
    target.lianMaiUserLayout = null;
    target.rvLianMaiList = null;
    target.llyWishList = null;
    target.tvWishList = null;
    target.rlyWishListView = null;
    target.vfWishListView = null;
    target.ivWishView = null;
    target.llLianMaiStatus = null;
    target.civStatus = null;
    target.svLianMai = null;
    target.tvStatus = null;
    target.llyLianMaiInvite = null;
    target.tvAt = null;
    target.hsvHotKey = null;
    target.rvHotKey = null;
    target.llyRecommend = null;
    target.liveUnreadCountTv = null;
    target.etDebug = null;
    target.mTvPopVoice = null;
    target.mLlLianMaiUser = null;
    target.mFlParent = null;
    target.mAnchorLevelProgressView = null;
    target.activityNormalView = null;
    target.mRankBannerView = null;
    target.mLivePKView = null;
    target.pkKillMoment = null;
    target.redPacketRain = null;
    target.llWebView = null;

    // Each stored view loses its listener and then its reference. Removing the listener drops the
    // anonymous DebouncingOnClickListener, which holds the fragment through the captured target,
    // so the views no longer lead back to it. Every view… field is dereferenced without a null
    // check, which relies on the constructor having finished.
    view7f09056a.setOnClickListener(null);
    view7f09056a = null;
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
    view7f090756.setOnClickListener(null);
    view7f090756 = null;
    view7f09072c.setOnClickListener(null);
    view7f09072c = null;
      view7f0908b0.setOnClickListener(null);
      view7f0908b0 = null;
      view7f09062d.setOnClickListener(null);
      view7f09062d = null;
      view7f090156.setOnClickListener(null);
      view7f090156 = null;
      view7f090577.setOnClickListener(null);
      view7f090577 = null;
      view7f090578.setOnClickListener(null);
      view7f090578 = null;
      view7f090433.setOnClickListener(null);
      view7f090433 = null;
      view7f090434.setOnClickListener(null);
      view7f090434 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0907ff.setOnClickListener(null);
    view7f0907ff = null;
    view7f090800.setOnClickListener(null);
    view7f090800 = null;
    view7f090801.setOnClickListener(null);
    view7f090801 = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f0907fc.setOnClickListener(null);
    view7f0907fc = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
    view7f090a24.setOnClickListener(null);
    view7f090a24 = null;
      view7f0907f1.setOnClickListener(null);
      view7f0907f1 = null;
      view7f09053b.setOnClickListener(null);
      view7f09053b = null;
      view7f090634.setOnClickListener(null);
      view7f090634 = null;
      view7f0905bb.setOnClickListener(null);
      view7f0905bb = null;
      view7f090a10.setOnClickListener(null);
      view7f090a10 = null;
      view7f09061e.setOnClickListener(null);
      view7f09061e = null;
      view7f090ad0.setOnClickListener(null);
      view7f090ad0 = null;
      view7f0900ff.setOnClickListener(null);
      view7f0900ff = null;
      view7f09076d.setOnClickListener(null);
      view7f09076d = null;
      // These last views have no fragment field, so this is the only place their listeners are
      // removed.
      view7f090571.setOnClickListener(null);
      view7f090571 = null;
      view7f09056f.setOnClickListener(null);
      view7f09056f = null;
      view7f090b08.setOnClickListener(null);
      view7f090b08 = null;
      view7f090195.setOnClickListener(null);
      view7f090195 = null;
      view7f090194.setOnClickListener(null);
      view7f090194 = null;
      view7f09055a.setOnClickListener(null);
      view7f09055a = null;
      view7f090a39.setOnClickListener(null);
      // Final pair; it matches the last registration in the constructor, the tv_debug view.
      view7f090a39 = null;
  }
}
