/*
 * Drives the PK overlay of a live room: start, result, tie, MVP and win-streak views are each
 * animated from a local webp asset and later hidden or moved to a next stage by delayed messages.
 * The init and set methods load an asset into a view and post a timed message to
 * mAgoraPageHandler. The handler's cases then hide that view or start the next stage, such as the
 * MVP loop after its intro or a static defeat image after the animated one. clearAnim resets the
 * result and MVP views at once. mAgoraPageHandler is created in initVariables, so that must run
 * before any method that posts messages.
 */
package os.imlive.miyin.ui.live.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.widget.StraightWinView;

/**
 * The view fields below are filled by LiveBaseActivity_ViewBinding and set back to null by its
 * unbind, which is why most methods test them for null before use.
 */
public class LiveBaseActivity extends BaseActivity {

    @BindView(R.id.fbv_pk_start_ing)
    public SimpleDraweeView fbvPkStartIng; // pk开始

    @BindView(R.id.fbv_pk_tie)
    public SimpleDraweeView fbvPkTie; // 平局

    @BindView(R.id.fbv_pk_victory_1)
    public SimpleDraweeView fbvPkVictory1; // 胜利

    @BindView(R.id.fbv_pk_defeat_1)
    public SimpleDraweeView fbvPkDefeat1; // 失败

    @BindView(R.id.fbv_pk_victory_2)
    public SimpleDraweeView fbvPkVictory2; // 胜利

    @BindView(R.id.fbv_pk_defeat_2)
    public SimpleDraweeView fbvPkDefeat2; // 失败

    @BindView(R.id.swvLeft)
    public StraightWinView swvLeft; // 连胜左侧

    @BindView(R.id.swvRight)
    public StraightWinView swvRight; // 连胜右侧

    @BindView(R.id.fbv_pk_mvp)
    public SimpleDraweeView fbvPkMvp; // pk mvp动画

    @BindView(R.id.iv_mvp_icon)
    public AppCompatImageView ivMvpIcon; // pk mvp 本场头像

    @BindView(R.id.tv_mvp_name)
    public AppCompatTextView tvMvpName; // pk mvp 本场昵称

    @BindView(R.id.fl_mvp)
    public FrameLayout flMvp; // pk mvp 父容器

    @BindView(R.id.iv_pk_defeat_1)
    public AppCompatImageView ivPKDefeat1; // 失败 静态

    @BindView(R.id.iv_pk_defeat_2)
    public AppCompatImageView ivPKDefeat2; // 失败 静态

    /**
     * Created in initVariables; the methods that post messages call it without a null check.
     */
    public AgoraPageHandler mAgoraPageHandler;

    /**
     * Message codes for mAgoraPageHandler; the delay posted with each code decides when its view
     * is hidden or its next stage starts.
     */
    public final int PK_START_ANIM_DISAPPEAR = 100;           // pk动画消失
    public final int PK_MVP_ANIM_DISAPPEAR = 101;             // pk动画消失
    public final int PK_VICTORY1_ANIM_DISAPPEAR = 102;        // 左侧胜利动画消失
    public final int PK_VICTORY2_ANIM_DISAPPEAR = 103;        // 右侧胜利动画消失
    public final int PK_DEFEAT1_ANIM_DISAPPEAR = 104;         // 左侧失败动画消失
    public final int PK_DEFEAT2_ANIM_DISAPPEAR = 105;         // 右侧失败动画消失
    public final int PK_TIE_ANIM_DISAPPEAR = 106;             // 平局动画消失

    /**
     * Second-stage codes, posted by the handler itself for defeat or by initMVPLoopAnim for MVP
     * once the first animation has run.
     */
    public final int PK_MVP_ANIM_LOOP_DISAPPEAR = 107;        // pk动画消失
    public final int PK_DEFEAT1_ANIM_LOOP_DISAPPEAR = 108;         // 左侧失败动画消失
    public final int PK_DEFEAT2_ANIM_LOOP_DISAPPEAR = 109;         // 右侧失败动画消失

    /**
     * On receipt, both streak views are hidden with INVISIBLE, so unlike the other views they keep
     * their layout space.
     */
    public final int PK_STRAIGHT_WIN_DISAPPEAR = 110;            // 连胜

