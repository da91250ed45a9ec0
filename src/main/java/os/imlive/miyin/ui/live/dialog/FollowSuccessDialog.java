/*
 * Builds a centered dialog in the constructor with the anchor's head image and two buttons;
 * judgeShow attaches the content and shows it. Either button dismisses the dialog and then reports
 * through OnFollowOkListener: true for open, false for cancel. Touches outside do not close it. A
 * back press can still cancel it, in which case the listener is not called.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import os.imlive.miyin.R;
import os.imlive.miyin.util.DensityUtil;

/**
 * Shown after following the anchor while the app's notifications are off: the anchor's head and
 * the offer to turn notifications on, so the user hears when the anchor goes live. The answer
 * (open or not) goes to OnFollowOkListener.
 */
public class FollowSuccessDialog extends Dialog {

    public Activity activity;

    public ViewGroup mViewGroup;

    public OnFollowOkListener onFollowOkListener;

    public FollowSuccessDialog(@NonNull Activity activity, String anchorHead) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_follow_success, null);
        ImageView civHead = mViewGroup.findViewById(R.id.civ_head);
        // With a null or empty head URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(anchorHead)) {
            Glide.with(activity).load(anchorHead).into(civHead);
        }
        mViewGroup.findViewById(R.id.tv_open).setOnClickListener(v -> answer(true));
        mViewGroup.findViewById(R.id.tv_cancel).setOnClickListener(v -> answer(false));
        setCanceledOnTouchOutside(false);
    }

    private void answer(boolean open) {
        // Dismisses before notifying, so the listener can move to another screen while this dialog
        // is already closing.
        dismiss();
        if (onFollowOkListener != null) {
            onFollowOkListener.onOk(open);
        }
    }

    /**
     * Skips showing when the activity is null or finishing, so no window is attached to a closing
     * activity.
     */
    public void judgeShow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            // Width is the screen width minus dp2px2(60), leaving side margins around the centered
            // dialog; height wraps the content.
            window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(60), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            show();
        }
    }

    public void setOnFollowOkListener(OnFollowOkListener onFollowOkListener) {
        this.onFollowOkListener = onFollowOkListener;
    }

    public interface OnFollowOkListener {

        /**
         * open is true after the open button and false after cancel.
         */
        void onOk(boolean open);
    }
}
