/*
 * Drives the PK overlays of a live room. Each public entry point makes one or more overlay views
 * visible, sets a Fresco controller on them to play an animated asset, and posts a delayed message
 * to the shared AgoraPageHandler. When that message arrives, handleMessage moves the overlay to
 * its next stage, such as swapping the MVP motion for a looping image or a defeat animation for a
 * static image, or it hides the overlay. initVariables must create the handler before any entry
 * point runs. onDestroy drops all pending messages, and clearAnim drops the MVP and defeat ones
 * and resets the views.
 */
package os.imlive.miyin.ui.live.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;

/**
 * 房间基类
 */

public abstract class LiveBaseRoomFragment extends BaseRoomFragment {
    /**
     * Overlay views are filled in by LiveBaseRoomFragment_ViewBinding and set back to null by its
     * unbind, which is why most methods below null-check them before use.
     */
    @BindView(R.id.fbv_pk_start_ing)
    public SimpleDraweeView fbvPkStartIng;
    @BindView(R.id.fbv_pk_tie)
    public SimpleDraweeView fbvPkTie;
    @BindView(R.id.fbv_pk_victory_1)
    public SimpleDraweeView fbvPkVictory1;
    @BindView(R.id.fbv_pk_defeat_1)
    public SimpleDraweeView fbvPkDefeat1;
    @BindView(R.id.fbv_pk_victory_2)
    public SimpleDraweeView fbvPkVictory2;
    @BindView(R.id.fbv_pk_defeat_2)
    public SimpleDraweeView fbvPkDefeat2;
    @BindView(R.id.fbv_pk_mvp)
    public SimpleDraweeView fbvPkMvp;
    @BindView(R.id.iv_mvp_icon)
    public AppCompatImageView ivMvpIcon;
    @BindView(R.id.tv_mvp_name)
    public AppCompatTextView tvMvpName;
    @BindView(R.id.fl_mvp)
    public FrameLayout flMvp;
    @BindView(R.id.iv_pk_defeat_1)
    public AppCompatImageView ivPKDefeat1;
    @BindView(R.id.iv_pk_defeat_2)
    public AppCompatImageView ivPKDefeat2;

    //PK动画开始展示隐藏
    public final int PK_START_ANIM_DISAPPEAR = 100;
    //PK胜利动画开始展示隐藏
    public final int PK_MVP_ANIM_DISAPPEAR = 101;
    //PK胜利动画开始展示隐藏
    public final int PK_VICTORY1_ANIM_DISAPPEAR = 102;
    /**
     * Message codes 100 to 109 are all distinct, so handleMessage tells each scheduled step apart
     * by msg.what alone and removeMessages can cancel one step without touching the others.
     */
    public final int PK_VICTORY2_ANIM_DISAPPEAR = 103;
    //PK败利动画开始展示隐藏
    public final int PK_DEFEAT1_ANIM_DISAPPEAR = 104;
    public final int PK_DEFEAT2_ANIM_DISAPPEAR = 105;
    //PK平局动画开始展示隐藏
    public final int PK_TIE_ANIM_DISAPPEAR = 106;
    //PK胜利mvp,一直循环的一张静图多久后消失
    public final int PK_MVP_ANIM_LOOP_DISAPPEAR = 107;
    //PK败利一直循环的一张静图多久后消失
    public final int PK_DEFEAT1_ANIM_LOOP_DISAPPEAR = 108;
    public final int PK_DEFEAT2_ANIM_LOOP_DISAPPEAR = 109;
    /**
     * Shared by every method that schedules a step; it stays null until initVariables runs, and
     * also when the fragment had no activity at that moment.
     */
    public AgoraPageHandler mAgoraPageHandler;

    public final AgoraPageHandler getMAgoraPageHandler() {
        return mAgoraPageHandler;
    }

    /**
     * Messages already posted on a replaced handler stay queued there, because onDestroy and
     * clearAnim only cancel messages on the current one.
     */
    public final void setMAgoraPageHandler(AgoraPageHandler mAgoraPageHandler) {
        this.mAgoraPageHandler = mAgoraPageHandler;
    }

