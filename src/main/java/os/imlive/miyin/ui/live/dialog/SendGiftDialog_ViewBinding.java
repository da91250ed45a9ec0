/*
 * Attaches a SendGiftDialog's view fields and click handlers to the views found under a root view,
 * and later removes them. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on target. Eight clickable views are also kept in the view7f fields,
 * and each gets a debouncing listener that forwards to target.onViewClicked. unbind clears every
 * target field and detaches those listeners, and it may run only once per binding.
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

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.view.BlindBoxDetailView;
import os.imlive.miyin.ui.live.widget.MyTextView;

public class SendGiftDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; while it is non-null the bindings are live.
     */
    public SendGiftDialog target;

    /**
     * This field and the seven below hold the clickable views only so that unbind can remove their
     * click listeners.
     */
    public View view7f090bb1;

    public View view7f0908b5;

    public View view7f0908ae;

    public View view7f0907f5;

    public View view7f090338;

    public View view7f090341;

    public View view7f0908b3;

    public View view7f0906f4;

    @UiThread
    public SendGiftDialog_ViewBinding(SendGiftDialog target) {
        // Binds against the dialog's window decor view, so target must already have a window whose
        // content holds every required id; otherwise the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
        // The lookups run in order and stop at the first view that is missing or of the wrong
        // type, leaving the fields before it already set.
        this.target = target;

        View view;
        // The description string goes into the error message when the view is missing; this view
        // both fills a field and gets a click handler.
        view = Utils.findRequiredView(source, R.id.vip_state_img, "field 'vipStateImg' and method 'onViewClicked'");
        target.vipStateImg = Utils.castView(view, R.id.vip_state_img, "field 'vipStateImg'", AppCompatImageView.class);
        view7f090bb1 = view;
        // DebouncingOnClickListener suppresses a click that comes too close after a previous one,
        // so a rapid double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares target.onViewClicked, which must tell them apart by
                // the view passed in.
                target.onViewClicked(v);
            }
        });
        // Views the dialog only reads are looked up and cast in one step, with no listener.
        target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", MyTextView.class);
        target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
        target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
        view7f0908b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rly_knapsack, "field 'rlyKnapsack' and method 'onViewClicked'");
        target.rlyKnapsack = Utils.castView(view, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
        view7f0907f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.llyTips = Utils.findRequiredViewAsType(source, R.id.lly_tips, "field 'llyTips'", LinearLayout.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
        target.tvGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_gift_tips, "field 'tvGiftTips'", AppCompatTextView.class);
        target.mBlindBoxDetailView = Utils.findRequiredViewAsType(source, R.id.bBoxView, "field 'mBlindBoxDetailView'", BlindBoxDetailView.class);
        // From here on the views only get a click handler; the dialog has no field for them, so
        // this binding keeps the only reference.
        view = Utils.findRequiredView(source, R.id.gift_exchange_img, "method 'onViewClicked'");
        view7f090338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_recharge_img, "method 'onViewClicked'");
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_ll, "method 'onViewClicked'");
        view7f0908b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outside_view, "method 'onViewClicked'");
        view7f0906f4 = view;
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
        SendGiftDialog target = this.target;
        // A second call throws; target is nulled before the clean-up so a repeat call always fails
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the dialog's view fields so the dialog no longer holds the view tree after
        // unbinding.
        target.vipStateImg = null;
        target.giftSlTab = null;
        target.nameTv = null;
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
        target.llyTips = null;
        target.tvGiftName = null;
        target.tvGiftTips = null;
        target.mBlindBoxDetailView = null;

        // Removing each listener drops the anonymous handler, which holds target, from its view.
        view7f090bb1.setOnClickListener(null);
        view7f090bb1 = null;
        view7f0908b5.setOnClickListener(null);
        view7f0908b5 = null;
        view7f0908ae.setOnClickListener(null);
        view7f0908ae = null;
        view7f0907f5.setOnClickListener(null);
        view7f0907f5 = null;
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
