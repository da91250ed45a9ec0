/*
 * Shows a centered, non-cancelable dialog that announces a super red packet with an amount in
 * diamonds. Tapping open swaps the closed panel for the opened one, logs an event, and slides the
 * result panel up 78 dp; when the slide ends it reveals the amount and notifies the listener.
 * Callers must set the amount through setData before onCreateDialog runs, because initView writes
 * the text only once. A separate loading dialog can be shown on the host activity and dismissed
 * through showDialogWith and cancelDialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;

public class SuperRedPacketDialog extends BaseDialog {
    @BindView(R.id.rly_open)
    public RelativeLayout rlyOpen;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_result)
    public LinearLayout llyResult;
    @BindView(R.id.lly_amount)
    public LinearLayout llyAmount;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;

    public Window mWindow;
    public Unbinder mUnbinder;
    /**
     * Captured in onCreate; onCreateDialog and the loading-dialog helpers use it, so it is null
     * before onCreate has run.
     */
    public FragmentActivity context;
    public LoadingDialog mDialog;
    /**
     * Read only in initView, so a value set after onCreateDialog never reaches the screen.
     */
    public long mAmount;
    public OnGiftGivingListener onGiftGivingListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateDialog builds its Dialog with this value, so it depends on onCreate having run
        // first.
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_super_red_packet, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomOutDialog);
        dialog.setContentView(view);
        // Neither back nor a touch outside closes the dialog; iv_close, through dismiss, is the
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mWindow = dialog.getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        mWindow.setDimAmount(0);
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full-width layout and centered gravity are applied again every time the dialog starts,
        // not only when it is built.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateDialog never bound the view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // With mAmount 500 the text is "500" followed directly by the diamond_unit string.
        tvAmount.setText(mAmount + getResources().getString(R.string.diamond_unit));
    }

    @OnClick({R.id.iv_open, R.id.iv_close})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_open:
                // Hides the unopened panel and shows the opened one before the slide begins.
                rlyOpen.setVisibility(View.GONE);
                rlyClose.setVisibility(View.VISIBLE);
                MobAgent.pushRoomSuperPacketOpen(getActivity());
                startResultView();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setData(long amount) {
        mAmount = amount;
    }

    private void startResultView() {
        int[] location = new int[2];
        llyResult.getLocationInWindow(location);

        // Moves llyResult from its laid-out position up by 78 dp converted to pixels; translation
        // does not change the layout of other views.
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(llyResult, "translationY",
                0, -DensityUtil.dp2px(78));

        // 组合动画
        AnimatorSet setAll = new AnimatorSet();
        setAll.playTogether(objectAnimatorY);
        // 设置动画时长
        setAll.setDuration(400);
        setAll.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after onDestroyView has unbound the views and nulled this
                // field, so it is checked first.
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
                // The listener is optional; when set, onRefreshRedPacket fires once the slide has
                // finished.
                if(onGiftGivingListener!=null){
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        setAll.start();
    }

    public void showDialogWith(String msg) {
        // The loading dialog is created once and reused; later calls only show it again.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }

        // Skipped while already added, so the same fragment is never shown twice and its message
        // is replaced only on a fresh show.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    public void cancelDialog() {
        if (checkNormally()) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host has saved
            // its state.
            mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        // Rules out a dialog that was never created, one not currently added, and a finishing
        // activity.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    public interface OnGiftGivingListener {
        void follow();

        void onRefreshRedPacket();
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }
}