    /**
     * These accessors expose the message codes so other classes can post or cancel the same steps
     * on mAgoraPageHandler.
     */
    public final int getPK_START_ANIM_DISAPPEAR() {
        return PK_START_ANIM_DISAPPEAR;
    }

    public final int getPK_MVP_ANIM_DISAPPEAR() {
        return PK_MVP_ANIM_DISAPPEAR;
    }

    public final int getPK_VICTORY1_ANIM_DISAPPEAR() {
        return PK_VICTORY1_ANIM_DISAPPEAR;
    }

    public final int getPK_VICTORY2_ANIM_DISAPPEAR() {
        return PK_VICTORY2_ANIM_DISAPPEAR;
    }

    public final int getPK_DEFEAT1_ANIM_DISAPPEAR() {
        return PK_DEFEAT1_ANIM_DISAPPEAR;
    }

    public final int getPK_DEFEAT2_ANIM_DISAPPEAR() {
        return PK_DEFEAT2_ANIM_DISAPPEAR;
    }

    public final int getPK_TIE_ANIM_DISAPPEAR() {
        return PK_TIE_ANIM_DISAPPEAR;
    }

    public final int getPK_MVP_ANIM_LOOP_DISAPPEAR() {
        return PK_MVP_ANIM_LOOP_DISAPPEAR;
    }

    public final int getPK_DEFEAT1_ANIM_LOOP_DISAPPEAR() {
        return PK_DEFEAT1_ANIM_LOOP_DISAPPEAR;
    }

    public final int getPK_DEFEAT2_ANIM_LOOP_DISAPPEAR() {
        return PK_DEFEAT2_ANIM_LOOP_DISAPPEAR;
    }

    /**
     * 一张静图循环
     */
    private void initMVPLoopAnim() {
        // Reached only from handleMessage on PK_MVP_ANIM_DISAPPEAR, 1350 ms after initMVPAnim; it
        // then hides the panel 6750 ms later, about 8100 ms after setMvpView.
        if (fbvPkMvp == null) {
            return;
        }
        // clearAnimation only stops a View animation; the animated image itself is replaced by the
        // new controller below.
        fbvPkMvp.clearAnimation();
        Uri uri = Uri.parse("asset:///mvp_loop.webp");
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        fbvPkMvp.setController(mDraweeController);
        mAgoraPageHandler.sendEmptyMessageDelayed(PK_MVP_ANIM_LOOP_DISAPPEAR, 6750);
    }

    /**
     * Plays the one-shot MVP motion and schedules the switch to the loop; setMvpView makes flMvp
     * visible first so the view can be seen.
     */
    public void initMVPAnim() {
        if (fbvPkMvp == null) {
            return;
        }

        Uri uri = Uri.parse("asset:///mvp_motion.webp");
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        fbvPkMvp.setController(mDraweeController);
        mAgoraPageHandler.sendEmptyMessageDelayed(PK_MVP_ANIM_DISAPPEAR, 1350);
    }

    public void initPKStartAnim() {
        if (fbvPkStartIng == null) {
            return;
        }
        if (fbvPkStartIng != null) {
            fbvPkStartIng.setVisibility(View.VISIBLE);
        }
        Uri uri = Uri.parse("asset:///pk_start.webp");
        if (fbvPkStartIng != null) {
            ExtKt.loadLocal(fbvPkStartIng, uri);
        }
        // This method tolerates a null handler: the start overlay is then shown but no message
        // ever hides it.
        if (mAgoraPageHandler != null) {
            // After 1400 ms handleMessage sets fbvPkStartIng to GONE.
            mAgoraPageHandler.sendEmptyMessageDelayed(PK_START_ANIM_DISAPPEAR, 1400);
        }
    }

