/*
 * Builds a bottom-anchored sheet of user-management actions and reports which action was tapped.
 * onCreateDialog inflates the layout named by layoutId, wires the rows through bindViews to
 * onViewClick, then calls initView to show or hide rows by the viewer's powers and to set their
 * labels by the user's current status. A subclass can override each of these three steps;
 * bindViews must run before initView, because initView writes to the fields that bindViews fills.
 * The chosen action leaves as a label string through UserManageListener.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManagePowerInfo;
import os.imlive.miyin.data.model.ManageStatusInfo;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * Bottom sheet of the actions a room admin takes on a user: forbid talk, kick out, black list and
 * report (setting admins is the anchor's, see AnchorManageUserDialog). The listener receives the
 * label of the tapped action; the callers match it against the same string resources.
 */
public class AdminManageUserDialog extends BaseDialog {

    public FragmentActivity mHost;

    /**
     * When this is null, initView leaves the kick and forbid-talk rows as visible as the layout
     * declares them.
     */
    public ManagePowerInfo managePowerInfo;

    /**
     * When this is null, the forbid-talk and black-list rows keep their layout text, so a tap on
     * them reports that text.
     */
    public ManageStatusInfo manageStatusInfo;

    public AppCompatTextView tvForbidTalk;
    public AppCompatTextView tvKickedOut;
    public AppCompatTextView tvAddBlack;

    public UserManageListener userManageListener;

    public AdminManageUserDialog(FragmentActivity activity, ManagePowerInfo managePowerInfo, ManageStatusInfo manageStatusInfo) {
        this.mHost = activity;
        this.managePowerInfo = managePowerInfo;
        this.manageStatusInfo = manageStatusInfo;
    }

    /**
     * Wires the views before building the Dialog, so initView runs on views that already exist.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), layoutId(), null);
        bindViews(dialogView, this::onViewClick);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The width is the screen width less DensityUtil.dp2px2(20), so the sheet stops short of
        // the screen edges.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // This runs last, after bindViews has filled the row fields it reads.
        initView();
        return dialog;
    }

    /** The sheet's layout; the anchor's sheet has more rows. */
    protected int layoutId() {
        return R.layout.dialog_admin_manage_user;
    }

    /**
     * Every row, including cancel and report, gets the same listener, so onViewClick picks the
     * action by view id alone.
     */
    protected void bindViews(View dialogView, View.OnClickListener click) {
        tvForbidTalk = dialogView.findViewById(R.id.tv_forbid_talk);
        tvKickedOut = dialogView.findViewById(R.id.tv_kicked_out);
        tvAddBlack = dialogView.findViewById(R.id.tv_add_black);
        tvForbidTalk.setOnClickListener(click);
        tvKickedOut.setOnClickListener(click);
        tvAddBlack.setOnClickListener(click);
        dialogView.findViewById(R.id.tv_report).setOnClickListener(click);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(click);
    }

    /**
     * Each row is hidden with GONE, not INVISIBLE, so the rows below move up. A row's label
     * follows the user's status: for a user already forbidden to talk, the row reads
     * cancel_forbid_talk.
     */
    protected void initView() {
        if (managePowerInfo != null) {
            tvKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
        }
        if (manageStatusInfo != null) {
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk() ? R.string.cancel_forbid_talk : R.string.forbid_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack() ? R.string.remove_black : R.string.add_black);
        }
    }

    /**
     * Cancel closes the sheet even when no listener is set. Every other row does nothing without
     * one.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        if (userManageListener == null) {
            return;
        }
        // Kick and report send fixed string resources, whatever text their rows show.
        if (id == R.id.tv_kicked_out) {
            userManageListener.onItemClick(getString(R.string.kicked_out));
        } else if (id == R.id.tv_report) {
            userManageListener.onItemClick(getString(R.string.report));
        } else {
            // The forbid-talk and black-list rows send their current text, which initView set from
            // the status. For a blacklisted user, a tap sends the remove_black label. The cast
            // requires the tapped view to be an AppCompatTextView.
            userManageListener.onItemClick(((AppCompatTextView) view).getText().toString());
        }
    }

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

    public interface UserManageListener {

        void onItemClick(String text);
    }
}
