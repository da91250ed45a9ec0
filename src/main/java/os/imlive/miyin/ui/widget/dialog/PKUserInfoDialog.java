/*
 * A plain Dialog that inflates and fills its layout in the constructor, but only attaches the
 * layout to the window and shows it in showDialogComm. The constructor with four click listeners
 * wires the buttons straight to the caller's listeners. The dismiss-listener form chains into that
 * constructor with a null close listener. It then rebinds close to dismiss and forwards each
 * dismiss to the BaseDialog listener. Taps outside the dialog never cancel it.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.PKInviteUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.loader.ImageLoader;

/**
 * A PK invitation: the inviting anchor's head, name and PK record, with reject, accept, hide and
 * close. Closing either calls its listener or, in the other form, tells the dismiss listener.
 */
public class PKUserInfoDialog extends Dialog {

    public final ViewGroup mViewGroup;
    public BaseDialog.OnDismissListener onDismissListener;

    public PKUserInfoDialog(FragmentActivity context, PKInviteInfo info, View.OnClickListener rejectListener,
                            View.OnClickListener acceptListener, View.OnClickListener hideListener,
                            View.OnClickListener closeListener) {
        super(context, R.style.MyDialogStyle);
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_pk_user_info, null);
        bind(info);
        mViewGroup.findViewById(R.id.tv_reject).setOnClickListener(rejectListener);
        mViewGroup.findViewById(R.id.tv_accept).setOnClickListener(acceptListener);
        mViewGroup.findViewById(R.id.tv_hide).setOnClickListener(hideListener);
        mViewGroup.findViewById(R.id.close_img).setOnClickListener(closeListener);
        setCanceledOnTouchOutside(false);
    }

    public PKUserInfoDialog(FragmentActivity context, PKInviteInfo info, View.OnClickListener rejectListener,
                            View.OnClickListener acceptListener, View.OnClickListener hideListener,
                            BaseDialog.OnDismissListener onDismissListener) {
        // The cast picks the View.OnClickListener constructor; a bare null would match both
        // constructors and not compile.
        this(context, info, rejectListener, acceptListener, hideListener, (View.OnClickListener) null);
        this.onDismissListener = onDismissListener;
        // Replaces the null close listener set by the chained constructor.
        mViewGroup.findViewById(R.id.close_img).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> {
            // The field is read at dismiss time, so a listener assigned later is still called.
            if (this.onDismissListener != null) this.onDismissListener.onDismiss();
        });
    }

    private void bind(PKInviteInfo info) {
        // Each level may be null. A missing user leaves the name and head at their layout
        // defaults, and a missing invite user also leaves the record.
        PKInviteUser inviteUser = info == null ? null : info.getPKInviteUser();
        UserBase user = inviteUser == null ? null : inviteUser.getUser();
        if (user != null) {
            ((TextView) mViewGroup.findViewById(R.id.tv_name)).setText(user.getName());
            ImageLoader.loadCircle(getContext(), user.getAvatar(), (RoundImageView) mViewGroup.findViewById(R.id.iv_head));
        }
        // The record joins the counts in order: for example, 10 times, 6 wins, 3 losses, 1 tie and
        // a streak of 2 gives "10场 6胜 3负 1平 · 连胜2".
        if (inviteUser != null) {
            ((TextView) mViewGroup.findViewById(R.id.tv_record)).setText(
                    inviteUser.getTimes() + "场 " + inviteUser.getWins() + "胜 " + inviteUser.getLose() + "负 "
                            + inviteUser.getTie() + "平 · 连胜" + inviteUser.getWinStreaks());
        }
    }

    public void showDialogComm() {
        Window window = getWindow();
        if (window == null) return;
        // Content is set here rather than in the constructor, so nothing appears until this call;
        // with no window it returns without showing.
        window.setContentView(mViewGroup);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }
}
