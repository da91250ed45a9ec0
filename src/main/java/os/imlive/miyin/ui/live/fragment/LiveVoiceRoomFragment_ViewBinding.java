/*
 * Connects a LiveVoiceRoomFragment to the views of its inflated layout, and later releases them.
 * The constructor looks up each view by resource id under a given root view and checks its type.
 * It stores most views into fields of the fragment. For clickable views it attaches a debouncing
 * listener that forwards every click to the fragment's single onViewClicked method. Each of the 44
 * views that gets a listener is also kept in one of this class's own View fields, because unbind
 * still needs those views after the fragment's fields are cleared. unbind must run once after
 * construction: it nulls the fragment's view fields, then removes every listener and drops the
 * kept views, and a second call throws.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.live.widget.voice.BlindDateResultView;
import os.imlive.miyin.ui.live.widget.voice.BlindDateRoomTemplateView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinerUserItem;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;

/**
 * Implements Unbinder so that a caller holding it only through that interface can release every
 * binding without knowing the fragment type. Each instance binds exactly one fragment to one view
 * hierarchy.
 */
public class LiveVoiceRoomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment bound by the constructor. unbind clears it, and a null value is how unbind
   * recognises that the bindings were already released.
   */
  public LiveVoiceRoomFragment target;

  /**
   * Each view7f field keeps one view that received a click listener in the constructor. The first
   * 33 also go into a fragment field; the rest exist only here. unbind reads these fields, not the
   * fragment's, to detach the listeners, because by that point the fragment's fields are already
   * null.
   */
  public View view7f090571;

  public View view7f09056a;

  public View view7f090556;

  public View view7f0905c8;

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

  public View view7f09056c;

  public View view7f090580;

  public View view7f09048d;

  public View view7f0904ea;

  public View view7f0904eb;

  public View view7f0907fc;

  public View view7f090a24;

  public View view7f09053b;

  public View view7f0905bb;

  public View view7f090a10;

  public View view7f09061e;

  public View view7f090ad0;

  public View view7f0909f5;

  public View view7f0907ce;

  public View view7f090ace;

  public View view7f0903ff;

  public View view7f0905b5;

  /**
   * From this field down to the last one, the kept views have no matching field on the fragment,
   * so this class holds the only reference that can later clear their listeners.
   */
  public View view7f09056f;

  public View view7f090b08;

  public View view7f09049e;

  public View view7f09049f;

  public View view7f0904a1;

  public View view7f090a1e;

  public View view7f090195;

  public View view7f090194;

  public View view7f09055a;

  public View view7f090a39;

  public View view7f09057d;

  /**
   * Binds everything in one pass and must be called on the main thread, since it reads views and
   * installs listeners. source must be the root of a hierarchy that contains every required id
   * below. The first missing or mistyped view stops binding with an IllegalStateException.
   * Fragment fields assigned before that point stay set, and later ones stay untouched.
   */
  @UiThread
  public LiveVoiceRoomFragment_ViewBinding(final LiveVoiceRoomFragment target, View source) {
    // Stored first, so that unbind later has both the object whose fields it clears and the flag
    // that tells it whether release already happened.
    this.target = target;

    // One local reused for every view that also needs a listener or a kept reference. Views that
    // only fill a fragment field skip it and use findRequiredViewAsType directly.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The text
    // argument only feeds that error message, naming the field and the handler that needed the
    // view. For example, a layout without live_ll_user fails here with a message that mentions
    // mLiveVoiceLinerUserItem and onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_ll_user, "field 'mLiveVoiceLinerUserItem' and method 'onViewClicked'");
    // castView checks the found view against the requested class and throws IllegalStateException
    // on a mismatch, so a layout that puts some other view under this id fails at bind time rather
    // than on first use in the fragment.
    target.mLiveVoiceLinerUserItem = Utils.castView(view, R.id.live_ll_user, "field 'mLiveVoiceLinerUserItem'", LiveVoiceLinerUserItem.class);
    // Kept here because unbind nulls the fragment's mLiveVoiceLinerUserItem before it removes
    // listeners, and would otherwise have no way back to this view.
    view7f090571 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap reaches the handler once. That suppression is shared by all
    // such listeners, not kept per view. doClick is the callback it calls for an accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable for as long as it holds this listener. The clicked view is passed
        // through, which is how one handler receives the source of each of the 44 registrations.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used wherever no
    // listener is attached, so no reference to the view stays in this class.
    target.realContentRl = Utils.findRequiredViewAsType(source, R.id.real_content_rl, "field 'realContentRl'", FrameLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    // liveUidTv must be a PrettyNumberView or a subclass of it; any other class under live_uid_tv
    // stops binding here.
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", PrettyNumberView.class);
    target.imvIconLiang = Utils.findRequiredViewAsType(source, R.id.icon_liang, "field 'imvIconLiang'", ImageView.class);
    // liveFollowImg is cast to TextView, so any TextView subclass in the layout passes, while an
    // ImageView under live_follow_img would fail the cast.
    view = Utils.findRequiredView(source, R.id.live_follow_img, "field 'liveFollowImg' and method 'onViewClicked'");
    target.liveFollowImg = Utils.castView(view, R.id.live_follow_img, "field 'liveFollowImg'", TextView.class);
    view7f09056a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups run strictly in source order, so a missing tvTag stops the constructor before
    // liveAudienceRv and every later binding, including the listeners that follow.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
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
    // A whole LinearLayout is made clickable here. By standard Android touch dispatch, taps inside
    // its area that no clickable child consumes reach this listener.
    view = Utils.findRequiredView(source, R.id.ll_popularity, "field 'llPopularity' and method 'onViewClicked'");
    target.llPopularity = Utils.castView(view, R.id.ll_popularity, "field 'llPopularity'", LinearLayout.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", AppCompatTextView.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvFire'", AppCompatTextView.class);
    target.tvPopularityUnit = Utils.findRequiredViewAsType(source, R.id.tv_popularity_unit, "field 'tvPopularityUnit'", AppCompatTextView.class);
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
    // plumFlowerRankLayout gets its own listener, while the text view mPlumFlowerRank bound just
    // above has none and is kept only as a fragment field.
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout'", LinearLayout.class);
    view7f09072c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both banner views are required lookups, so the layout must contain both live_banner and
    // live_banner_webview for binding to complete.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_webview, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", RoomWebpAnimationView.class);
    // sendGiftProgress is both a custom view with its own class check and a click source. Its type
    // must be SendGiftProgressView before the listener is ever attached.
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
    // The two gift animation item views go into separate numbered fields rather than a collection,
    // and each needs its own id in the layout.
    target.roomGiftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1, "field 'roomGiftAnimationItemView1'", RoomGiftAnimationItemView.class);
    target.roomGiftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2, "field 'roomGiftAnimationItemView2'", RoomGiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", RoomGiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.mFamilyMembersView = Utils.findRequiredViewAsType(source, R.id.rv_family_members, "field 'mFamilyMembersView'", RecyclerView.class);
    target.mLlyFamilyMembersView = Utils.findRequiredViewAsType(source, R.id.lly_family_members, "field 'mLlyFamilyMembersView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_top, "field 'llyTop' and method 'onViewClicked'");
    target.llyTop = Utils.castView(view, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mFamilyName'", MyTextView.class);
    // mFamilyMembersLayout is clickable, while the neighbouring mFamilyMembersList and
    // mFamilyMembersView are bound without listeners.
    view = Utils.findRequiredView(source, R.id.bl_family_members, "field 'mFamilyMembersLayout' and method 'onViewClicked'");
    target.mFamilyMembersLayout = Utils.castView(view, R.id.bl_family_members, "field 'mFamilyMembersLayout'", LinearLayout.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFamilyMembersList = Utils.findRequiredViewAsType(source, R.id.family_members_layout, "field 'mFamilyMembersList'", LinearLayoutCompat.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRank'", AppCompatTextView.class);
    // mLivePkImg and livePkImgExit are two independent click sources that share the same handler;
    // only the view handed to onViewClicked differs between them.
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
    target.mRvAudienceA = Utils.findRequiredViewAsType(source, R.id.rv_audience_a, "field 'mRvAudienceA'", RecyclerView.class);
    target.mRvAudienceB = Utils.findRequiredViewAsType(source, R.id.rv_audience_b, "field 'mRvAudienceB'", RecyclerView.class);
    target.mLlcontribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'mLlcontribution'", LinearLayout.class);
    // The A and B avatar views are bound as a pair with mirrored ids. Each keeps its own view7f
    // reference so that unbind clears both listeners.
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
    // The fbv fields are Fresco SimpleDraweeView instances, checked by castView like any other
    // class.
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
    // flMatchPk is a FrameLayout click target. A tap on it forwards the FrameLayout itself, not
    // any child, to onViewClicked.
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
    // flAudienceA and flAudienceB are clickable containers, while the ace image views bound just
    // before each of them have no listener of their own.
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
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    // liveGiftImg and livePubTv, bound just below it, are separate click sources. Each is found,
    // cast and kept independently, so a missing one fails alone with its own message.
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
    target.livePubTv = Utils.castView(view, R.id.live_pub_tv, "field 'livePubTv'", MyTextView.class);
    view7f090580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyUserIm = Utils.findRequiredViewAsType(source, R.id.rly_user_im, "field 'rlyUserIm'", RelativeLayout.class);
    // ivAnchorIm is cast to MyTextView, so an image view placed under iv_anchor_im would fail this
    // check.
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
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_pk_keyboard, "field 'flPkKeyboard'", FrameLayout.class);
    // flPkKeyboard, bound between the two pop gift views, has no listener, so only two of these
    // three lookups leave a view7f reference.
    view = Utils.findRequiredView(source, R.id.iv_pop_live_gift, "field 'ivPopLiveGift' and method 'onViewClicked'");
    target.ivPopLiveGift = Utils.castView(view, R.id.iv_pop_live_gift, "field 'ivPopLiveGift'", AppCompatImageView.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llySayHello = Utils.findRequiredViewAsType(source, R.id.lly_say_hello, "field 'llySayHello'", LinearLayout.class);
    target.llyChangeBitrate = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate, "field 'llyChangeBitrate'", LinearLayout.class);
    target.llyChangeBitrateCenter = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_center, "field 'llyChangeBitrateCenter'", LinearLayout.class);
    target.llyChangeBitrateSuccess = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_success, "field 'llyChangeBitrateSuccess'", LinearLayout.class);
    // rlyPopAnchorView is clickable as a whole RelativeLayout, and the head image bound after it
    // has no listener.
    view = Utils.findRequiredView(source, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView' and method 'onViewClicked'");
    target.rlyPopAnchorView = Utils.castView(view, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView'", RelativeLayout.class);
    view7f0907fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSayHelloNead = Utils.findRequiredViewAsType(source, R.id.iv_say_hello_head, "field 'ivSayHelloNead'", CircleImageView.class);
    target.ivPopAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_anchor_head, "field 'ivPopAnchorHead'", CircleImageView.class);
    target.tvSayHelloName = Utils.findRequiredViewAsType(source, R.id.tv_say_hello_name, "field 'tvSayHelloName'", AppCompatTextView.class);
    target.tvSyaHelloMsg = Utils.findRequiredViewAsType(source, R.id.tv_sya_hello_msg, "field 'tvSyaHelloMsg'", AppCompatTextView.class);
    target.mRlPKIcons = Utils.findRequiredViewAsType(source, R.id.rl_pk_icons, "field 'mRlPKIcons'", RelativeLayout.class);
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
    target.liveOperateLl = Utils.findRequiredViewAsType(source, R.id.live_operate_ll, "field 'liveOperateLl'", LinearLayout.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", AppCompatImageView.class);
    // lianMaiUserLayout and llLianMaiStatus, bound just below it, are both clickable containers.
    // The list and status views found between and after them are plain lookups.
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
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    view7f090a10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // tvVoiceRoomSetting is cast to ImageView, so a TextView under tvVoiceRoomSetting would fail
    // the check even though both are views.
    view = Utils.findRequiredView(source, R.id.tvVoiceRoomSetting, "field 'tvVoiceRoomSetting' and method 'onViewClicked'");
    target.tvVoiceRoomSetting = Utils.castView(view, R.id.tvVoiceRoomSetting, "field 'tvVoiceRoomSetting'", ImageView.class);
    view7f0909f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linkerButtonView = Utils.findRequiredViewAsType(source, R.id.linkerButtonView, "field 'linkerButtonView'", LiveVoiceLinkerButtonView.class);
    // linkerView is the only binding here that tolerates absence. findOptionalViewAsType yields
    // null when the id is not under source, so fragment code must null-check linkerView, while
    // linkerButtonView above would throw instead.
    target.linkerView = Utils.findOptionalViewAsType(source, R.id.linkerView, "field 'linkerView'", LiveVoiceLinkerView.class);
    view = Utils.findRequiredView(source, R.id.rl_knock, "field 'mRlKnock' and method 'onViewClicked'");
    target.mRlKnock = Utils.castView(view, R.id.rl_knock, "field 'mRlKnock'", RelativeLayout.class);
    view7f0907ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImvKnock = Utils.findRequiredViewAsType(source, R.id.imv_knock, "field 'mImvKnock'", SimpleDraweeView.class);
    target.mTvKnock = Utils.findRequiredViewAsType(source, R.id.tv_knock, "field 'mTvKnock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_way, "field 'mTvPlayWay' and method 'onViewClicked'");
    target.mTvPlayWay = Utils.castView(view, R.id.tv_play_way, "field 'mTvPlayWay'", TextView.class);
    view7f090ace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgKnock = Utils.findRequiredViewAsType(source, R.id.bg_knock, "field 'bgKnock'", SimpleDraweeView.class);
    // These four custom views are required lookups with no listeners, so each must exist with its
    // exact class for the constructor to finish.
    target.mBlindDateResultView = Utils.findRequiredViewAsType(source, R.id.blindDateResultView, "field 'mBlindDateResultView'", BlindDateResultView.class);
    target.linkerButtonMenuView = Utils.findRequiredViewAsType(source, R.id.linkerButtonMenuView, "field 'linkerButtonMenuView'", LiveVoiceLinkerBottomMenuView.class);
    target.mBlindDateRoomTemplateView = Utils.findRequiredViewAsType(source, R.id.blindDateRoomTemplateView, "field 'mBlindDateRoomTemplateView'", BlindDateRoomTemplateView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", LiveVoiceIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.imv_relation_rule, "field 'mImvRelationRule' and method 'onViewClicked'");
    target.mImvRelationRule = Utils.castView(view, R.id.imv_relation_rule, "field 'mImvRelationRule'", ImageView.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heartbeat, "field 'llHeartbeat' and method 'onViewClicked'");
    target.llHeartbeat = Utils.castView(view, R.id.ll_heartbeat, "field 'llHeartbeat'", LinearLayout.class);
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The heartbeat image views use RoundImageView from the framework package and are plain
    // lookups beside the clickable llHeartbeat.
    target.imvHeartbeatLeft = Utils.findRequiredViewAsType(source, R.id.imv_heartbeat_left, "field 'imvHeartbeatLeft'", RoundImageView.class);
    target.imvHeartbeatRight = Utils.findRequiredViewAsType(source, R.id.imv_heartbeat_right, "field 'imvHeartbeatRight'", RoundImageView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.redPacketRain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    // From here on, views are bound only for clicks. The fragment has no field for them, so the
    // kept view7f reference is their sole handle, and the error text names only the method.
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
    // Each of the three bitrate close buttons gets its own listener instance, yet all three end in
    // the same handler call.
    view = Utils.findRequiredView(source, R.id.iv_close_bitrate, "method 'onViewClicked'");
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_center_bitrate, "method 'onViewClicked'");
    view7f09049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_success_bitrate, "method 'onViewClicked'");
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_bitrate, "method 'onViewClicked'");
    view7f090a1e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reject and accept buttons route into the same onViewClicked, so any difference in what they
    // do has to come from the view passed in.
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
    view = Utils.findRequiredView(source, R.id.tv_debug, "method 'onViewClicked'");
    view7f090a39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. If the constructor returns, every required id was found with the
    // right type and all 44 listeners are installed.
    view = Utils.findRequiredView(source, R.id.live_pub_expression, "method 'onViewClicked'");
    view7f09057d = view;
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
    // Read into a local so the field can be cleared at once, while the fragment stays reachable
    // for the nulling below.
    LiveVoiceRoomFragment target = this.target;
    // A repeat call stops here before touching any view, so each constructed binding supports
    // exactly one successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if anything below throws, the binding still counts as
    // released and a retry fails at the check above instead of repeating the work.
    this.target = null;

    // Dropping the fragment's view references lets the view hierarchy be collected while the
    // fragment itself stays alive. Fragment code that runs after this must expect these fields to
    // be null.
    target.mLiveVoiceLinerUserItem = null;
    target.realContentRl = null;
    target.contentRl = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.imvIconLiang = null;
    target.liveFollowImg = null;
    target.tvTag = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.llPopularity = null;
    target.tvPopularity = null;
    target.tvFire = null;
    target.tvPopularityUnit = null;
    target.pubUnreadTv = null;
    target.mPlumFlowerRank = null;
    target.plumFlowerRankLayout = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.livePubRv = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.sendGiftProgress = null;
    target.enterAnimation = null;
    target.heartRl = null;
    target.roomGiftAnimationItemView1 = null;
    target.roomGiftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.commFloatLayout = null;
    target.giftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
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
    target.rlGift = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.livePubTv = null;
    target.rlyUserIm = null;
    target.ivAnchorIm = null;
    target.ivPopGift = null;
    target.flPkKeyboard = null;
    target.ivPopLiveGift = null;
    target.llySayHello = null;
    target.llyChangeBitrate = null;
    target.llyChangeBitrateCenter = null;
    target.llyChangeBitrateSuccess = null;
    target.rlyPopAnchorView = null;
    target.ivSayHelloNead = null;
    target.ivPopAnchorHead = null;
    target.tvSayHelloName = null;
    target.tvSyaHelloMsg = null;
    target.mRlPKIcons = null;
    target.svgView = null;
    target.flActivity = null;
    target.tvCloseFont = null;
    target.liveOperateLl = null;
    target.livePubRl = null;
    target.ivProgress = null;
    target.lianMaiUserLayout = null;
    target.rvLianMaiList = null;
    target.llLianMaiStatus = null;
    target.civStatus = null;
    target.svLianMai = null;
    target.tvStatus = null;
    target.llyLianMaiInvite = null;
    target.tvAt = null;
    target.rvHotKey = null;
    target.llyRecommend = null;
    target.liveUnreadCountTv = null;
    target.etDebug = null;
    target.mTvPopVoice = null;
    target.mLlLianMaiUser = null;
    target.mFlParent = null;
    target.tvVoiceRoomSetting = null;
    target.linkerButtonView = null;
    // linkerView is nulled like the rest, whether or not the optional lookup found it.
    target.linkerView = null;
    target.mRlKnock = null;
    target.mImvKnock = null;
    target.mTvKnock = null;
    target.mTvPlayWay = null;
    target.bgKnock = null;
    target.mBlindDateResultView = null;
    target.linkerButtonMenuView = null;
    target.mBlindDateRoomTemplateView = null;
    target.indicatorView = null;
    target.mImvRelationRule = null;
    target.llHeartbeat = null;
    target.imvHeartbeatLeft = null;
    target.imvHeartbeatRight = null;
    target.redPacketRain = null;
    target.llWebView = null;

    // Listeners are removed through this class's own fields because the matching fragment fields
    // were nulled above. Removing them releases the fragment captured by each anonymous listener
    // from views that may outlive this binding.
    view7f090571.setOnClickListener(null);
    // Each kept view is dropped right after its listener is removed. Once unbind returns, this
    // object holds no views and no fragment.
    view7f090571 = null;
    view7f09056a.setOnClickListener(null);
    view7f09056a = null;
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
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
    view7f090a24.setOnClickListener(null);
    view7f090a24 = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f090a10.setOnClickListener(null);
    view7f090a10 = null;
    view7f09061e.setOnClickListener(null);
    view7f09061e = null;
    view7f090ad0.setOnClickListener(null);
    view7f090ad0 = null;
    view7f0909f5.setOnClickListener(null);
    view7f0909f5 = null;
    view7f0907ce.setOnClickListener(null);
    view7f0907ce = null;
    view7f090ace.setOnClickListener(null);
    view7f090ace = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
    // The views bound only for clicks are released the same way; without this step their listeners
    // would keep the fragment reachable from those views.
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f090b08.setOnClickListener(null);
    view7f090b08 = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f09049f.setOnClickListener(null);
    view7f09049f = null;
    view7f0904a1.setOnClickListener(null);
    view7f0904a1 = null;
    view7f090a1e.setOnClickListener(null);
    view7f090a1e = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090a39.setOnClickListener(null);
    view7f090a39 = null;
    view7f09057d.setOnClickListener(null);
    // After this last pair, every one of the 44 kept references is null, matching the 44 listeners
    // the constructor installed.
    view7f09057d = null;
  }
}
