/*
 * Shows a reward popup filled from a notice object passed in the fragment arguments and, when the
 * confirm button is tapped, flies the image group toward a target point while shrinking it to
 * nothing, then closes. onCreate reads the arguments and fills in a default target point.
 * onCreateDialog inflates and binds the views and only then fills them, so the binding must come
 * first. A confirm tap with type 1 sets openTurntable, which dismiss checks before calling the
 * registered listener. A separate loading dialog can be shown and cancelled through the activity's
 * fragment manager.
 */
package os.imlive.miyin.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

/**
 * The BindView fields are assigned when ButterKnife.bind runs in onCreateDialog and set back to
 * null on unbind, which is why later callbacks null-check sdvImg.
 */
public class VipRewardDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    @BindView(R.id.rl_parent)
    public RelativeLayout rlParent;
    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.sdv_img)
    public SimpleDraweeView sdvImg;
    @BindView(R.id.rly_img)
    public RelativeLayout rlyImg;
    @BindView(R.id.iv_img_2)
    public AppCompatImageView ivImg2;
    public FragmentActivity context;
    public Unbinder mUnbinder;
    public LoadingDialog mDialog;
    public Window mWindow;
    /**
     * Stays null when the arguments carry no "data" entry, in which case initViewData closes the
     * dialog at once.
     */
    public LiveVipDailyNotice.VipDailyNotice mVipDailyNotice = null;
    /**
     * Target point for the fly-away animation in pixels; 0 means "not supplied" and is replaced in
     * onCreate, so a caller cannot ask for exactly 0.
     */
    public int mAnimEndX = 0;
    public int mAnimEndY = 0;
    public String title = "";
    /**
     * Set only by a confirm tap when type is 1; dismiss calls the listener only while this is
     * true.
     */
    public boolean openTurntable = false;
    public int type = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Every key is optional: a missing int falls back to 0 and a missing "data" leaves the
            // notice null.
            mVipDailyNotice = (LiveVipDailyNotice.VipDailyNotice) bundle.getSerializable("data");
            title = bundle.getString("title");
            mAnimEndX = bundle.getInt("animEndX", 0);
            mAnimEndY = bundle.getInt("animEndY", 0);
            type = bundle.getInt("type", 0);
        }

        Log.d("VipRewardDialog", "onCreate:animEndX" + mAnimEndX + " animEndY" + mAnimEndY);

        /**
         * 如果有传，就取传进来的值
         * 没传值 就取默认值
         */
        if (mAnimEndX == 0) {
            // Default is 33 dp in from the right edge, e.g. a 1080 px wide screen where 33 dp is
            // 99 px gives 981.
            mAnimEndX = DensityUtil.getScreenWidth() - DensityUtil.dp2px(33);

        }
        if (mAnimEndY == 0) {
            mAnimEndY = DensityUtil.getScreenHeight() - DensityUtil.dp2px(33);
        }
        Log.d("VipRewardDialog", "onCreate2:animEndX" + mAnimEndX + " animEndY" + mAnimEndY);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_vip_reward, null);
        mUnbinder = ButterKnife.bind(this, view);
        // context was set in onCreate, which runs before onCreateDialog.
        Dialog dialog = new Dialog(context, R.style.Dialog_Transparent50);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // The window fills the screen, so positions from getLocationInWindow line up roughly with
        // the screen-sized default target from onCreate.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);

        // Must run after ButterKnife.bind above, because it writes into the bound views.
        initViewData();
        return dialog;
    }

    private void initViewData() {
        if (mVipDailyNotice != null) {
            rlParent.setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(context, mVipDailyNotice.getImgUrl(), ivImg2);
            tvContent.setText(mVipDailyNotice.getText());
            tvTitle.setText(title);
            tvSure.setText(mVipDailyNotice.getButton());
            //播放webp动画
            startNetWebpAnim(mVipDailyNotice.getWebpUrl());
        } else {
            // Nothing to show, so the dialog is closed before it is ever displayed.
            dismiss();
        }
    }

    /**
     * Each offset moves the view's centre onto the target: target − left edge − half width. For a
     * target x of 981, a left edge of 300 and a width of 400, moveX = 981 − 300 − 200 = 481, so
     * the centre ends at 300 + 481 + 200 = 981. The half sizes come from rlyImg, which is the only
     * view passed in.
     */
    private void showAssignView(View vv) {
        int moveX;
        int moveY;

        //获取到View的位置
        int[] originalPos = new int[2];
        vv.getLocationInWindow(originalPos);
        moveX = mAnimEndX - originalPos[0] - rlyImg.getWidth() / 2;
        moveY = mAnimEndY - originalPos[1] - rlyImg.getHeight() / 2;
        Log.d("VipRewardDialog", "movex" + moveX + " movey" + moveY + " animEndX" + mAnimEndX + " animEndY" + mAnimEndY);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(vv, "translationX", 0.0F, moveX);
        animatorX.setDuration(600);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(vv, "translationY", 0.0F, moveY);
        animatorY.setDuration(600);
        // Both scales pass through 0.5 and reach 0 at 600 ms, the same moment the translation
        // reaches the target, so the image vanishes as it arrives.
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(vv, "ScaleY", 1.0F, 0.50F, 0.0F);
        scaleAnimatorY.setDuration(600);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(vv, "scaleX", 1.0F, 0.50F, 0.0F);
        scaleAnimatorX.setDuration(600);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, scaleAnimatorY, scaleAnimatorX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (sdvImg != null)
                    sdvImg.clearAnimation();
                // The dialog is dismissed before routing, so the listener check in dismiss runs
                // first; a null or empty popoUrl skips the jump.
                dismiss();
                if (mVipDailyNotice != null) {
                    if (!TextUtils.isEmpty(mVipDailyNotice.getPopoUrl())) {
                        PageRouter.jump(context, mVipDailyNotice.getPopoUrl());
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if(sdvImg != null)
                    sdvImg.clearAnimation();
                dismiss();
                break;
            case R.id.tv_sure:
                // type comes from the "type" argument; for any other value the listener is not
                // called on dismiss.
                if (type == 1) {
                    openTurntable = true;
                }
                // Disabling the button keeps a second tap from starting the animation again while
                // it is still running.
                view.setEnabled(false);
                // Shows the image loaded into ivImg2 by initViewData so it is visible during the
                // flight.
                ivImg2.setVisibility(View.VISIBLE);
                showAssignView(rlyImg);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void dismiss() {
        // The close button, a failed image load and the end of the animation all route through
        // here. The listener fires only after a confirm tap with type 1.
        super.dismiss();
        Log.e("VipRewardDialog", "dismiss" + openTurntable + "mVipRewardDismissListener" + mVipRewardDismissListener);
        if (mVipRewardDismissListener != null && openTurntable) {
            Log.e("VipRewardDialog", "onDismiss");
            mVipRewardDismissListener.onDismiss();
        }
    }

    public VipRewardDismissListener mVipRewardDismissListener = null;

    public void setVipRewardDismissListener(VipRewardDismissListener vipRewardDismissListener) {
        mVipRewardDismissListener = vipRewardDismissListener;
    }

    public interface VipRewardDismissListener {
        void onDismiss();
    }

    /**
     * Loads an animated image from the URL into sdvImg and plays it automatically. Nothing happens
     * on success, but a load failure closes the whole dialog. A null view or an empty URL returns
     * without loading.
     */
    private void startNetWebpAnim(String url) {
        if (sdvImg == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        ((PipelineDraweeControllerBuilder)
                controllerBuilder).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // The failure callback may arrive after unbind has cleared sdvImg, hence the
                // check.
                if (sdvImg != null)
                    sdvImg.clearAnimation();
                dismiss();
            }
        });
        AbstractDraweeController controller = controllerBuilder.build();
        sdvImg.setController(controller);
    }

    /**
     * Plays the animation bundled in the app's assets instead of one from the network.
     */
    private void startWebpAnim() {
        if (sdvImg == null) {
            return;
        }
        Uri uri = Uri.parse("asset:///vip_receive_reward.webp");
        ExtKt.loadLocal(sdvImg, uri);
    }

    /**
     * Creates one LoadingDialog the first time and reuses it. The isAdded check keeps it from
     * being added to the fragment manager twice, and each show replaces its arguments with the new
     * content.
     */
    public void showDialogWith(String content) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(content));
            mDialog.show(context.getSupportFragmentManager(), "vipRewardDialog");
        }
    }

    public void cancelDialog() {
        if (checkNormally()) mDialog.dismissAllowingStateLoss();
    }

    private boolean checkNormally() {
        // Dismisses only when the loading dialog exists, is attached, and the activity is not
        // finishing.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }
}
