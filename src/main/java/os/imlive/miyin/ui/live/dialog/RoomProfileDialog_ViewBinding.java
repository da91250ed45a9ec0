/*
 * Connects a RoomProfileDialog to the views of its layout: the constructor looks up each required
 * view by id, stores it in a field of the dialog, and hooks eleven clickable views to the dialog's
 * onViewClicked through debouncing listeners. The binding keeps its own references to those
 * clickable views so that unbind can detach their listeners later. unbind clears the dialog's view
 * fields and those listeners, and it can succeed only once per binding.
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

public class RoomProfileDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; set in the constructor and nulled by unbind, which is how a second
     * unbind is detected.
     */
    public RoomProfileDialog target;

    /**
     * Views that received click listeners, one per clickable id, kept so unbind can remove each
     * listener; four of them (follow, chat, contact and icon relation) have no matching field on
     * the dialog.
     */
    public View avatarClickView;
    public View openVipClickView;
    public View manageClickView;
    public View guardClickView;
    public View trueLoveClickView;
    public View giftClickView;
    public View relationClickView;
    public View followClickView;
    public View chatClickView;
    public View contactClickView;
    public View iconRelationClickView;

    /**
     * Must run on the UI thread with source holding every listed id; a missing view, or one of the
     * wrong class, throws an exception whose message includes the description string given with
     * the lookup.
     */
    @UiThread
    public RoomProfileDialog_ViewBinding(RoomProfileDialog target, View source) {
        this.target = target;

        // A view that is both a field and a click target is found once, cast into the dialog's
        // field, remembered for unbind and then given its listener.
        View mAvatarIvView = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
        target.mAvatarIv = Utils.castView(mAvatarIvView, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        avatarClickView = mAvatarIvView;
        // DebouncingOnClickListener drops clicks that arrive too close behind an earlier one, so a
        // double tap reaches onViewClicked once; every listener here passes the tapped view on, so
        // onViewClicked can branch on its id.
        mAvatarIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields are found and cast in one call and get no listener, so unbind only
        // has to null them.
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
        View openVipImgView = Utils.findRequiredView(source, R.id.open_vip_img, "field 'openVipImg' and method 'onViewClicked'");
        target.openVipImg = Utils.castView(openVipImgView, R.id.open_vip_img, "field 'openVipImg'", AppCompatImageView.class);
        openVipClickView = openVipImgView;
        openVipImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View manageTvView = Utils.findRequiredView(source, R.id.manage_tv, "field 'manageTv' and method 'onViewClicked'");
        target.manageTv = Utils.castView(manageTvView, R.id.manage_tv, "field 'manageTv'", AppCompatTextView.class);
        manageClickView = manageTvView;
        manageTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewLine1 is kept as a plain View, so this lookup needs no cast.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
        target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
        target.vipBgImg = Utils.findRequiredViewAsType(source, R.id.vip_bg_img, "field 'vipBgImg'", AppCompatImageView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
        target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwear'", AppCompatImageView.class);
        target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
        target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
        target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
        target.tvWealthNum = Utils.findRequiredViewAsType(source, R.id.tv_wealth_num, "field 'tvWealthNum'", TextView.class);
        target.tvCharmNum = Utils.findRequiredViewAsType(source, R.id.tv_charm_num, "field 'tvCharmNum'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
        target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", TextView.class);
        View llyGuardView = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
        target.llyGuard = Utils.castView(llyGuardView, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
        guardClickView = llyGuardView;
        llyGuardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View llyTrueLoveView = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
        target.llyTrueLove = Utils.castView(llyTrueLoveView, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
        trueLoveClickView = llyTrueLoveView;
        llyTrueLoveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
        View tvGiftView = Utils.findRequiredView(source, R.id.profile_tv_gift, "field 'tvGift' and method 'onViewClicked'");
        target.tvGift = Utils.castView(tvGiftView, R.id.profile_tv_gift, "field 'tvGift'", TextView.class);
        giftClickView = tvGiftView;
        tvGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvRelation = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'rvRelation'", RecyclerView.class);
        View tvRelationView = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onViewClicked'");
        target.tvRelation = Utils.castView(tvRelationView, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        relationClickView = tvRelationView;
        tvRelationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
        target.tvGoto = Utils.findRequiredViewAsType(source, R.id.profile_tv_goto, "field 'tvGoto'", AppCompatTextView.class);
        // These four views are click targets only: they are found by id and given listeners but
        // never stored on the dialog, which is why their descriptions name just the method.
        View profileLlFollowView = Utils.findRequiredView(source, R.id.profile_ll_follow, "method 'onViewClicked'");
        followClickView = profileLlFollowView;
        profileLlFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View profileTvChatView = Utils.findRequiredView(source, R.id.profile_tv_chat, "method 'onViewClicked'");
        chatClickView = profileTvChatView;
        profileTvChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View profileTvContactView = Utils.findRequiredView(source, R.id.profile_tv_contact, "method 'onViewClicked'");
        contactClickView = profileTvContactView;
        profileTvContactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View iconRelationView = Utils.findRequiredView(source, R.id.icon_relation, "method 'onViewClicked'");
        iconRelationClickView = iconRelationView;
        iconRelationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomProfileDialog target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 35 view fields the constructor assigned, so the dialog keeps no references to
        // the old views.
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
        target.llExpend = null;
        target.tvGift = null;
        target.rvRelation = null;
        target.tvRelation = null;
        target.llRelation = null;
        target.tvGoto = null;

        // Each of the eleven stored click views loses its listener and is then dropped from this
        // binding.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        openVipClickView.setOnClickListener(null);
        openVipClickView = null;
        manageClickView.setOnClickListener(null);
        manageClickView = null;
        guardClickView.setOnClickListener(null);
        guardClickView = null;
        trueLoveClickView.setOnClickListener(null);
        trueLoveClickView = null;
        giftClickView.setOnClickListener(null);
        giftClickView = null;
        relationClickView.setOnClickListener(null);
        relationClickView = null;
        followClickView.setOnClickListener(null);
        followClickView = null;
        chatClickView.setOnClickListener(null);
        chatClickView = null;
        contactClickView.setOnClickListener(null);
        contactClickView = null;
        iconRelationClickView.setOnClickListener(null);
        iconRelationClickView = null;
    }
}