    /**
     * Shared by the tie and win/lose results: with a null view or an empty path it returns without
     * scheduling anything; otherwise the given code fires 1350 ms later.
     */
    private void initResultAnim(SimpleDraweeView draweeView, String uriPath, int what, boolean isAutoPlayAnim) {
        if (draweeView == null || TextUtils.isEmpty(uriPath)) {
            return;
        }
        Uri uri = Uri.parse(uriPath);
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(isAutoPlayAnim).build();
        draweeView.setController(mDraweeController);
        mAgoraPageHandler.sendEmptyMessageDelayed(what, 1350);
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    /**
     * PK_TIE_ANIM_DISAPPEAR does nothing in handleMessage, so the tie overlay keeps looping until
     * clearAnim hides it.
     */
    public void setTieView() {
        fbvPkTie.setVisibility(View.VISIBLE);
        initResultAnim(fbvPkTie, "asset:///pingju_loop.webp", PK_TIE_ANIM_DISAPPEAR, true);
    }

    /**
     * A null user shows and schedules nothing; otherwise the name and avatar are filled while the
     * motion plays, and comm_head_round is passed to loadCircle with the avatar.
     */
    public void setMvpView(UserBase user) {
        if (user != null) {
            flMvp.setVisibility(View.VISIBLE);
            initMVPAnim();
            tvMvpName.setText(user.getName());
            ImageLoader.loadCircle(getContext(), user.getAvatar(), ivMvpIcon, R.drawable.comm_head_round);
        }
    }

    /**
     * Each branch shows one victory and one defeat overlay on opposite sides. Victory messages do
     * nothing, so a victory loop stays until clearAnim. A defeat overlay is hidden after 1350 ms
     * and replaced 500 ms later by its static image, so ivPKDefeat2 appears about 1850 ms after
     * the call.
     */
    public void setWinView(long userScore, long contrastScore) {

        if (userScore == contrastScore) {
            fbvPkVictory1.setVisibility(View.VISIBLE);
            initResultAnim(fbvPkVictory1, "asset:///shengli_loop.webp", PK_VICTORY1_ANIM_DISAPPEAR, true);

            fbvPkDefeat2.setVisibility(View.VISIBLE);
            initResultAnim(fbvPkDefeat2, "asset:///shibai_motion.webp", PK_DEFEAT2_ANIM_DISAPPEAR, true);
        } else {
            fbvPkDefeat1.setVisibility(View.VISIBLE);
            initResultAnim(fbvPkDefeat1, "asset:///shibai_motion.webp", PK_DEFEAT1_ANIM_DISAPPEAR, true);
            fbvPkVictory2.setVisibility(View.VISIBLE);
            initResultAnim(fbvPkVictory2, "asset:///shengli_loop.webp", PK_VICTORY2_ANIM_DISAPPEAR, true);
        }
    }

    @Override
    public void initViews(View layoutView) {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The no-arg Handler constructor binds to the Looper of the thread running this method, so
        // every step is handled on that thread.
        FragmentActivity activity = getActivity();
        mAgoraPageHandler = activity != null ? new AgoraPageHandler(activity) : null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAgoraPageHandler != null) {
            // A null token cancels every pending step, so no delayed message reaches the views
            // after destruction.
            mAgoraPageHandler.removeCallbacksAndMessages(null);
        }
        // Passes the hosting activity to removeLiveActivity on the application instance.
        FloatingApplication.getInstance().removeLiveActivity(getActivity());
    }

    /**
     * Drops the pending MVP and defeat messages, hides every result view and clears their view
     * animations. fbvPkMvp is not hidden here; only its panel flMvp is.
     */
    public void clearAnim() {
        if (mAgoraPageHandler != null) {
            // Without these removals, a pending MVP step could restart the loop and schedule
            // another hide, and a pending defeat step could make ivPKDefeat1 or ivPKDefeat2
            // visible again after it was hidden below.
            mAgoraPageHandler.removeMessages(PK_MVP_ANIM_DISAPPEAR);
            mAgoraPageHandler.removeMessages(PK_MVP_ANIM_LOOP_DISAPPEAR);
            mAgoraPageHandler.removeMessages(PK_DEFEAT1_ANIM_DISAPPEAR);
            mAgoraPageHandler.removeMessages(PK_DEFEAT2_ANIM_DISAPPEAR);
            mAgoraPageHandler.removeMessages(PK_DEFEAT1_ANIM_LOOP_DISAPPEAR);
            mAgoraPageHandler.removeMessages(PK_DEFEAT2_ANIM_LOOP_DISAPPEAR);
        }
        if (fbvPkTie != null) {
            fbvPkTie.clearAnimation();
            fbvPkTie.setVisibility(View.GONE);
        }
        if (fbvPkMvp != null) {
            fbvPkMvp.clearAnimation();
        }
        if (flMvp != null) {
            flMvp.setVisibility(View.GONE);
        }
        if (fbvPkVictory1 != null) {
            fbvPkVictory1.clearAnimation();
            fbvPkVictory1.setVisibility(View.GONE);
        }
        if (fbvPkVictory2 != null) {
            fbvPkVictory2.clearAnimation();
            fbvPkVictory2.setVisibility(View.GONE);
        }
        if (fbvPkDefeat1 != null) {
            fbvPkDefeat1.clearAnimation();
            fbvPkDefeat1.setVisibility(View.GONE);
        }
        if (fbvPkDefeat2 != null) {
            fbvPkDefeat2.clearAnimation();
            fbvPkDefeat2.setVisibility(View.GONE);
        }
        // The static defeat images shown by the loop steps are hidden here as well.
        if (ivPKDefeat1 != null) {
            ivPKDefeat1.setVisibility(View.GONE);
        }
        if (ivPKDefeat2 != null) {
            ivPKDefeat2.setVisibility(View.GONE);
        }

    }

