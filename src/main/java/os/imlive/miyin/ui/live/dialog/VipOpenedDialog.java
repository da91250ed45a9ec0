/*
 * A full-screen fragment dialog announcing an opened VIP level, with an HTML-styled title and body
 * and a confirm button that closes it. onCreate keeps the host activity, onCreateDialog inflates,
 * binds and fills the layout, and onDestroyView releases the binding. A LoadingDialog can be shown
 * over it with showDialogWith and removed with cancelDialog, both through the host activity.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;

public class VipOpenedDialog extends BaseDialog {


    /**
     * Created on the first showDialogWith call and reused after that.
     */
    public LoadingDialog mDialog;

    /**
     * Set in onCreate. onCreateDialog, showDialogWith and cancelDialog all read it, so none of
     * them may run before onCreate.
     */
    public FragmentActivity context;

    public Unbinder mUnbinder;

    public Window mWindow;


    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    @BindView(R.id.rl_parent)
    public RelativeLayout rlParent;

    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView ivHeadWear;

    public void cancelDialog() {
        // dismissAllowingStateLoss dismisses even after the host has saved its state, where a
        // plain dismiss could throw.
        if (checkNormally()) mDialog.dismissAllowingStateLoss();
    }

    /**
     * True only when the loading dialog exists, is attached, and the host is not finishing;
     * otherwise cancelDialog does nothing.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        getArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_vip_opened, null);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        // context is already set here because onCreate runs before onCreateDialog.
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // The window fills the screen both ways, and the layout's content is centred by the
        // gravity below.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);
        // Runs after binding, so rlParent and the text views are already assigned.
        initViewData();
        return dialog;
    }

    private void initViewData() {
        rlParent.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into styled text, so only the middle part is
                // coloured.
                String Str = "尊贵的<font color='#683900'>" + "name" + "</font>vip等级";
                tvTitle.setText(Html.fromHtml(Str));
                // Each br tag becomes a line break, giving three lines.
                String Str1 = "您可享有xxx项特权，<br/> 赠送您xxx金币，<br/> 每日额外领xxx金币哦~";
                tvContent.setText(Html.fromHtml(Str1));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        // tv_sure is the only id wired to this handler, so any click here dismisses the dialog.
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Pairs with the bind in onCreateDialog; the null check covers a view destroyed before
            // any dialog was created.
            mUnbinder.unbind();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showDialogWith(String message) {
        // The cancel flags are set once, when the loading dialog is first created.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);

        }
        // Skipped while the loading dialog is already added, so a second call does not replace the
        // message or show it twice.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(message));
            mDialog.show(context.getSupportFragmentManager(), "vipOpenedDialog");
        }
    }
}
