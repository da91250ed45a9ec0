package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import g.c.b;
import g.c.c;

import os.imlive.miyin.R;

public class NewUserGiftDialog_ViewBinding implements Unbinder {
    public NewUserGiftDialog target;

    public View view7f090197;
    public View view7f090498;

    @UiThread
    public NewUserGiftDialog_ViewBinding(NewUserGiftDialog target, View source) {
        this.target = target;

        target.llyView = c.d(source, R.id.lly_view, "field 'llyView'", LinearLayout.class);
        target.btnRecharge = c.d(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.tvMsg = c.d(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        View view;
        view = c.c(source, R.id.btn_recharge_buy, "field 'btnRechargeBuy' and method 'onViewClicked'");
        target.btnRechargeBuy = c.a(view, R.id.btn_recharge_buy, "field 'btnRechargeBuy'", SimpleDraweeView.class);
        view7f090197 = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivImg = c.d(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        view = c.c(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090498 = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserGiftDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.llyView = null;
        target.btnRecharge = null;
        target.tvMsg = null;
        target.btnRechargeBuy = null;
        target.ivImg = null;

        view7f090197.setOnClickListener(null);
        view7f090197 = null;
        view7f090498.setOnClickListener(null);
        view7f090498 = null;
    }
}
