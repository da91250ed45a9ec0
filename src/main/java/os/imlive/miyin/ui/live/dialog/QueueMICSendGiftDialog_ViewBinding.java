/*
 * Binds the dialog layout's views into fields of QueueMICSendGiftDialog and sends clicks on nine
 * views to the dialog's single onViewClicked method. unbind undoes this. Views that both fill a
 * field and take clicks are looked up once, cast to the field type, and kept in a view field.
 * Views that only take clicks are kept only in a view field. Either way, unbind can later remove
 * the listener. Binding happens once in a constructor, and unbind may be called only once: a
 * second call throws.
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

public class QueueMICSendGiftDialog_ViewBinding implements Unbinder {

    /**
     * The dialog whose fields are filled. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    public QueueMICSendGiftDialog target;

    /**
     * Holds each view that received a click listener. Some of these views have no field on the
     * dialog, and unbind nulls the dialog's fields first, so these references are the only way to
     * reach the listeners later.
     */
    public View view7f090bb1;
    public View view7f0908b5;
    public View view7f0908ae;
    public View view7f0907f5;
    public View view7f0905a6;
    public View view7f090338;
    public View view7f090341;
    public View view7f0908b3;
    public View view7f0906f4;

    /**
     * Searches the dialog window's decor view, so the dialog's content must already be set.
     * Otherwise each required lookup below fails.
     */
    @UiThread
    public QueueMICSendGiftDialog_ViewBinding(QueueMICSendGiftDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueueMICSendGiftDialog_ViewBinding(final QueueMICSendGiftDialog target, View source) {
        this.target = target;

        View view;
        // The raw view is fetched first and cast afterwards because it is needed twice: once typed
        // for the field and once for the listener. The description names both field and method so
        // an error for a missing view says which binding failed.
        view = Utils.findRequiredView(source, R.id.vip_state_img, "field 'vipStateImg' and method 'onViewClicked'");
        target.vipStateImg = Utils.castView(view, R.id.vip_state_img, "field 'vipStateImg'", AppCompatImageView.class);
        view7f090bb1 = view;
        // Every listener here forwards to the same onViewClicked, so that method must tell the
        // views apart by their id. The debouncing base class ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field lookups with no listener. A missing view, or one of a different type than
        // the field, raises an error that names the field.
        target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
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
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The id ll_choose_send_gift and the field mLlChooseUser do not share a name. The link
        // between them exists only in this pairing, so renaming either one needs this line changed
        // too.
        view = Utils.findRequiredView(source, R.id.ll_choose_send_gift, "field 'mLlChooseUser' and method 'onViewClicked'");
        target.mLlChooseUser = Utils.castView(view, R.id.ll_choose_send_gift, "field 'mLlChooseUser'", LinearLayout.class);
        view7f0905a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imvSendUser = Utils.findRequiredViewAsType(source, R.id.imv_send_to_user, "field 'imvSendUser'", RoundImageView.class);
        target.imvSendAll = Utils.findRequiredViewAsType(source, R.id.imv_send_to_all, "field 'imvSendAll'", HTextView.class);
        target.tvSendUser = Utils.findRequiredViewAsType(source, R.id.tv_send_to_user, "field 'tvSendUser'", TextView.class);
        target.llyTips = Utils.findRequiredViewAsType(source, R.id.lly_tips, "field 'llyTips'", LinearLayout.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
        target.tvGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_gift_tips, "field 'tvGiftTips'", AppCompatTextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_send_gift, "field 'mSwitch'", TextSwitch.class);
        target.userType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'userType'", HTextView.class);
        target.mBlindBoxDetailView = Utils.findRequiredViewAsType(source, R.id.bBoxView, "field 'mBlindBoxDetailView'", BlindBoxDetailView.class);
        // From here on the views take clicks only. No dialog field is set, so the view field is
        // the only reference kept to them.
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
        // A click on outside_view also goes to onViewClicked, the same as the other buttons.
        view = Utils.findRequiredView(source, R.id.outside_view, "method 'onViewClicked'");
        view7f0906f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Removes the dialog's view references and the click listeners set up by the constructor.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work. That way, a
        // second call hits the null check and throws instead of running the cleanup twice.
        QueueMICSendGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor filled is nulled, so the dialog no longer holds these views.
        // Code that reads these fields after unbind gets null.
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
        target.mLlChooseUser = null;
        target.imvSendUser = null;
        target.imvSendAll = null;
        target.tvSendUser = null;
        target.llyTips = null;
        target.tvGiftName = null;
        target.tvGiftTips = null;
        target.mSwitch = null;
        target.userType = null;
        target.mBlindBoxDetailView = null;

        // Each listener captures the dialog. Detaching the listeners stops the views from keeping
        // the dialog alive, and the view fields are then nulled.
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
