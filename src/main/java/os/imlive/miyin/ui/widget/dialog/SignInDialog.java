/*
 * Builds the sign-in dialog. It reads a SignListInfo from the "data" argument, shows its header
 * (avatar, name, content) and lays out one card per sign task across two rows. The card style
 * depends on each item's finish flag. onCreate must run before onCreateDialog, because the later
 * steps use the activity and data it stores. The bottom button reports the list's lid through
 * OnSignInListener. The dialog can also show and hide its own LoadingDialog, and it notifies
 * OnDismissListener when it is destroyed.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.ui.common.display.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GrayManager;

import app.image.GlideLoader;

/**
 * 签到dialog
 */
public class SignInDialog extends BaseDialog {
    /**
     * Sign task items in display order. It is never null after onCreate, because a missing list is
     * replaced by an empty one.
     */
    public List<SignListInfo.SignItemInfo> mData;
    public FragmentActivity context;
    /**
     * Deserialized from the "data" argument. It can stay null, so the header text and the sign-in
     * callback are skipped in that case.
     */
    public SignListInfo signListInfo;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAnchorHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvAnchorName;
    @BindView(R.id.tv_desc)
    public AppCompatTextView tvContent;
    @BindView(R.id.tv_signup)
    public AppCompatTextView tv_signup;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;
    @BindView(R.id.llName)
    public LinearLayoutCompat llName;
    @BindView(R.id.ll_sign)
    public LinearLayout llSign;

    /**
     * Returned by ButterKnife.bind in onCreateDialog. onDestroyView releases it, which clears the
     * bound view fields.
     */
    public Unbinder mUnbinder;
    /**
     * Created on the first showDialogWith call and reused after that. It stays null until then,
     * which checkNormally tests for.
     */
    public LoadingDialog mDialog;
    public Window mWindow;

