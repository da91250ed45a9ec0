/*
 * Shows a small centred notice whose tv_agree button closes both the dialog and the host activity.
 * The constructor sets the content view. showDialog sizes and animates the window, attaches the
 * button handler, and shows the dialog unless the activity is finishing.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;

public final class KnockingDialog extends Dialog {
    /**
     * Must be an Activity, because showDialog casts it both to finish it and to check isFinishing.
     */
    public Context mContext;

    public KnockingDialog(@NotNull Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_knocking, null));
    }


    public final void showDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        // A content-sized, centred window.
        if (layoutParams != null) layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutParams != null) layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutParams != null) layoutParams.gravity = Gravity.CENTER;
        if (layoutParams != null) layoutParams.windowAnimations = R.style.animation_fade;
        if (window != null) window.setAttributes(layoutParams);

        // Each call to showDialog sets a fresh listener, replacing any earlier one.
        TextView textView = (HTextView) findViewById(R.id.tv_agree);
        if (textView != null)
            textView.setOnClickListener(view -> {
                dismiss();
                ((Activity) (mContext)).finish();
            });
        // Skips showing for an activity that is already finishing, since adding the dialog's
        // window then could fail.
        if (!((Activity) (mContext)).isFinishing())
            show();
    }
}
