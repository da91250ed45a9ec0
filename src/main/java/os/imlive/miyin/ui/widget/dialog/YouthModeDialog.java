package os.imlive.miyin.ui.widget.dialog;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import os.imlive.miyin.ui.me.setting.activity.YouthModeMainActivity;

/**
 * Daily youth-mode hint. "Enter youth mode" opens the youth-mode screen and reports true; "I
 * know" reports false.
 */
public class YouthModeDialog extends CommDialog {

    public interface OnClickViewListener {
        void onClickView(boolean state);
    }

    public AppCompatActivity activity;
    public OnClickViewListener onClickViewListener;

    public YouthModeDialog(AppCompatActivity context) {
        super(context);
        this.activity = context;
        // A back or outside tap closes it as 我知道了 does, so the window chain moves on.
        setOnCancelListener(d -> { if (onClickViewListener != null) onClickViewListener.onClickView(false); });
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    public void judgeShow() {
        showDialogComm(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, YouthModeMainActivity.class));
            if (onClickViewListener != null) onClickViewListener.onClickView(true);
        }, "为呵护未成年人健康成长，觅音星球特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。",
                v -> {
                    dismiss();
                    if (onClickViewListener != null) onClickViewListener.onClickView(false);
                }, "我知道了", "进入青少年模式", "青少年模式");
    }
}