    /**
     * The loading dialog is dismissed only if it was created, is currently attached and the host
     * activity is not finishing.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog, the item builder and the loading dialog all use this
        // activity.
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            signListInfo = (SignListInfo) bundle.getSerializable("data");
        }
        // Falls back to an empty list, so initViewData can iterate without a null check on the
        // task list.
        if (signListInfo != null && signListInfo.getUserSignTaskList() != null) {
            mData = signListInfo.getUserSignTaskList();
        } else {
            mData = new ArrayList<>();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        // Inflated with no parent, so the later addView calls give each child default LinearLayout
        // params.
        View view = View.inflate(getActivity(), R.layout.dialog_sign_in, null);
        //处理首页灰色
        if (SwitchConfig.Companion.get().getIndexGray() == 1){//1-开启
            GrayManager.getInstance().setLayerGrayType(view);
        }
        // Binding has to happen before initView, because initView and initViewData write to the
        // bound fields.
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        mWindow = dialog.getWindow();
        // The dialog is 64dp narrower than the screen, which leaves 32dp on each side when
        // centred. For example, if 1dp were 3px on a 1080px-wide screen, the width would be 1080 -
        // 192 = 888px.
        int width = DisplayHelper.getScreenWidth(context) - DensityUtil.dp2px(64);
        mWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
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
        // The null check covers the case where the view is destroyed before onCreateDialog bound
        // anything.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Only one loading dialog instance is kept. It gets fresh message arguments and is shown only
     * when it is not already added, so repeated calls never stack copies.
     */
    public void showDialogWith(String message) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }

        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(message));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go ahead even after the activity has saved its
     * state.
     */
    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    //加载签到数据
    private View getSignItemView(SignListInfo.SignItemInfo baseBean) {
        // Inflates a fresh card for each item. Text colour, check-mark drawable and content are
        // set on every call, whatever the state.
        View view = View.inflate(getActivity(), R.layout.layout_sign_item, null);
        AppCompatTextView tvNum = (AppCompatTextView) view.findViewById(R.id.tv_num);
        AppCompatImageView ivImage = (AppCompatImageView) view.findViewById(R.id.iv_image);
        AppCompatImageView ivAlreadySign = (AppCompatImageView) view.findViewById(R.id.iv_already_sign);
        AppCompatTextView tvDay = (AppCompatTextView) view.findViewById(R.id.tv_day);
        tvNum.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_color_end));
        ivAlreadySign.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_already_sign));
        // Flag 2 gets the highlighted background and full opacity. Flag 1 dims the icon and text
        // to 40% and shows the check mark. Any other value gets the plain style with no check
        // mark.
        if (baseBean.getFinishFlag() == 2) {//进行中
            //设置字体颜色
            tvDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
            tvDay.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signln_now_text));
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signln_now));
            ivImage.setAlpha(1.0f);
            tvNum.setAlpha(1.0f);
            ivAlreadySign.setVisibility(View.GONE);

        } else if (baseBean.getFinishFlag() == 1) {//已完成
            //设置字体颜色
            tvDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.signln_have_text));
            tvDay.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signln_have_text));
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signln_have));
            ivImage.setAlpha(0.4f);
            tvNum.setAlpha(0.4f);
            ivAlreadySign.setVisibility(View.VISIBLE);

        } else {
            //设置字体颜色
            tvDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.signln_have_text));
            tvDay.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signln_text));
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signln));
            //图标
            ivImage.setAlpha(1.0f);
            tvNum.setAlpha(1.0f);
            ivAlreadySign.setVisibility(View.GONE);
        }
        // The name goes to the label in the coloured strip, and the description goes to the text
        // under the icon.
        tvDay.setText(baseBean.getName());
        tvNum.setText(baseBean.getDescription());
        // The icon loads with a placeholder, so the card has an image before the URL resolves.
        GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), baseBean.getIcon(), ivImage);
        return view;
    }

    private void initView() {
        initViewData();

        tv_signup.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_main_bg));
        tv_signup.setText("进入直播间领取奖励");
        llBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_signin));
    }

    /**
     * Fills the header from signListInfo, then distributes the cards between the two rows.
     */
    private void initViewData() {
        if (signListInfo != null) {
            tvContent.setText(signListInfo.getContent());
            tvAnchorName.setText(signListInfo.getName());
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), signListInfo.getAvatar(), ivAnchorHead);
        }
        if (mData != null) {
            // Indices 0 to 3 fill the top row and everything after goes to the bottom row. With 7
            // items, the top row holds 4 cards and the bottom row holds 3 cards plus the spacer
            // added after the loop.
            for (int i = 0; i < mData.size(); i++) {
                View el = getSignItemView(mData.get(i));
                if (i < 4) {
                    ll_top.addView(el);
                    // The params are read back after addView because the row assigned them. Width
                    // 0 with weight 1 splits the row equally, and each card gets a 90dp height and
                    // a 10dp end margin.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) el.getLayoutParams();

                    layoutParams.setMarginEnd(DensityUtil.dp2px(10));
                    layoutParams.weight = 1;
                    layoutParams.height = DensityUtil.dp2px(90);
                    layoutParams.width = 0;
                } else {
                    ll_bottom.addView(el);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) el.getLayoutParams();
                    layoutParams.setMarginEnd(DisplayHelper.dpToPx(getActivity(), 10));
                    layoutParams.weight = 1;
                    layoutParams.height = DensityUtil.dp2px(90);
                    layoutParams.width = 0;
                }
            }
            // The transparent spacer has the same weight, height and margin as a card. With 3
            // bottom cards it fills the fourth slot, so those cards match the top row's width. It
            // is added even when the list is empty.
            View el = new View(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(90));
            layoutParams.setMarginEnd(DensityUtil.dp2px(10));
            layoutParams.weight = 1;
            el.setLayoutParams(layoutParams);
            el.setBackgroundColor(FloatingApplication.getInstance().getResources().getColor(R.color.transparent));
            ll_bottom.addView(el);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @OnClick(R.id.tv_signup)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_signup: {
                // Rapid repeat taps are ignored, so the listener fires at most once per burst.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                // The dialog does not dismiss itself here. The listener receives this dialog and
                // the lid and decides what happens next.
                if (onSignInListener != null && signListInfo != null) {
                    onSignInListener.onSignIn(this, signListInfo.getLid());
                }
            }
            break;
        }
    }


    @Override
    public void onDestroy() {
        // The listener fires before the superclass teardown, while the fragment is still intact.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.onDestroy();
    }

    /**
     * Both listeners are optional. Each call site checks for null before using them.
     */
    public OnSignInListener onSignInListener;
    public OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.onDismissListener = dismissListener;
    }

    public void setOnSignInListener(OnSignInListener onSignInListener) {
        this.onSignInListener = onSignInListener;
    }

    /**
     * Receives the dialog instance so the handler can dismiss it after acting on the lid.
     */
    public interface OnSignInListener {
        void onSignIn(BaseDialog dialog, int lid);
    }

    public interface OnDismissListener {
        void onDismiss();
    }


}