    /**
     * Uses the Looper of the thread that constructs it, since the no-arg Handler constructor is
     * called; the activity is held only weakly.
     */
    public class AgoraPageHandler extends Handler {

        public WeakReference<LiveBaseActivity> activityWeakReference;

        private AgoraPageHandler(LiveBaseActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveBaseActivity activity = activityWeakReference.get();
            // Delayed messages can arrive after the activity is finishing or destroyed; this check
            // drops them so no view of a dead activity is touched.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case PK_STRAIGHT_WIN_DISAPPEAR:
                    if (swvLeft != null) swvLeft.setVisibility(View.INVISIBLE);
                    if (swvRight != null) swvRight.setVisibility(View.INVISIBLE);
                    break;
                // Arrives 1400 ms after initPKStartAnim.
                case PK_START_ANIM_DISAPPEAR:
                    if (fbvPkStartIng != null) {
                        fbvPkStartIng.setVisibility(View.GONE);
                    }
                    break;
                // Two-stage defeat ending: 1350 ms after setWinView the animated view is hidden,
                // then 500 ms later, 1850 ms in all, the static defeat image takes its place.
                case PK_DEFEAT1_ANIM_DISAPPEAR:
                    if (fbvPkDefeat1 == null) {
                        return;
                    }
                    fbvPkDefeat1.clearAnimation();
                    fbvPkDefeat1.setVisibility(View.GONE);
                    sendEmptyMessageDelayed(PK_DEFEAT1_ANIM_LOOP_DISAPPEAR, 500);
                    break;
                case PK_DEFEAT2_ANIM_DISAPPEAR:
                    if (fbvPkDefeat2 == null) {
                        return;
                    }
                    fbvPkDefeat2.clearAnimation();
                    fbvPkDefeat2.setVisibility(View.GONE);
                    sendEmptyMessageDelayed(PK_DEFEAT2_ANIM_LOOP_DISAPPEAR, 500);
                    break;
                // The MVP intro has run for 1350 ms; the same view now switches to the loop asset.
                case PK_MVP_ANIM_DISAPPEAR:
                    initMVPLoopAnim();
                    break;

                // Arrives 6750 ms after the loop started and hides the whole MVP container, avatar
                // and name included.
                case PK_MVP_ANIM_LOOP_DISAPPEAR:
                    if (flMvp == null) {
                        return;
                    }
                    flMvp.setVisibility(View.GONE);
                    break;
                // Leaves the static image as the lasting defeat mark; it stays until clearAnim
                // hides it.
                case PK_DEFEAT1_ANIM_LOOP_DISAPPEAR:
                    if (ivPKDefeat1 == null || fbvPkDefeat1 == null) {
                        return;
                    }
                    ivPKDefeat1.setVisibility(View.VISIBLE);
                    fbvPkDefeat1.setVisibility(View.GONE);
                    break;
                case PK_DEFEAT2_ANIM_LOOP_DISAPPEAR:
                    if (ivPKDefeat2 == null || fbvPkDefeat2 == null) {
                        return;
                    }
                    ivPKDefeat2.setVisibility(View.VISIBLE);
                    fbvPkDefeat2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides tie, both victory views, animated and static defeat views and the MVP container in one
     * call; fbvPkMvp only has its animation cleared, and the start and streak views are left as
     * they are.
     */
    public void clearAnim() {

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

        if (ivPKDefeat1 != null) {
            ivPKDefeat1.setVisibility(View.GONE);
        }
        if (ivPKDefeat2 != null) {
            ivPKDefeat2.setVisibility(View.GONE);
        }
    }

    /**
     * mvp动画
     */
    public void initMVPAnim() {
        if (fbvPkMvp == null) {
            return;
        }
        // Intro asset; after 1200 + 150 = 1350 ms the handler replaces it with the loop through
        // initMVPLoopAnim.
        Uri mvpUri = Uri.parse("asset:///mvp_motion_new.webp");
        ExtKt.loadLocal(fbvPkMvp, mvpUri);
        mAgoraPageHandler.sendEmptyMessageDelayed(PK_MVP_ANIM_DISAPPEAR, 1200 + 150);
    }

    /**
     * mvp动画
     */
    private void initMVPLoopAnim() {
        if (fbvPkMvp == null) {
            return;
        }
        fbvPkMvp.clearAnimation();
        Uri mvpUri = Uri.parse("asset:///mvp_loop_new.webp");
        ExtKt.loadLocal(fbvPkMvp, mvpUri);
        // 6 * 1000 + 750 = 6750 ms of loop before the container is hidden; with the 1350 ms intro
        // the MVP is shown for 8100 ms in all.
        mAgoraPageHandler.sendEmptyMessageDelayed(PK_MVP_ANIM_LOOP_DISAPPEAR, 6 * 1000 + 750);
    }

    /**
     * pk开始动画
     */
    public void initPKStartAnim() {
        if (fbvPkStartIng == null) {
            return;
        }
        // Made visible here because the handler's start case sets it GONE; 1200 + 200 = 1400 ms
        // later it is hidden again.
        fbvPkStartIng.setVisibility(View.VISIBLE);
        Uri startIngUri = Uri.parse("asset:///pk_start.webp");
        ExtKt.loadLocal(fbvPkStartIng, startIngUri);
        mAgoraPageHandler.sendEmptyMessageDelayed(PK_START_ANIM_DISAPPEAR, 1200 + 200);
    }

    /**
     * 结果动画
     */
    private void initResultAnim(SimpleDraweeView iv, String url, int win, boolean isWin) {

        // With a null view or empty url nothing is loaded and no message is posted, so a view the
        // caller already made visible stays shown.
        if (iv == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri resultUri = Uri.parse(url);
        ExtKt.loadLocal(iv, resultUri);

        // win is the message code posted after 1350 ms; the code passed in decides what the
        // handler does when the animation ends.
        mAgoraPageHandler.sendEmptyMessageDelayed(win, 1200 + 150);
    }

    /**
     * 设置mvp信息
     */
    public void setMvpView(UserBase mvp) {
        // A null mvp leaves the MVP container as it was. flMvp, tvMvpName and ivMvpIcon are used
        // without null checks, so the views must still be bound.
        if (mvp != null) {
            flMvp.setVisibility(View.VISIBLE);
            initMVPAnim();
            tvMvpName.setText(mvp.getName());
            ImageLoader.loadCircle(this, mvp.getAvatar(), ivMvpIcon, R.drawable.comm_head_round);
        }
    }

    /**
     * Only compares the two values: equal puts victory on the left and defeat on the right, any
     * other pair the reverse, e.g. (5, 3) shows left defeat and right victory. The views are made
     * visible without null checks, before initResultAnim's own check.
     */
    public void setWinView(long left, long right) {
        if (left == right) {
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

    public void setTieView() {
        // fbvPkTie is used without a null check, so this needs the views to be bound.
        fbvPkTie.setVisibility(View.VISIBLE);
        initResultAnim(fbvPkTie, "asset:///pingju_loop.webp", PK_TIE_ANIM_DISAPPEAR, true);
    }


    /**
     * Passes the end of the PK to both streak views, skipping any that is unbound.
     */
    public void setStraightEnd() {
        if (swvLeft != null) swvLeft.endPk();
        if (swvRight != null) swvRight.endPk();
    }

    /**
     * 连胜
     *
     * @param left  左侧
     * @param right 右侧
     */
    public void setStraight(String left, String right) {
        // Defaults isLeft to true.
        setStraight(left, right, true);
    }

    /**
     * 连胜
     *
     * @param left   左侧
     * @param right  右侧
     */
    public void setStraight(String left, String right, boolean isLeft) {

        // Both sides get the same isLeft flag; only the text differs per side.
        if (swvLeft != null) swvLeft.update(left, isLeft);
        if (swvRight != null) swvRight.update(right, isLeft);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Must run before any method that posts to the handler.
        mAgoraPageHandler = new AgoraPageHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeLiveActivity in onDestroy, so the registration lasts from creation
        // until destruction.
        FloatingApplication.getInstance().addLiveActivity(this);
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingApplication.getInstance().removeLiveActivity(this);
    }
}
