/*
 * Shows a full-screen new-user gift offer and runs its purchase. The content starts hidden; each
 * onResume calls LiveViewModel.listBeauty, reveals the view and passes the first item to
 * setRechargeGiftData, which fills in the image, the HTML text and the button state. Tapping the
 * buy image records payId and opens BuyVipDialog, whose choices call rechargePay to create a
 * charge order through WalletViewModel and then start payment through PayUtils or PayWebUtils. A
 * later refresh that returns an empty list or a different item marks the shown item as bought
 * (status 1) and shows a success toast.
 */
package os.imlive.miyin.ui.live.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.image.Logger;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.BeautyListInfo;
import os.imlive.miyin.data.model.ChargeOrderInfo;
import os.imlive.miyin.data.model.WeChatPayBean;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.dialog.BuyVipDialog;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PayUtils;
import os.imlive.miyin.util.PayWebUtils;
import os.imlive.miyin.util.Rotate3DAnimation;
import os.imlive.miyin.util.StringUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.WalletViewModel;

public class NewUserGiftDialog extends BaseDialog {

    @BindView(R.id.lly_view)
    public LinearLayout llyView;
    @BindView(R.id.tv_msg)
    public AppCompatTextView tvMsg;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    @BindView(R.id.btn_recharge_buy)
    public SimpleDraweeView btnRechargeBuy;
    public FragmentActivity context;
    public Window mWindow;
    public View view;
    public List<BeautyListInfo> mData = new ArrayList<>();
    public RotateYAnimation animation;
    public AnimatorSet animationSet;
    public AnimatorSet as;
    /**
     * This is the item currently shown, kept across refreshes so that a purchase can be detected;
     * it stays null until setRechargeGiftData first runs.
     */
    public BeautyListInfo info;

    public Unbinder mUnbinder;
    public LiveViewModel mLiveViewModel;

