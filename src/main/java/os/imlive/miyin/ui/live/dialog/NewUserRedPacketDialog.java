/*
 * A red-packet dialog that inflates its layout and wires its buttons in the constructor. It sets
 * that layout as content, sizes it and shows it only when judgeShow is called. The gift-giving
 * button notifies an optional OnGiftGivingListener and then dismisses; the close button only
 * dismisses. Callers construct the dialog, may set the listener, then call judgeShow.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import com.luck.picture.lib.tools.ScreenUtils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * 新用户红包 dialog
 */
public class NewUserRedPacketDialog extends Dialog {
    public Context context;
    public OnGiftGivingListener onGiftGivingListener;
    public View view;
    public Window mWindow;
    public LoadingDialog mDialog;
    public Unbinder mUnbinder;

    public NewUserRedPacketDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;

        // Inflated without a parent, so its size comes from the window layout set in judgeShow.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_red_packet, null);
        view.findViewById(R.id.iv_close_01).setOnClickListener(v -> dismiss());
        // The listener is read at click time, so one set after construction is still used. With no
        // listener the button only dismisses.
        view.findViewById(R.id.tv_gift_giving_01).setOnClickListener(v -> {
            if (onGiftGivingListener != null) {
                onGiftGivingListener.clickGiftGiving();
            }
            dismiss();
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void judgeShow() {
        Window window = getWindow();
        // With no window the dialog is neither laid out nor shown.
        if (window != null) {
            window.setContentView(view);
            mWindow = getWindow();

            // Width is the screen width minus 25dp and height is 1.2 times that. For example, on a
            // 1080px screen at density 3 the width is 1080 − 75 = 1005 and the height is 1206.
            int lastWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(25);

            mWindow.setLayout(
                    lastWidth,
                    (int) (lastWidth * 1.2));

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            // Zero decor padding keeps the visible content at exactly the size set above.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }

    public interface OnGiftGivingListener {
        void clickGiftGiving();
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }
}