    /**
     * 创建一个Handler的子类
     */
    public final class AgoraPageHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the activity alive; handleMessage checks it
         * before touching any view.
         */
        public final WeakReference<FragmentActivity> activityWeakReference;

        public AgoraPageHandler(@NonNull FragmentActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentActivity activity = activityWeakReference.get();

            // Stops every step once the activity is gone, finishing or destroyed, so no view is
            // changed on a screen that is closing.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (msg.what == PK_START_ANIM_DISAPPEAR) {
                if (fbvPkStartIng == null) {
                    return;
                }
                fbvPkStartIng.setVisibility(View.GONE);
            } else if (msg.what == PK_MVP_ANIM_DISAPPEAR) {
                // This starts the second MVP stage, which itself posts PK_MVP_ANIM_LOOP_DISAPPEAR.
                initMVPLoopAnim();
            } else if (msg.what == PK_VICTORY1_ANIM_DISAPPEAR || msg.what == PK_VICTORY2_ANIM_DISAPPEAR) {
                // do nothing
            } else if (msg.what == PK_DEFEAT1_ANIM_DISAPPEAR) {
                if (fbvPkDefeat1 == null) {
                    return;
                }
                // The defeat animation is hidden now, and the static image appears 500 ms later,
                // leaving a half-second gap in which neither shows.
                fbvPkDefeat1.clearAnimation();
                fbvPkDefeat1.setVisibility(View.GONE);
                sendEmptyMessageDelayed(PK_DEFEAT1_ANIM_LOOP_DISAPPEAR, 500);
            } else if (msg.what == PK_DEFEAT2_ANIM_DISAPPEAR) {
                if (fbvPkDefeat2 == null) {
                    return;
                }
                fbvPkDefeat2.clearAnimation();
                fbvPkDefeat2.setVisibility(View.GONE);
                sendEmptyMessageDelayed(PK_DEFEAT2_ANIM_LOOP_DISAPPEAR, 500);
            } else if (msg.what == PK_TIE_ANIM_DISAPPEAR) {
                // do nothing
            } else if (msg.what == PK_MVP_ANIM_LOOP_DISAPPEAR) {
                // This ends the MVP sequence by hiding the whole panel, including the name and
                // avatar.
                if (flMvp == null) {
                    return;
                }
                flMvp.setVisibility(View.GONE);
            } else if (msg.what == PK_DEFEAT1_ANIM_LOOP_DISAPPEAR) {
                // Both views are needed because this step shows the static image and makes sure
                // the animated one stays hidden.
                if (ivPKDefeat1 == null || fbvPkDefeat1 == null) {
                    return;
                }
                ivPKDefeat1.setVisibility(View.VISIBLE);
                fbvPkDefeat1.setVisibility(View.GONE);
            } else if (msg.what == PK_DEFEAT2_ANIM_LOOP_DISAPPEAR) {
                if (ivPKDefeat2 == null || fbvPkDefeat2 == null) {
                    return;
                }
                ivPKDefeat2.setVisibility(View.VISIBLE);
                fbvPkDefeat2.setVisibility(View.GONE);
            }
        }
    }
}
