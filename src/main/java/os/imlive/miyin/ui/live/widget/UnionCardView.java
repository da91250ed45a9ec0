/*
 * Shows one of four cards built from the same item layout: a union card with an ID and a
 * next-in-line countdown, a next-up card, a wealth card and a popularity card. Cards are swapped
 * with translationY slides. setOriginalCardInfo stores the official flag, which later cards read
 * to pick their backgrounds, and adds the union card. updateCardInfo shows card type 1, 2 or 3 for
 * ten seconds; then the display timer slides that card out and brings the union card back. Two
 * per-second countdowns rewrite the seconds labels, and destory cancels every timer and empties
 * the layout.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.ULiveCardNotice;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.util.DensityUtil;

public class UnionCardView extends FrameLayout {

    public AppCompatTextView tvAboveUnion;
    public AppCompatTextView tvBelowUnion =null;
    public AppCompatTextView tvAboveWealth;
    public AppCompatTextView tvBelowWealth;
    public AppCompatTextView tvAbovePopularity;
    public AppCompatTextView tvBelowPopularity;
    public AppCompatTextView tvAboveUnionNext;
    public AppCompatTextView tvBelowUnionNext =null;
    public Context mContext;
    /**
     * Inflated with a null root, so each card starts without a parent and loses its root layout_
     * attributes; addView then gives it FrameLayout's default params.
     */
    public View mUnionView,mWealthView,mPopularityView,mUnionNextView;

    public LinearLayoutCompat llParentWealth,llParentPopularity,llParentUnion, llContentWealth, llContentUnion, llContentPopularity,llParentUnionNext,llContentUnionNext;

    /**
     * At most one instance of each timer runs, because every create method cancels the previous
     * timer before replacing it.
     */
    public CountDownTimer mTimer=null,mTimerNext=null,mTimerCardDisplay=null;

    /**
     * mOfficial holds the last officialStatus, where 1 picks the official backgrounds.
     * mCurrentDisplay is the card type last shown (1 next-up, 2 wealth, 3 popularity), or 0 for
     * none, and tells the display timer which card to slide out.
     */
    public int mOfficial=0,mCurrentDisplay=0;

    public UnionCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Only builds the cards; none is added here, so the layout stays empty until
     * setOriginalCardInfo or a start method adds one.
     */
    private void init() {
        initUnionView();
        initUnionNextView();
        initWealthView();
        initPopularityView();
    }

    private void initUnionNextView() {
        mUnionNextView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnionNext =mUnionNextView.findViewById(R.id.tv_above);
        tvBelowUnionNext =mUnionNextView.findViewById(R.id.tv_below);
        llParentUnionNext =mUnionNextView.findViewById(R.id.ll_parent);
        llContentUnionNext =mUnionNextView.findViewById(R.id.ll_content);
    }


    private void initUnionView() {
        mUnionView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnion =mUnionView.findViewById(R.id.tv_above);
        tvBelowUnion =mUnionView.findViewById(R.id.tv_below);
        llParentUnion =mUnionView.findViewById(R.id.ll_parent);
        llContentUnion =mUnionView.findViewById(R.id.ll_content);
    }

    private void initWealthView() {
        mWealthView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveWealth =mWealthView.findViewById(R.id.tv_above);
        tvBelowWealth =mWealthView.findViewById(R.id.tv_below);
        llParentWealth=mWealthView.findViewById(R.id.ll_parent);
        llContentWealth =mWealthView.findViewById(R.id.ll_content);
    }

    private void initPopularityView() {
        mPopularityView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAbovePopularity =mPopularityView.findViewById(R.id.tv_above);
        tvBelowPopularity =mPopularityView.findViewById(R.id.tv_below);
        llParentPopularity=mPopularityView.findViewById(R.id.ll_parent);
        llContentPopularity =mPopularityView.findViewById(R.id.ll_content);
    }



    /**
     * Counts remainLiveTime seconds down on the union card's label once a second. Integer division
     * truncates, so 2,500 ms left shows 2S. A zero or negative time skips the ticks, leaving the
     * label as the caller set it.
     */
    private void createTime(long remainLiveTime) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(remainLiveTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnion!=null) {
                    tvBelowUnion.setText("下一位：" + (millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }


    /**
     * The same countdown as createTime, but on the next-up card's label and with its own timer, so
     * both labels tick together.
     */
    private void createTimeNext(long remainLiveTime) {
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        mTimerNext = new CountDownTimer(remainLiveTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnionNext!=null) {
                    tvBelowUnionNext.setText("准备中：" + (millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * 设置卡片展示的倒计时
     */
    private void createTimerCardDisplay(int type) {
        // Replacing the old timer restarts the ten-second window, so a card arriving while another
        // is shown gets the full time, and only the newest type is slid out.
        if (mTimerCardDisplay !=null) {
            mTimerCardDisplay.cancel();
            mTimerCardDisplay =null;
        }
        mTimerCardDisplay = new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Type 0 hides nothing. The hidden card stays a child, 66 dp down, until the next
                // removeAllViews.
                switch (mCurrentDisplay){
                    case 3:
                        animationHide(mPopularityView);
                        break;
                    case 2:
                        animationHide(mWealthView);
                        break;
                    case 1:
                        animationHide(mUnionNextView);
                        break;
                }
                // The start methods removed every child, so the union card normally has no parent
                // here and is added back. The check avoids the IllegalStateException that addView
                // throws for a view that already has a parent.
                if (mUnionView!=null && mUnionView.getParent()==null) addView(mUnionView);
                animationDown(mUnionView);
            }
        };
        mTimerCardDisplay.start();
        // Set after start; that order holds because onFinish reads it only when the ten seconds
        // end.
        mCurrentDisplay = type;
    }

    /**
     * 原始教主席的时候调用这个方法
     * @param frontId 前一位教主ID
     * @param officialStatus 是否官方
     * @param mikeLeaveTime 下一位教主上麦剩余时间
     */
    public void setOriginalCardInfo(long frontId, int officialStatus, long mikeLeaveTime,int totalNum){
        // Later cards read this in their start methods to choose official or union backgrounds.
        mOfficial = officialStatus;
        // The cast needs ll_content's params to be LinearLayoutCompat.LayoutParams, so its parent
        // in the item layout must be a LinearLayoutCompat. Official status also gives the content
        // a 1 dp top margin.
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) llContentUnion.getLayoutParams();
        if (officialStatus==1) {
            llParentUnion.setBackgroundResource(R.mipmap.bg_offical_queue_mic);
            params.topMargin=DensityUtil.dp2px(1);
            llContentUnion.setLayoutParams(params);
        }else {
            llParentUnion.setBackgroundResource(R.mipmap.bg_union_queue_mic);
        }
        tvAboveUnion.setText("ID："+frontId);
        // A static value; nothing ticks until updateMikeLeaveTime runs with refresh false.
        tvBelowUnion.setText("下一位："+mikeLeaveTime+"S");
        // Nothing is removed first, so the union card must not already be attached, or addView
        // throws IllegalStateException.
        addView(mUnionView);

    }

    public void updateCardInfo(ULiveCardNotice cardNotice){
        // A null notice, or a type other than 1, 2 or 3, changes nothing. For type 1 the next-up
        // card is shown first, and then both countdowns restart from its remaining time.
        if (cardNotice==null) return;
        switch (cardNotice.getType()){
            case 3:
                startPopularityView(cardNotice);
                break;
            case 1:
                startUnionNextView(cardNotice);
                updateMikeLeaveTime(false,cardNotice.getRemainLiveTime());
                break;
            case 2:
                startWealthView(cardNotice);
                break;
        }
    }

    /**
     * 房间明星卡片展示
     */
    private void startPopularityView(ULiveCardNotice cardNotice) {
        if (cardNotice==null)return;
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) llContentPopularity.getLayoutParams();
        if (mOfficial==1) {
            llParentPopularity.setBackgroundResource(R.mipmap.bg_offical_popularity_queue_mic);
            params.topMargin=DensityUtil.dp2px(1);
            llContentPopularity.setLayoutParams(params);
        }else {
            llParentPopularity.setBackgroundResource(R.mipmap.bg_union_popularity_queue_mic);
        }
        tvAbovePopularity.setText("房间明星");
        tvBelowPopularity.setText(cardNotice.getName());
        // Detaches whatever card was showing, the union card included, so addView never gets a
        // view that has a parent. The card then slides in and a ten-second window opens with type
        // 3.
        removeAllViews();
        addView(mPopularityView);
        animationAppear(mPopularityView);
        createTimerCardDisplay(3);
    }

    /**
     * 房间荣耀卡片展示
     */
    private void startWealthView(ULiveCardNotice cardNotice) {
        if (cardNotice==null)return;
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) llContentWealth.getLayoutParams();
        if (mOfficial==1) {
            llParentWealth.setBackgroundResource(R.mipmap.bg_offical_wealth_queue_mic);
            params.topMargin=DensityUtil.dp2px(1);
            llContentWealth.setLayoutParams(params);
        }else {
            llParentWealth.setBackgroundResource(R.mipmap.bg_union_wealth_queue_mic);
        }
        tvAboveWealth.setText("房间荣耀");
        tvBelowWealth.setText(cardNotice.getName());
        removeAllViews();
        addView(mWealthView);
        animationAppear(mWealthView);
        // Type 2 makes the display timer slide the wealth card out when the window ends.
        createTimerCardDisplay(2);
    }

    /**
     * 下一位教主卡片展示
     */
    private void startUnionNextView(ULiveCardNotice cardNotice) {
        // Has no null check of its own and relies on updateCardInfo having rejected a null notice.
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) llContentUnionNext.getLayoutParams();
        if (mOfficial==1) {
            llParentUnionNext.setBackgroundResource(R.mipmap.bg_offical_queue_mic);
            params.topMargin=DensityUtil.dp2px(1);
            llContentUnionNext.setLayoutParams(params);
        }else {
            llParentUnionNext.setBackgroundResource(R.mipmap.bg_union_queue_mic);
        }
        tvAboveUnionNext.setText(cardNotice.getName());
        // updateMikeLeaveTime sets this same text again right after and starts the ticking.
        tvBelowUnionNext.setText("准备中："+cardNotice.getRemainLiveTime()+"S");
        removeAllViews();
        addView(mUnionNextView);
        animationAppear(mUnionNextView);
        createTimerCardDisplay(1);
    }

    /**
     * 更新下一位下麦的时间
     */
    public void updateMikeLeaveTime(boolean refresh,long newTime){
        // Both labels show newTime at once. With refresh true, the running countdowns are
        // cancelled and the labels stay at newTime. With refresh false, both timers restart from
        // newTime, e.g. 30 counts 30S down toward 0S once a second.
        if (tvBelowUnion!=null) {
            tvBelowUnion.setText("下一位："+newTime+"S");
        }
        if (tvBelowUnionNext!=null) {
            tvBelowUnionNext.setText("准备中："+newTime+"S");
        }
        if (refresh){
            if (mTimer!=null) mTimer.cancel();
            if (mTimerNext!=null) mTimerNext.cancel();
        }else {
            createTime(newTime);
            createTimeNext(newTime);
        }
        nextSecondShow(LiveUnionManager.Companion.getInstance().getAnchorQueueNum());
    }

    public void nextSecondShow(int uliveUnionInfoReplySsi) {
    }

    /**
     * 入场动画
     */
    private void animationAppear(View childView) {
        // Slides in over 800 ms from 46 dp below its resting place to rest. animationDown starts 46 dp
        // above instead, and animationHide moves 66 dp down.
        ObjectAnimator translation = ObjectAnimator.ofFloat(childView, "translationY", DensityUtil.dp2px(46),0f);
        translation.setDuration(800);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {

            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translation.start();
    }


    /**
     * 出场动画
     */
    private void animationHide(View childView) {
        // The view keeps this 66 dp offset until animationAppear sets its translation back to 46
        // dp below rest.
        ObjectAnimator translation = ObjectAnimator.ofFloat(childView, "translationY", 0f,DensityUtil.dp2px(66));
        translation.setDuration(800);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {

            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translation.start();
    }

    /**
     * 归位
     */
    private void animationDown(View childView) {
        // Called only when the union card returns after a display window, so it drops in from
        // above while the outgoing card slides down.
        ObjectAnimator translation = ObjectAnimator.ofFloat(childView, "translationY", -DensityUtil.dp2px(46),0f);
        translation.setDuration(800);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {

            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translation.start();
    }


    public void destory(){
        // Back to 0, so no card type is recorded. Cancelling all three timers stops label updates
        // and the pending card swap. The inflated cards and mOfficial remain, so
        // setOriginalCardInfo can add the union card again.
        mCurrentDisplay=0;
        if (mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
        if (mTimerNext!=null){
            mTimerNext.cancel();
            mTimerNext=null;
        }
        if (mTimerCardDisplay!=null){
            mTimerCardDisplay.cancel();
            mTimerCardDisplay=null;
        }
        removeAllViews();
    }
}
