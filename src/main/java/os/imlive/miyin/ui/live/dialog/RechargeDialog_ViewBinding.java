/*
 * Fills RechargeDialog's four view fields from its layout and sends clicks on the two pay buttons
 * and buy_tv to onViewClicked. unbind nulls those fields, removes the three listeners, and throws
 * if called a second time.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class RechargeDialog_ViewBinding implements Unbinder {

    public RechargeDialog target;

    /**
     * The three clicked views, kept so unbind can remove their listeners. buy_tv has no dialog
     * field, so it is reachable only here.
     */
    public View view7f090190;
    public View view7f09019c;
    public View view7f09019f;

    @UiThread
    public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
        this.target = target;

        View view;
        target.rechargeRv = Utils.findRequiredViewAsType(source, R.id.recharge_rv, "field 'rechargeRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_ali_pay, "field 'btnAliPay' and method 'onViewClicked'");
        target.btnAliPay = Utils.castView(view, R.id.btn_ali_pay, "field 'btnAliPay'", LinearLayout.class);
        view7f090190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btnWxPay' and method 'onViewClicked'");
        target.btnWxPay = Utils.castView(view, R.id.btn_wx_pay, "field 'btnWxPay'", LinearLayout.class);
        view7f09019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AppCompatTextView.class);
        // buy_tv is bound for clicks only; no field is set on the dialog.
        view = Utils.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
        view7f09019f = view;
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
        // The target is cleared before the cleanup runs, so a repeated call throws instead of
        // nulling twice.
        RechargeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeRv = null;
        target.btnAliPay = null;
        target.btnWxPay = null;
        target.goldTv = null;

        // Each listener holds the dialog. Detaching them lets the dialog be released even if these
        // views live on.
        view7f090190.setOnClickListener(null);
        view7f090190 = null;
        view7f09019c.setOnClickListener(null);
        view7f09019c = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
    }
}
