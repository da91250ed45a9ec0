/*
 * Bottom-sheet menu of room actions: apply for certification, collect or uncollect, delete and
 * cancel. Callers configure it through setState, setAuthStatus and setFollow, then call judgeShow.
 * judgeShow applies owner visibility and the certification label to the views, then places them in
 * the window and shows it. The apply, collect and delete rows report to the onClickDialogListener
 * and then dismiss. Cancel only dismisses.
 */
package os.imlive.miyin.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.miyin.R;

public class RoomManageDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public ViewGroup mViewGroup;
    public TextView mTvRoomDialogManage;
    public TextView mTvRoomDialogApplyAuth;
    public TextView mTvRoomDialogCollect;
    public TextView mTvRoomDialogDelete;
    public TextView mTvRoomDialogCancel;
    public onClickDialogListener listener;
    /**
     * Read only by judgeShow. A value of -1 makes the apply row clickable, while 0 and 1 make it
     * non-clickable; any other value leaves its label and clickability unchanged. It starts at 0,
     * so without setAuthStatus the row cannot be clicked.
     */
    public int mAuthStatus;
    /**
     * initView sets the collect label while this is still false, so only setFollow changes the
     * label afterwards.
     */
    public boolean follow = false;

    /*是否为房间所有者*/
    public boolean isState;
    public final int id;

    public RoomManageDialog(@NonNull Context context, int id) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.id = id;
        initView();
    }


    /**
     * Runs once from the constructor, so every view field is non-null before setFollow or
     * judgeShow can run.
     */
    private void initView() {
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_room_manage, null);
        mTvRoomDialogManage = mViewGroup.findViewById(R.id.tv_room_dialog_manage);
        mTvRoomDialogApplyAuth = mViewGroup.findViewById(R.id.tv_room_dialog_apply_auth);
        mTvRoomDialogApplyAuth.setOnClickListener(this);
        mTvRoomDialogCollect = mViewGroup.findViewById(R.id.tv_room_dialog_collect);
        mTvRoomDialogCollect.setText(follow ? "取消收藏" : "收藏房间");
        mTvRoomDialogCollect.setOnClickListener(this);
        mTvRoomDialogDelete = mViewGroup.findViewById(R.id.tv_room_dialog_delete);
        mTvRoomDialogDelete.setOnClickListener(this);
        mTvRoomDialogCancel = mViewGroup.findViewById(R.id.tv_room_dialog_cancel);
        mTvRoomDialogCancel.setOnClickListener(this);
    }

    public void judgeShow() {
        // Only owners see the apply row, its divider and the delete row; for other users they
        // become GONE and take no space.
        if (isState) {
            mTvRoomDialogApplyAuth.setVisibility(View.VISIBLE);
            mViewGroup.findViewById(R.id.line_room_dialog_apply_auth).setVisibility(View.VISIBLE);
            mTvRoomDialogDelete.setVisibility(View.VISIBLE);
        } else {
            mTvRoomDialogApplyAuth.setVisibility(View.GONE);
            mViewGroup.findViewById(R.id.line_room_dialog_apply_auth).setVisibility(View.GONE);
            mTvRoomDialogDelete.setVisibility(View.GONE);
        }
        switch (mAuthStatus) {
            case -1:
                mTvRoomDialogApplyAuth.setText("申请认证");
                // The click listener set in initView already made the row clickable; the 0 and 1
                // cases turn this off so onClick no longer fires for it.
                mTvRoomDialogApplyAuth.setClickable(true);
                break;
            case 0:
                mTvRoomDialogApplyAuth.setText("申请认证中");
                mTvRoomDialogApplyAuth.setClickable(false);
                break;
            case 1:
                mTvRoomDialogApplyAuth.setText("已认证");
                mTvRoomDialogApplyAuth.setClickable(false);
                break;
        }
        // The views are configured before show, so the dialog opens with the correct rows and
        // labels; without a window nothing is shown.
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.BottomAnim;
            // Bottom gravity combined with BottomAnim docks the full-width panel at the bottom of
            // the screen.
            layoutParams.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // Actions are dispatched by view id, and the listener must be set before any action row is
        // tapped; each callback runs before dismiss.
        switch (v.getId()) {
            case R.id.tv_room_dialog_apply_auth:
                listener.onClickApplyAuth();
                dismiss();
                break;
            case R.id.tv_room_dialog_collect:
                listener.onClickCollect();
                dismiss();
                break;
            case R.id.tv_room_dialog_delete:
                listener.onClickDelete();
                dismiss();
                break;
            case R.id.tv_room_dialog_cancel:
                dismiss();
                break;
        }
    }

    public void setOnClickDialogListener(onClickDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Stored only; it takes effect on the next judgeShow.
     */
    public void setState(boolean state) {
        isState = state;
    }

    /**
     * Stored only, like setState, until judgeShow reads it.
     */
    public void setAuthStatus(int status) {
        this.mAuthStatus = status;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
        // Unlike the other setters, this updates the label at once, since the collect view already
        // exists from the constructor.
        mTvRoomDialogCollect.setText(follow ? "取消收藏" : "收藏房间");
    }

    public interface onClickDialogListener {

        void onClickApplyAuth();

        void onClickCollect();

        void onClickDelete();
    }
}
