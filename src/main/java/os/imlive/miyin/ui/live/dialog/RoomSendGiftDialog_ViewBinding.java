/*
 * Binds the views of the gift-sending dialog layout to fields on a RoomSendGiftDialog and sends
 * clicks on eleven of those views to the dialog's single onViewClicked method. The constructor
 * looks up each id under a root view, casts the view to the declared field type, and stores it on
 * the dialog. Views that get a click listener are also kept in this binding's own fields. unbind
 * later uses those fields to detach the listeners, after clearing every view field it set on the
 * dialog. unbind must be called at most once after construction.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.GiftSlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.view.BlindBoxDetailView;
import os.imlive.miyin.ui.live.view.TextSwitch;

public class RoomSendGiftDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled in. It becomes null in unbind, and a null value is how a
     * second unbind call is detected.
     */
    public RoomSendGiftDialog target;
    /**
     * Each of these fields holds one view that was given a click listener. They exist so unbind
     * can remove those exact listeners. Views that only fill a dialog field are not kept here.
     */
    public View view7f090bb1;
    public View view7f0908b5;
    public View view7f0908ae;
    public View view7f0907f5;
    public View view7f0905a6;
    public View view7f0905a7;
    public View view7f090189;
    public View view7f090338;
    public View view7f090341;
    public View view7f0908b3;
    public View view7f0906f4;

    @UiThread
    public RoomSendGiftDialog_ViewBinding(RoomSendGiftDialog target) {
        // Uses the dialog window's decor view as the search root, so every id below is looked up
        // across the whole dialog. The dialog's content must already be in place, or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomSendGiftDialog_ViewBinding(final RoomSendGiftDialog target, View source) {
        // Stored before any lookup so unbind can later reach the same dialog.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is not under the root. The
        // description string names the field and method that need the view, for that error
        // message.
        view = Utils.findRequiredView(source, R.id.vip_state_img, "field 'vipStateImg' and method 'onViewClicked'");
        // castView throws if the found view is not an AppCompatImageView, so the layout type and
        // the field type must agree.
        target.vipStateImg = Utils.castView(view, R.id.vip_state_img, "field 'vipStateImg'", AppCompatImageView.class);
        // Kept in the binding as well as on the dialog, because unbind clears the dialog field
        // before it removes this listener.
        view7f090bb1 = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // triggers doClick at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views below call this same method. The dialog tells them apart by
                // the view passed in.
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType only fill a dialog field. They get no listener,
        // so unbind only has to null them.
        target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
        target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
        target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
        view7f0908b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'sendImg'", AppCompatImageView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
        target.sendFl = Utils.findRequiredViewAsType(source, R.id.send_fl, "field 'sendFl'", FrameLayout.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg' and method 'onViewClicked'");
        target.sendGiftGuideImg = Utils.castView(view, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'", AppCompatImageView.class);
        view7f0908ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.rly_knapsack, "field 'rlyKnapsack' and method 'onViewClicked'");
        target.rlyKnapsack = Utils.castView(view, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
        view7f0907f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llyTips = Utils.findRequiredViewAsType(source, R.id.lly_tips, "field 'llyTips'", LinearLayout.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
        target.tvGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_gift_tips, "field 'tvGiftTips'", AppCompatTextView.class);
        // The id ll_choose_send_gift fills mLlChooseUser, and the id ll_choose_user below fills
        // mLlChooseUser1. Keep this pairing if either id or field is renamed.
        view = Utils.findRequiredView(source, R.id.ll_choose_send_gift, "field 'mLlChooseUser' and method 'onViewClicked'");
        target.mLlChooseUser = Utils.castView(view, R.id.ll_choose_send_gift, "field 'mLlChooseUser'", LinearLayout.class);
        view7f0905a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imvSendUser = Utils.findRequiredViewAsType(source, R.id.imv_send_to_user, "field 'imvSendUser'", RoundImageView.class);
        target.tvSendUser = Utils.findRequiredViewAsType(source, R.id.tv_send_to_user, "field 'tvSendUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_user, "field 'mLlChooseUser1' and method 'onViewClicked'");
        target.mLlChooseUser1 = Utils.castView(view, R.id.ll_choose_user, "field 'mLlChooseUser1'", LinearLayout.class);
        view7f0905a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imvSendUser1 = Utils.findRequiredViewAsType(source, R.id.imv_send_to_user_1, "field 'imvSendUser1'", RoundImageView.class);
        target.tvSendUser1 = Utils.findRequiredViewAsType(source, R.id.tv_send_to_user_1, "field 'tvSendUser1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_user_detail, "field 'btUserDetail' and method 'onViewClicked'");
        target.btUserDetail = Utils.castView(view, R.id.bt_user_detail, "field 'btUserDetail'", HTextView.class);
        view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_send_gift, "field 'mSwitch'", TextSwitch.class);
        target.acivArrowLlChooseUser = Utils.findRequiredViewAsType(source, R.id.acivArrowLlChooseUser, "field 'acivArrowLlChooseUser'", AppCompatImageView.class);
        target.mBlindBoxDetailView = Utils.findRequiredViewAsType(source, R.id.bBoxView, "field 'mBlindBoxDetailView'", BlindBoxDetailView.class);
        // From here on, each view has only a click method and no dialog field. The binding field
        // is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.gift_exchange_img, "method 'onViewClicked'");
        view7f090338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_recharge_img, "method 'onViewClicked'");
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_ll, "method 'onViewClicked'");
        view7f0908b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click on outside_view also reaches onViewClicked. Any reaction to it, such as closing,
        // is decided by the dialog.
        view = Utils.findRequiredView(source, R.id.outside_view, "method 'onViewClicked'");
        view7f0906f4 = view;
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
        // The dialog is read into a local before the binding field is cleared, so its view fields
        // can still be nulled afterwards.
        RoomSendGiftDialog target = this.target;
        if (target == null) {
            // A second unbind, or an unbind after a failed construction that never set target,
            // ends up here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field set in the constructor leaves the dialog holding no references to
        // the bound views.
        target.vipStateImg = null;
        target.giftSlTab = null;
        target.giftTvDiamond = null;
        target.sendTv = null;
        target.sendImg = null;
        target.countTv = null;
        target.sendFl = null;
        target.viewPager = null;
        target.sendGiftGuideImg = null;
        target.llyKnapsack = null;
        target.rlyKnapsack = null;
        target.tvKnapsack = null;
        target.tvBottom = null;
        target.llContent = null;
        target.tvEmpty = null;
        target.llyTips = null;
        target.tvGiftName = null;
        target.tvGiftTips = null;
        target.mLlChooseUser = null;
        target.imvSendUser = null;
        target.tvSendUser = null;
        target.mLlChooseUser1 = null;
        target.imvSendUser1 = null;
        target.tvSendUser1 = null;
        target.btUserDetail = null;
        target.mSwitch = null;
        target.acivArrowLlChooseUser = null;
        target.mBlindBoxDetailView = null;

        // Each listener captures the dialog. Clearing it means the view no longer keeps the dialog
        // reachable, and clearing the field releases the view from this binding.
        view7f090bb1.setOnClickListener(null);
        view7f090bb1 = null;
        view7f0908b5.setOnClickListener(null);
        view7f0908b5 = null;
        view7f0908ae.setOnClickListener(null);
        view7f0908ae = null;
        view7f0907f5.setOnClickListener(null);
        view7f0907f5 = null;
        view7f0905a6.setOnClickListener(null);
        view7f0905a6 = null;
        view7f0905a7.setOnClickListener(null);
        view7f0905a7 = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f090338.setOnClickListener(null);
        view7f090338 = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f0908b3.setOnClickListener(null);
        view7f0908b3 = null;
        view7f0906f4.setOnClickListener(null);
        view7f0906f4 = null;
    }
}
