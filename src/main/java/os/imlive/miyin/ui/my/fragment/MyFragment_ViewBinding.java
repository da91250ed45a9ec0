/*
 * Wires a MyFragment to its inflated layout. The constructor looks up each view by resource id
 * under the given root, stores typed references in the fragment's fields, and attaches a debounced
 * click listener that passes every tap to the fragment's single onClick(View). Views that only
 * take clicks are kept in this binding's own fields, so their listeners can be removed later.
 * unbind() reverses all of this: it nulls the fragment's fields and detaches every listener, and
 * it may run only once per binding.
 */
package os.imlive.miyin.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.PrettyNumberView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. unbind sets it to null, and a later unbind uses that
     * null to detect a second call.
     */
    public MyFragment target;

    /**
     * These are the views that get a listener here, kept so unbind can clear each one. headPhoto,
     * setting, followLayout, fansLayout, tvVipMall, tvRichLevel and tvGlamourLevel also have
     * fragment fields. The other seven have none.
     */
    public View headPhotoView;
    public View headInfoLayoutView;
    public View tvEditView;
    public View settingView;
    public View intimateListLayoutView;
    public View tvMyGuardView;
    public View btMyRoomView;
    public View hrlPcoinView;
    public View hrlDiamondView;
    public View followLayoutView;
    public View fansLayoutView;
    public View tvVipMallView;
    public View tvRichLevelView;
    public View tvGlamourLevelView;

    /**
     * Runs on the UI thread after the layout is inflated into view. A required lookup throws
     * IllegalStateException naming the quoted field or method when the id is absent. The cast
     * forms also throw when the view is not of the stated class. So a layout change that drops or
     * retypes one of these ids fails here, at bind time.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View view) {
        this.target = target;
        // The head photo is both a field and a click target. It is found once, cast for the field,
        // and that same view receives the listener.
        View headPhoto = Utils.findRequiredView(view, R.id.civ_head_photo, "field 'mHeadPhoto' and method 'onClick'");
        target.mHeadPhoto = Utils.castView(headPhoto, R.id.civ_head_photo, "field 'mHeadPhoto'", CircleImageView.class);
        headPhotoView = headPhoto;
        // Every listener passes the clicked view itself, so MyFragment.onClick must tell the
        // sources apart by view id. The debouncing listener drops further clicks until its posted
        // re-enable step has run on the main thread.
        headPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mNickName = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'mNickName'", AppCompatTextView.class);
        target.mFollowCount = Utils.findRequiredViewAsType(view, R.id.tv_follow_count, "field 'mFollowCount'", AppCompatTextView.class);
        target.mFollowCountUnit = Utils.findRequiredViewAsType(view, R.id.tv_follow_count_unit, "field 'mFollowCountUnit'", AppCompatTextView.class);
        target.mFansCount = Utils.findRequiredViewAsType(view, R.id.tv_fans_count, "field 'mFansCount'", AppCompatTextView.class);
        target.mFansCountUnit = Utils.findRequiredViewAsType(view, R.id.tv_fans_count_unit, "field 'mFansCountUnit'", AppCompatTextView.class);
        target.mIntimateGoldPhoto = Utils.findRequiredViewAsType(view, R.id.civ_intimate_gold_photo, "field 'mIntimateGoldPhoto'", CircleImageView.class);
        target.mIntimateSilverPhoto = Utils.findRequiredViewAsType(view, R.id.civ_intimate_silver_photo, "field 'mIntimateSilverPhoto'", CircleImageView.class);
        target.mIntimateCopperPhoto = Utils.findRequiredViewAsType(view, R.id.civ_intimate_copper_photo, "field 'mIntimateCopperPhoto'", CircleImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mHeawear = Utils.findRequiredViewAsType(view, R.id.iv_headwear, "field 'mHeawear'", AppCompatImageView.class);
        target.prettyNumberView = Utils.findRequiredViewAsType(view, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
        target.llTop = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayoutCompat.class);
        // The iv_setting view is stored in the fragment field named imvSearch. The field name does
        // not follow the id, so trace this button by its id.
        View setting = Utils.findRequiredView(view, R.id.iv_setting, "field 'imvSearch' and method 'onClick'");
        target.imvSearch = Utils.castView(setting, R.id.iv_setting, "field 'imvSearch'", AppCompatImageView.class);
        settingView = setting;
        setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View followLayout = Utils.findRequiredView(view, R.id.follow_layout, "field 'followLayout' and method 'onClick'");
        target.followLayout = Utils.castView(followLayout, R.id.follow_layout, "field 'followLayout'", LinearLayoutCompat.class);
        followLayoutView = followLayout;
        followLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View fansLayout = Utils.findRequiredView(view, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
        target.fansLayout = Utils.castView(fansLayout, R.id.fans_layout, "field 'fansLayout'", LinearLayoutCompat.class);
        fansLayoutView = fansLayout;
        fansLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View vipMall = Utils.findRequiredView(view, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
        target.tvVipMall = Utils.castView(vipMall, R.id.tv_vip_mall, "field 'tvVipMall'", AppCompatTextView.class);
        tvVipMallView = vipMall;
        vipMall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View richLevel = Utils.findRequiredView(view, R.id.tv_rich_level, "field 'tvRichLevel' and method 'onClick'");
        target.tvRichLevel = Utils.castView(richLevel, R.id.tv_rich_level, "field 'tvRichLevel'", AppCompatTextView.class);
        tvRichLevelView = richLevel;
        richLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View glamourLevel = Utils.findRequiredView(view, R.id.tv_glamour_level, "field 'tvGlamourLevel' and method 'onClick'");
        target.tvGlamourLevel = Utils.castView(glamourLevel, R.id.tv_glamour_level, "field 'tvGlamourLevel'", AppCompatTextView.class);
        tvGlamourLevelView = glamourLevel;
        glamourLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These are plain fields with no click handling. tvPcoin and tvDiamond are text views
        // separate from the clickable hrl_pcoin and hrl_diamond rows bound below.
        target.mListRv = Utils.findRequiredViewAsType(view, R.id.rv_my, "field 'mListRv'", RecyclerView.class);
        target.tvPcoin = Utils.findRequiredViewAsType(view, R.id.tv_pcoin, "field 'tvPcoin'", AutofitTextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(view, R.id.tv_diamond, "field 'tvDiamond'", AutofitTextView.class);
        target.imvBg = Utils.findRequiredViewAsType(view, R.id.imv_bg, "field 'imvBg'", ImageView.class);
        // From here on the views are click-only. The description names just the method, no
        // fragment field is set, and the reference lives only in this binding.
        View headInfoLayout = Utils.findRequiredView(view, R.id.head_info_layout, "method 'onClick'");
        headInfoLayoutView = headInfoLayout;
        headInfoLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View edit = Utils.findRequiredView(view, R.id.tv_edit, "method 'onClick'");
        tvEditView = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View intimateListLayout = Utils.findRequiredView(view, R.id.intimate_list_layout, "method 'onClick'");
        intimateListLayoutView = intimateListLayout;
        intimateListLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View myGuard = Utils.findRequiredView(view, R.id.tv_my_guard, "method 'onClick'");
        tvMyGuardView = myGuard;
        myGuard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View myRoom = Utils.findRequiredView(view, R.id.bt_my_room, "method 'onClick'");
        btMyRoomView = myRoom;
        myRoom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View pcoin = Utils.findRequiredView(view, R.id.hrl_pcoin, "method 'onClick'");
        hrlPcoinView = pcoin;
        pcoin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View diamond = Utils.findRequiredView(view, R.id.hrl_diamond, "method 'onClick'");
        hrlDiamondView = diamond;
        diamond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Fragment fields are nulled first. Then each stored view loses its listener, because the
     * anonymous listeners capture target and would otherwise keep the fragment reachable from the
     * view tree.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // target is null only after an earlier unbind, so a second call skips this block and
        // reaches the exception below.
        if (target != null) {
            this.target = null;
            target.mHeadPhoto = null;
            target.mNickName = null;
            target.mFollowCount = null;
            target.mFollowCountUnit = null;
            target.mFansCount = null;
            target.mFansCountUnit = null;
            target.mIntimateGoldPhoto = null;
            target.mIntimateSilverPhoto = null;
            target.mIntimateCopperPhoto = null;
            target.refreshLayout = null;
            target.mHeawear = null;
            target.prettyNumberView = null;
            target.llTop = null;
            target.imvSearch = null;
            target.followLayout = null;
            target.fansLayout = null;
            target.tvVipMall = null;
            target.tvRichLevel = null;
            target.tvGlamourLevel = null;
            target.mListRv = null;
            target.tvPcoin = null;
            target.tvDiamond = null;
            target.imvBg = null;
            // Each stored view is non-null here because the constructor assigns all fourteen
            // before it returns.
            this.headPhotoView.setOnClickListener(null);
            this.headPhotoView = null;
            this.settingView.setOnClickListener(null);
            this.settingView = null;
            this.followLayoutView.setOnClickListener(null);
            this.followLayoutView = null;
            this.fansLayoutView.setOnClickListener(null);
            this.fansLayoutView = null;
            this.tvVipMallView.setOnClickListener(null);
            this.tvVipMallView = null;
            this.tvRichLevelView.setOnClickListener(null);
            this.tvRichLevelView = null;
            this.tvGlamourLevelView.setOnClickListener(null);
            this.tvGlamourLevelView = null;
            this.headInfoLayoutView.setOnClickListener(null);
            this.headInfoLayoutView = null;
            this.tvEditView.setOnClickListener(null);
            this.tvEditView = null;
            this.intimateListLayoutView.setOnClickListener(null);
            this.intimateListLayoutView = null;
            this.tvMyGuardView.setOnClickListener(null);
            this.tvMyGuardView = null;
            this.btMyRoomView.setOnClickListener(null);
            this.btMyRoomView = null;
            this.hrlPcoinView.setOnClickListener(null);
            this.hrlPcoinView = null;
            this.hrlDiamondView.setOnClickListener(null);
            this.hrlDiamondView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
