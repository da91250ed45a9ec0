/*
 * Shows a full-width dialog with two choices. One choice just closes it; the other notifies an
 * OnStartTaskListener and then closes. The constructor builds and wires the view, but nothing is
 * displayed until judgeShow attaches the view to the window, stores the listener and calls show.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.miyin.R;

/**
 * @des 升级主播任务弹窗
 */
public class UpdateAnchorTaskDialog extends Dialog {
    public Activity activity;
    public ViewGroup mViewGroup;
    public OnStartTaskListener onStartTaskListener;

    public UpdateAnchorTaskDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        // Inflated with no parent, so the root's layout params are dropped; judgeShow sets the
        // window size instead.
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_task_update, null);
        mViewGroup.findViewById(R.id.tv_give_up).setOnClickListener((view) -> {
            dismiss();
        });
        // The listener runs before dismiss. If none was set, the tap only closes the dialog.
        mViewGroup.findViewById(R.id.tv_start_task).setOnClickListener((view) -> {
            if (onStartTaskListener != null) {
                onStartTaskListener.clickStartTask();
            }
            dismiss();
        });
        // A tap outside cancels the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * If the window is null nothing is shown, though the listener is still stored. Zeroing the
     * decor padding lets the MATCH_PARENT width reach the screen edges.
     */
    public void judgeShow(OnStartTaskListener onStartTaskListener) {
        this.onStartTaskListener = onStartTaskListener;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            this.show();
        }
    }
    public interface OnStartTaskListener {
        void clickStartTask();
    }
}