    /**
     * Runs a 300 ms 3D turn around the Y axis. The pivot sits at the horizontal centre of the
     * screen and at its full height, which is the bottom edge. setAnimation is posted with zero
     * delay, so it runs after the end callback returns.
     */
    private void rotateOnYCoordinate(final View view, int fromDegrees, int toDegrees) {
        final float centerX = ScreenUtils.getScreenWidth(context) / 2.0f;
        final float centerY = ScreenUtils.getScreenHeight(context);
        final Rotate3DAnimation rotate3D = new Rotate3DAnimation(fromDegrees, toDegrees,
                centerX, centerY, 0.0f, Rotate3DAnimation.ROTATE_Y_AXIS, true);
        rotate3D.setDuration(300);
        view.startAnimation(rotate3D);

        rotate3D.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnimation();
                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * This is the same turn at 200 ms with no end listener; the animation is returned so the
     * caller can attach its own listener.
     */
    private Rotate3DAnimation rotateOnYCoordinate2(final View view, int fromDegrees, int toDegrees) {
        final float centerX = ScreenUtils.getScreenWidth(context) / 2.0f;
        final float centerY = ScreenUtils.getScreenHeight(context);
        final Rotate3DAnimation rotate3D = new Rotate3DAnimation(fromDegrees, toDegrees,
                centerX, centerY, 0.0f, Rotate3DAnimation.ROTATE_Y_AXIS, true);
        rotate3D.setDuration(200);
        view.startAnimation(rotate3D);
        return rotate3D;
    }

    /**
     * Loads the start and end light animations and gives each one a linear interpolator, so each
     * plays at constant speed.
     */
    private void setAnimation() {
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation_start);
        Animation hyperspaceJumpAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation_end);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        hyperspaceJumpAnimation1.setInterpolator(lin);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is used by onCreateDialog, initView, the screen-size lookups and the pay flow,
        // so it must be set here first.
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.dialog_new_user_gift, null);
        // The view stays hidden until the first listBeauty response, whether it succeeds or fails.
        view.setVisibility(View.GONE);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mWindow.setGravity(Gravity.CENTER);
        initView();
        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Id of the item last sent to payment; 0 means no purchase has started. Refreshed items are
     * compared against it to detect a completed purchase.
     */
    public long payId;

    private boolean isPaySuccess(BeautyListInfo d) {
        if (isExistId(d)) {
            return false;
        }
        if (payId == d.getId()) {
            info.setStatus(1);
            FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
            return true;
        }
        return false;
    }

    /**
     * When payId is 0 or below, this counts as a match. For example, payId 0 gives true with no
     * toast; payId 7 with d id 7 and status 1 shows the toast and returns true; payId 7 with d id
     * 9 returns false.
     */
    private boolean isExistId(BeautyListInfo d) {
        if (payId <= 0) {
            return true;
        }
        if (payId == d.getId()) {
            if (d.getStatus() == 1) {
                FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
            }
            return true;
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This re-queries on every resume, so returning to the dialog after paying can switch the
        // gift to its bought state.
        getRechargeGiftData();
    }

    public WalletViewModel walletViewModel;

    private void initView() {
        // Both ViewModels are scoped to the host activity, so they outlive this dialog and are
        // shared with the activity's other screens.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        walletViewModel = new ViewModelProvider(context).get(WalletViewModel.class);
        setAnimation();
        initBuyButton();
    }

    private void getRechargeGiftData() {
        // The response is observed with this fragment as the lifecycle owner; only the first item
        // of a non-empty successful list is shown.
        mLiveViewModel.listBeauty().observe(this, response -> {
            if (response.succeed()) {
                List<BeautyListInfo> data = response.getData();
                view.setVisibility(View.VISIBLE);
                if (data != null && data.size() > 0) {
                    setRechargeGiftData(data.get(0));
                } else {
                    // The listener hears about an empty list before the dialog chooses between
                    // closing and showing the bought state.
                    if (onNewUserGiftListener != null) {
                        onNewUserGiftListener.onGiftEmpty();
                    }
                    // With an empty list and nothing shown yet, the dialog toasts the server
                    // message and closes. With an empty list after an item was shown, that item is
                    // taken as bought.
                    if (info == null) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        dismiss();
                    } else {
                        info.setStatus(1);
                        FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
                        setRechargeGiftData(info);
                    }
                }
            } else {
                // On failure the card is still revealed, keeping any earlier content, and the
                // message is toasted.
                view.setVisibility(View.VISIBLE);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void initBuyButton() {
        Uri uri = Uri.parse("asset:///btn_recharge.webp");
        ExtKt.loadLocal(btnRechargeBuy, uri);
    }

    /**
     * The first call stores the item. After that, an item whose id equals payId replaces the
     * stored one, and any other id marks the stored item as bought and keeps displaying it. For
     * example, with item 5 shown, payId 5 and a response for id 8, item 5 gets status 1 and stays
     * on screen.
     */
    private void setRechargeGiftData(BeautyListInfo info) {
        if (this.info != null) {
            if (info.getId() == payId) {
                this.info = info;
            } else {
                this.info.setStatus(1);
                FloatingApplication.getInstance().showToast(getString(R.string.recharge_success));
            }
        } else {
            this.info = info;
        }
        ImageLoader.loadRect(context, this.info.getUrl(), ivImg);
        if (this.info != null) {
            // Status 1 shows btnRecharge; any other status shows btnRechargeBuy, which is the only
            // one of the two wired to the purchase click.
            if (this.info.getStatus() == 1) {
                btnRecharge.setVisibility(View.VISIBLE);
                btnRechargeBuy.setVisibility(View.GONE);
            } else {
                btnRecharge.setVisibility(View.GONE);
                btnRechargeBuy.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(this.info.getContent())) {
                tvMsg.setText(Html.fromHtml(this.info.getContent()));
            }
        }
    }

    @OnClick(value = {R.id.btn_recharge_buy, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_recharge_buy:
                // Only an item with status 0 can be bought; a null item or any other status
                // ignores the tap.
                if (info == null || info.getStatus() != 0) {
                    break;
                }
                // payId records which item is being paid for, so the next refresh can tell whether
                // that item changed.
                payId = info.getId();
                // The price is formatted by StringUtils.getMoney, and the WX and Ali codes become
                // the two payment choices in BuyVipDialog.
                showBuyVipDialog(StringUtils.getMoney(info.getActivityPrice()), info.getWxCode(), info.getAliCode());
                MobAgent.pushClickRoomNoviceGiftRecharge(getActivity());
                break;
        }
    }

    public PayWebUtils payWebUtils;
    public LoadingDialog mDialog;

    /**
     * A single LoadingDialog is reused; while it is added nothing happens, so the first message
     * stays on screen.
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
     * The WX choice starts the charge as type 1 and then closes BuyVipDialog; the Ali choice
     * closes it first and uses type 2.
     */
    private View.OnClickListener getWxClickListener(String code) {
        return v -> {
            rechargePay(1, code);
            buyVipDialog.dismiss();
        };
    }

    private View.OnClickListener getAliClickListener(String code) {
        return v -> {
            buyVipDialog.dismiss();
            rechargePay(2, code);
        };
    }

    public boolean loading;

    /**
     * loading blocks a second charge while one is in flight, and handleCharge clears it. The order
     * is created with anchorUid when that is non-zero. The responses are observed with the
     * activity as owner, so they still arrive after the pop-up dialogs close.
     */
    private void rechargePay(int type, String code) {
        if (loading) {
            return;
        }
        loading = true;
        showDialogWith(context.getString(R.string.loading_pay_info));
        if (FloatingApplication.getInstance().anchorUid != 0L) {
            walletViewModel.createCharge(code, FloatingApplication.getInstance().anchorUid)
                    .observe(context, response -> handleCharge(response, type));
        } else {
            walletViewModel.createCharge(code)
                    .observe(context, response -> handleCharge(response, type));
        }
    }

    /**
     * loading is cleared before the response is checked, whatever the outcome. On success, an
     * empty url means a direct SDK payment using the order's parameters; otherwise a web pay page
     * opens through PayWebUtils.
     */
    private void handleCharge(BaseResponse<ChargeOrderInfo> response, int type) {
        cancelDialog();
        loading = false;
        if (response.succeed()) {
            ChargeOrderInfo info = response.getData();
            String url = info.getUrl();
            if (payWebUtils == null) {
                payWebUtils = new PayWebUtils(getActivity());
            }
            Logger.logInfo(url);
            // type 1 is WeChat pay, anything else is Alipay
            if (type == 1) {
                if (TextUtils.isEmpty(url)) {
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
                    PayUtils.weiChatPayData(wxApi, info.getWxpayParam());
                } else {
                    // The order's referer is set before the page loads, and only on the type 1 web
                    // path.
                    payWebUtils.setPayReferer(info.getRefererUrl());
                    payWebUtils.showHtmlPayViewWX(url);
                }
            } else {
                if (TextUtils.isEmpty(url)) {
                    // This path passes the order's sign. Both callbacks do nothing, so the outcome
                    // shows up through the onResume refresh.
                    PayUtils.aliPayData(context, info.getSign(), new PayUtils.OnPaySuccessListener() {
                        @Override
                        public void onPaySuccess() {
                        }

                        @Override
                        public void onPayError() {

                        }
                    });
                } else {
                    payWebUtils.showHtmlPayView(url);
                }
            }
        } else {
            // A failed order closes the whole gift dialog.
            dismiss();
        }
    }

    public BuyVipDialog buyVipDialog;

    /**
     * One BuyVipDialog is created and reused; judgeShow takes the Ali listener first, then the WX
     * listener, then the price.
     */
    private void showBuyVipDialog(String money, String wxCode, String aliCode) {
        if (buyVipDialog == null) {
            buyVipDialog = new BuyVipDialog(getActivity());
        }
        buyVipDialog.judgeShow(getAliClickListener(aliCode), getWxClickListener(wxCode), money);
    }

    private boolean checkNormally(){
        // Dismissing is attempted only when the loader exists, is attached, and its activity is
        // not finishing.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    public OnNewUserGiftListener onNewUserGiftListener;

    public void setOnNewUserGiftListener(OnNewUserGiftListener d) {
        onNewUserGiftListener = d;
    }

    /**
     * Host callback; onGiftEmpty fires when listBeauty returns an empty list.
     */
    public interface OnNewUserGiftListener {
        void onWxPay(WeChatPayBean bean);

        void onAliPay(String url);

        void onGiftEmpty();
    }

    /**
     * Turns a view from 0 to 90 degrees around its Y axis; for example, at interpolatedTime 0.5
     * the angle is 45 degrees. OvershootInterpolator briefly pushes interpolatedTime past 1, so
     * the turn goes beyond 90 before it settles. Both pivot coordinates use half the width.
     */
    public class RotateYAnimation1 extends Animation {

        public Camera camera = new Camera();
        public int centerX, centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = centerY = width / 2;
            setInterpolator(new OvershootInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            camera.save();
            camera.setLocation(0, 0, 180);
            //Y轴旋转0到90度
            camera.rotateY(90 * interpolatedTime);
            camera.getMatrix(matrix);
            //将图像处理到正中央
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    public class RotateYAnimation extends Animation {

        public Camera camera = new Camera();
        public int centerX, centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = centerY = width / 2;
            setInterpolator(new OvershootInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            camera.save();
            camera.setLocation(0, 0, 180);
            //Y轴旋转90到0度
            camera.rotateY(90 - 90 * interpolatedTime);
            camera.getMatrix(matrix);
            //将图像处理到正中央
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }
}
