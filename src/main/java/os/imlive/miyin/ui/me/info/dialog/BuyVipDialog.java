package os.imlive.miyin.ui.me.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.miyin.R;

/**
 * Bottom pay-way chooser for a purchase: shows the amount and an Alipay and a WeChat button.
 * judgeShow sets the listeners and the amount each time, so one instance can be shown again for
 * another order; the callers dismiss it from their listeners.
 */
public class BuyVipDialog extends Dialog {

    public ViewGroup mViewGroup;
    public TextView moneyTv;
    public View btnAliPay;
    public View btnWxPay;
    public View closeImg;

    public BuyVipDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_buy_vip, null);
        moneyTv = mViewGroup.findViewById(R.id.tv_money);
        btnAliPay = mViewGroup.findViewById(R.id.btn_ali_pay);
        btnWxPay = mViewGroup.findViewById(R.id.btn_wx_pay);
        closeImg = mViewGroup.findViewById(R.id.close_img);
        closeImg.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void judgeShow(View.OnClickListener aliClickListener, View.OnClickListener wxClickListener, String money) {
        moneyTv.setText(money);
        btnAliPay.setOnClickListener(aliClickListener);
        btnWxPay.setOnClickListener(wxClickListener);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (!isShowing()) {
                show();
            }
        }
    }
}
