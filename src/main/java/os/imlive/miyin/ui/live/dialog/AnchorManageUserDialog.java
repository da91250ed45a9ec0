package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManagePowerInfo;
import os.imlive.miyin.data.model.ManageStatusInfo;

/**
 * Bottom sheet of the actions the anchor takes on a user in the room: set/cancel admin, forbid
 * talk, kick out, black list, report, and the room's member management. The listener receives the
 * label of the tapped action; the callers match it against the same string resources. The rows it
 * shares with the admin's sheet are AdminManageUserDialog's.
 */
public class AnchorManageUserDialog extends AdminManageUserDialog {

    public AppCompatTextView tvSetAdmin;
    public AppCompatTextView tvMemberManage;

    public AnchorManageUserDialog(FragmentActivity activity, ManagePowerInfo managePowerInfo, ManageStatusInfo manageStatusInfo) {
        super(activity, managePowerInfo, manageStatusInfo);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_anchor_manage_user;
    }

    @Override
    protected void bindViews(View dialogView, View.OnClickListener click) {
        super.bindViews(dialogView, click);
        tvSetAdmin = dialogView.findViewById(R.id.tv_set_admin);
        tvMemberManage = dialogView.findViewById(R.id.tv_member_manage);
        tvSetAdmin.setOnClickListener(click);
        tvMemberManage.setOnClickListener(click);
    }

    @Override
    protected void initView() {
        super.initView();
        if (managePowerInfo != null) {
            tvSetAdmin.setVisibility(managePowerInfo.isAdmin() ? View.VISIBLE : View.GONE);
        }
        if (manageStatusInfo != null) {
            tvSetAdmin.setText(manageStatusInfo.isAdmin() ? R.string.cancel_admin : R.string.set_admin);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_member_manage) {
            if (userManageListener != null) {
                ((UserManageListener) userManageListener).onMemberManageClick();
            }
            return;
        }
        super.onViewClick(view);
    }

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

    public interface UserManageListener extends AdminManageUserDialog.UserManageListener {

        void onMemberManageClick();
    }
}
