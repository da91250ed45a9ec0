/*
 * Shows the sign-in result. It reads a SignResultInfo from the "data" argument and displays its
 * name and image in a centred dialog. onCreate stores the activity and data, and onCreateDialog
 * inflates and binds the layout and then fills it. Tapping the OK button dismisses the dialog, and
 * dismiss notifies OnDismissListener first. It can also show and hide its own LoadingDialog, which
 * is reused between calls.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lib.ui.common.display.util.DisplayHelper;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

/**
 * 签到弹窗
 */
public class SignInResultDialog extends BaseDialog {

  /**
   * This stays null when the arguments are absent, and then initViewData leaves the views as they
   * are.
   */
  public SignListInfo.SignResultInfo mData;
  public FragmentActivity context;
  @BindView(R.id.iv_image)
  public AppCompatImageView ivImage;
  @BindView(R.id.tv_num)
  public AppCompatTextView tvNum;
  @BindView(R.id.tv_ok)
  public AppCompatTextView tvOk;
  @BindView(R.id.ll_bg)
  public LinearLayout llBg;

  public Unbinder mUnbinder;
  public LoadingDialog mDialog;
  public Window mWindow;

  /**
   * The loading dialog is dismissed only if it was created, is attached and the activity is not
   * finishing.
   */
  private boolean checkNormally() {
    return mDialog != null && mDialog.isAdded() && !
        context.isFinishing();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    Bundle bundle = getArguments();
    if (bundle != null) {
      mData = (SignListInfo.SignResultInfo) bundle.getSerializable("data");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstance) {
    View view = View.inflate(getActivity(), R.layout.dialog_sign_in_result, null);
    // Binding has to come before initView, because initView writes to the bound fields.
    mUnbinder = ButterKnife.bind(this, view);

    Dialog dialog = new Dialog(context, R.style.Dialog);
    dialog.setContentView(view);
    mWindow = dialog.getWindow();
    // The dialog is 104dp narrower than the screen, which leaves 52dp per side when centred. That
    // makes it narrower than the 64dp-inset sign-in dialog.
    int width = DisplayHelper.getScreenWidth(context) - DensityUtil.dp2px(104);
    mWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    mWindow.setGravity(Gravity.CENTER);
    initView();
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  /**
   * A single LoadingDialog is created lazily and shown only when it is not already added, so
   * repeated calls do not stack.
   */
  public void showDialogWith(String message) {
    if (mDialog == null) {
      mDialog = new LoadingDialog();
      mDialog.setCancelable(true);
      mDialog.enableCancelable(true);
    }

    if (!mDialog.isAdded()) {
      mDialog.setArguments(LoadingDialog.newArgs(message));
      mDialog.show(context.getSupportFragmentManager(), "signInResultDialog");
    }
  }

  public void cancelDialog() {
    if (checkNormally()) {
      mDialog.dismissAllowingStateLoss();
    }
  }

  private void initView() {
    initViewData();
    // The styling runs after initViewData. It is applied whether or not result data is present.
    llBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signin_result));
    tvOk.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_main_bg));
    tvNum.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_color_end));
  }

  private void initViewData() {
    if (mData != null) {
      tvNum.setText(mData.getName());
      GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), mData.getImgUrl(), ivImage);
    }

  }

  @Override
  public void dismiss() {
    // The listener runs before super.dismiss, so it fires both for the OK button and for any
    // external call to dismiss.
    if (onDismissListener != null) {
      onDismissListener.onDismiss();
    }
    super.dismiss();
  }


  @OnClick(R.id.tv_ok)
  public void onViewClicked(View view) {
    // Only the OK button is bound to this handler, so the id check always passes for the clicks it
    // receives.
    if (view.getId() == R.id.tv_ok) {
      dismiss();
    }
  }


  public SignInResultDialog.OnDismissListener onDismissListener;

  public void setOnDismissListener(SignInResultDialog.OnDismissListener dismissListener) {
    this.onDismissListener = dismissListener;
  }


  public interface OnDismissListener {
    void onDismiss();
  }

}
