/*
 * Shows a bottom sheet of moderation actions for one user in a live room. ManagePowerInfo decides
 * which rows appear, and ManageStatusInfo decides whether each toggle row offers the action or its
 * undo. onCreateDialog inflates the layout, binds the views through ButterKnife, sizes the window
 * and then fills the rows in initView, so both infos must be set by the constructor before the
 * dialog is created. Clicks go to onViewClick, which passes the chosen row's displayed text to the
 * registered UserManageListener, so the caller tells actions apart by that string. onDestroyView
 * releases the bindings made in onCreateDialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManagePowerInfo;
import os.imlive.miyin.data.model.ManageStatusInfo;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

public class RoomAdminManageUserDialog extends BaseDialog {

    public FragmentActivity mHost;

    /**
     * Decides which action rows are visible; when null, the layout's own visibility stays as
     * inflated.
     */
    public ManagePowerInfo managePowerInfo;

    /**
     * Decides whether each toggle row shows the action or its undo wording; when null, the
     * layout's own texts stay.
     */
    public ManageStatusInfo manageStatusInfo;

    /**
     * These view fields are filled by ButterKnife.bind in onCreateDialog and set to null again by
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_set_admin)
    public AppCompatTextView tvSetAdmin;
    @BindView(R.id.line_set_admin)
    public View liveSetAdmin;
    @BindView(R.id.tv_forbid_talk)
    public AppCompatTextView tvForbidTalk;
    @BindView(R.id.line_forbid_talk)
    public View lineForbidTalk;
    @BindView(R.id.tv_kicked_out)
    public AppCompatTextView tvKickedOut;
    @BindView(R.id.tv_add_black)
    public AppCompatTextView tvAddBlack;
    @BindView(R.id.line_kicked_out)
    public View lineKickedOut;

    /**
     * Kept so onDestroyView can clear the bindings; it stays null until onCreateDialog runs.
     */
    public Unbinder mUnbinder;

    /**
     * For the system, which recreates a showing dialog from its saved state; the host, the infos
     * and the listener are not in that state, so onCreate closes the recreated sheet.
     */
    public RoomAdminManageUserDialog() {
    }

    public RoomAdminManageUserDialog(FragmentActivity activity, ManagePowerInfo managePowerInfo, ManageStatusInfo manageStatusInfo) {
        this.mHost = activity;
        this.managePowerInfo = managePowerInfo;
        this.manageStatusInfo = manageStatusInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The allowing-state-loss variant avoids the exception a normal dismiss commit raises
            // once state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params are dropped, and the window size
        // set below decides the width instead.
        View dialogView = View.inflate(getActivity(), R.layout.dialog_room_admin_manage_user, null);
        mUnbinder = ButterKnife.bind(this, dialogView);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The width is the screen width minus DensityUtil.dp2px2(20), which leaves a margin at the
        // sides, and the height follows the content.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Must run after bind, because initView reads the bound views.
        initView();
        return dialog;
    }

    private void initView() {
        if (managePowerInfo != null) {
            // Each action row and its divider line are shown or hidden together, so no divider
            // remains for a missing row; the report, block and cancel rows are never hidden here.
            tvSetAdmin.setVisibility(managePowerInfo.isAdmin() ? View.VISIBLE : View.GONE);
            liveSetAdmin.setVisibility(managePowerInfo.isAdmin() ? View.VISIBLE : View.GONE);
            tvKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            lineKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
            lineForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
        }
        if (manageStatusInfo != null) {
            // Each toggle shows the undo wording when the user already has that status, e.g.
            // isAdmin true shows cancel_admin; this same text is later sent to the listener.
            tvSetAdmin.setText(manageStatusInfo.isAdmin() ? R.string.cancel_admin : R.string.set_admin);
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk() ? R.string.cancel_forbid_talk : R.string.forbid_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack() ? R.string.remove_black : R.string.add_black);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because mUnbinder is set only in onCreateDialog; after unbind the bound view
        // fields are null and must not be touched.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The toggle rows report their current text, so once the user is an admin the listener gets
     * the cancel_admin string rather than set_admin, while the kick and report rows send fixed
     * strings.
     */
    @OnClick({R.id.tv_report, R.id.tv_cancel, R.id.tv_set_admin, R.id.tv_forbid_talk, R.id.tv_kicked_out, R.id.tv_add_black})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_black:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvAddBlack.getText().toString());
                }
                break;
            case R.id.tv_cancel:
                // Cancel only closes the sheet and makes no listener call; the other rows leave
                // the sheet open.
                this.dismiss();
                break;
            case R.id.tv_forbid_talk:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvForbidTalk.getText().toString());
                }
                break;
            case R.id.tv_kicked_out:
                if (userManageListener != null) {
                    userManageListener.onItemClick(getResources().getString(R.string.kicked_out_room));
                }
                break;
            case R.id.tv_report:
                if (userManageListener != null) {
                    userManageListener.onItemClick(getResources().getString(R.string.report));
                }
                break;
            case R.id.tv_set_admin:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvSetAdmin.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * May be null, and then every action row does nothing; it is set after construction through
     * setUserManageListener.
     */
    public UserManageListener userManageListener;

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

    public interface UserManageListener {

        /**
         * Receives the tapped row's visible, localized text, so the caller must compare it against
         * the same string resources.
         */
        void onItemClick(String text);
    }

}
