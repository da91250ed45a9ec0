package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.miyin.R;

/**
 * The shape the wheel pickers share (DatePickDialog, CommRoomStyleDialog): a MyDialogStyle dialog
 * that shows its content full width at the bottom of the screen, sliding in with BottomAnim.
 */
public class BottomPickDialog extends Dialog {

    public BottomPickDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public void showAtBottom(View content) {
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(content);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }
}
