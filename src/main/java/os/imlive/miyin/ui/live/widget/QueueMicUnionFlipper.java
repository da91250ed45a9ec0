/*
 * Rotates one live-room card between a union queue card and three swap-in cards (next-up, wealth,
 * popularity), all inflated from the same item layout but attached only when shown.
 * updateUnionCardInfo attaches the union card and stores the official flag that later styles every
 * card. Each swap-in update detaches all cards, attaches its own card, flips, and starts a
 * 10-second timer that re-attaches the union card and flips back to it, while mCurrentDisplay
 * records which card kind is shown. Separate countdown timers rewrite the seconds on the union and
 * next-up cards, and destory cancels every timer and detaches all children.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.ULiveCardNotice;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.util.DensityUtil;

public class QueueMicUnionFlipper extends ViewFlipper {
    public Context mContext;

    public View mUnionView;
    public AppCompatTextView tvAboveUnion;
    public AppCompatTextView tvBelowUnion = null;
    public LinearLayoutCompat llParentUnion;
    public LinearLayoutCompat llContentUnion;

    public View mUnionNextView;
    public AppCompatTextView tvAboveUnionNext;
    public AppCompatTextView tvBelowUnionNext = null;
    public LinearLayoutCompat llParentUnionNext;
    public LinearLayoutCompat llContentUnionNext;

    public View mWealthView;
    public AppCompatTextView tvAboveWealth;
    public AppCompatTextView tvBelowWealth;
    public LinearLayoutCompat llParentWealth;
    public LinearLayoutCompat llContentWealth;

    public View mPopularityView;
    public AppCompatTextView tvAbovePopularity;
    public AppCompatTextView tvBelowPopularity;
    public LinearLayoutCompat llParentPopularity;
    public LinearLayoutCompat llContentPopularity;

    /**
     * Timers for the union card countdown, the next-up card countdown and the 10-second swap-in
     * display window; each is cancelled and replaced when it is restarted.
     */
    public CountDownTimer mTimer = null;
    public CountDownTimer mTimerNext = null;
    public CountDownTimer mTimerCardDisplay = null;

    /**
     * A value of 1 selects the official backgrounds and a 1dp content margin for every card. Only
     * updateUnionCardInfo sets it, so swap-in cards follow the last union update.
     */
    public int mOfficial = 0;
    /**
     * 0 means the union card, 1 next-up, 2 wealth and 3 popularity; createTimerCardDisplay sets
     * it, and updateUnionCardInfo and destory reset it.
     */
    public int mCurrentDisplay = 0;

    public QueueMicUnionFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Sets a 10-second auto-flip interval and the marquee slide animations that play whenever
        // showNext changes the child.
        setFlipInterval(10000);
        setInAnimation(mContext, R.anim.anim_marquee_in);
        setOutAnimation(mContext, R.anim.anim_marquee_out);

        // Each card is inflated with a null parent, so none is a child yet; the update methods
        // attach them as needed.
        initUnionView();
        initPopularityView();
        initWealthView();
        initUnionNextView();
    }

    /**
     * Caches the card's two text lines and its parent and content containers; the other three init
     * methods do the same for their own copies of the layout.
     */
    private void initUnionView() {
        mUnionView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnion = mUnionView.findViewById(R.id.tv_above);
        tvBelowUnion = mUnionView.findViewById(R.id.tv_below);
        llParentUnion = mUnionView.findViewById(R.id.ll_parent);
        llContentUnion = mUnionView.findViewById(R.id.ll_content);
    }

    private void initUnionNextView() {
        mUnionNextView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnionNext = mUnionNextView.findViewById(R.id.tv_above);
        tvBelowUnionNext = mUnionNextView.findViewById(R.id.tv_below);
        llParentUnionNext = mUnionNextView.findViewById(R.id.ll_parent);
        llContentUnionNext = mUnionNextView.findViewById(R.id.ll_content);
    }

    private void initWealthView() {
        mWealthView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveWealth = mWealthView.findViewById(R.id.tv_above);
        tvBelowWealth = mWealthView.findViewById(R.id.tv_below);
        llParentWealth = mWealthView.findViewById(R.id.ll_parent);
        llContentWealth = mWealthView.findViewById(R.id.ll_content);
    }

    private void initPopularityView() {
        mPopularityView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAbovePopularity = mPopularityView.findViewById(R.id.tv_above);
        tvBelowPopularity = mPopularityView.findViewById(R.id.tv_below);
        llParentPopularity = mPopularityView.findViewById(R.id.ll_parent);
        llContentPopularity = mPopularityView.findViewById(R.id.ll_content);
    }

    /**
     * Resets to the union state and cancels and clears all three timers, so no late tick or finish
     * touches the cards, then detaches every child.
     */
    public void destory() {
        mCurrentDisplay = 0;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }

        if (mTimerCardDisplay != null) {
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }

        removeAllViews();
    }

    private void createTime(long timeLeft) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Counts timeLeft seconds down in one-second ticks. Integer division truncates, so 4,999
        // ms remaining shows 4. The callbacks run on the looper of the thread that created the
        // timer.
        mTimer = new CountDownTimer(timeLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnion != null) {
                    tvBelowUnion.setText("下一位：" + millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private void createTimeNext(long timeLeft) {
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }

        // Same countdown as createTime, but it writes the next-up card's second line with its own
        // prefix and runs independently of mTimer.
        mTimerNext = new CountDownTimer(timeLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnionNext != null) {
                    tvBelowUnionNext.setText("准备中：" + millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public void nextSecondShow(int queueNum) {
    }

    /**
     * Opens the display window for card kind currentDisplay. Any earlier window is cancelled
     * first, so only the newest card's finish runs.
     */
    private void createTimerCardDisplay(int currentDisplay) {
        if (mTimerCardDisplay != null) {
            Log.d("createTimerCardDisplay", "currentDisplay=" + currentDisplay + " mCurrentDisplay=" + mCurrentDisplay + " cancel");
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }

        mTimerCardDisplay = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("createTimerCardDisplay", "currentDisplay=" + currentDisplay + " mCurrentDisplay=" + mCurrentDisplay + " finish");

                // The swap-in update detached the union card, so re-adding it makes it the second
                // child. Example: with only the wealth card at index 0, the union card is added at
                // index 1, and showNext moves from 0 to 1. The parent check prevents a second add.
                if (mUnionView != null && mUnionView.getParent() == null) {
                    addView(mUnionView);
                }
                showNext();
            }
        }.start();
        mCurrentDisplay = currentDisplay;
    }

    /**
     * Detaches only the swap-in card named by mCurrentDisplay; for 0 or any other value nothing is
     * removed.
     */
    private void removeSwitchView() {
        if (mCurrentDisplay == 1) {
            if (mUnionNextView != null && mUnionNextView.getParent() != null) {
                ((ViewGroup) (mUnionNextView.getParent())).removeView(mUnionNextView);
            }
        } else if (mCurrentDisplay == 2) {
            if (mWealthView != null && mWealthView.getParent() != null) {
                ((ViewGroup) (mWealthView.getParent())).removeView(mWealthView);
            }
        } else if (mCurrentDisplay == 3) {
            if (mPopularityView != null && mPopularityView.getParent() != null) {
                ((ViewGroup) (mPopularityView.getParent())).removeView(mPopularityView);
            }
        }
    }

    /**
     * Detaches all four cards from whatever parent holds them, leaving the flipper empty before a
     * single card is added. Views with no parent are skipped.
     */
    private void removeAllView() {
        if (mUnionView != null && mUnionView.getParent() != null) {
            ((ViewGroup) (mUnionView.getParent())).removeView(mUnionView);
        }

        if (mUnionNextView != null && mUnionNextView.getParent() != null) {
            ((ViewGroup) (mUnionNextView.getParent())).removeView(mUnionNextView);
        }

        if (mWealthView != null && mWealthView.getParent() != null) {
            ((ViewGroup) (mWealthView.getParent())).removeView(mWealthView);
        }

        if (mPopularityView != null && mPopularityView.getParent() != null) {
            ((ViewGroup) (mPopularityView.getParent())).removeView(mPopularityView);
        }
    }

    /**
     * Writes timeLeft into both countdown lines immediately. It then either stops both timers,
     * which leaves the text frozen at timeLeft, or restarts both to count down from timeLeft.
     * Cancelled timers stay referenced until the next restart replaces them.
     */
    public void updateMikeLeaveTime(boolean isCancelable, long timeLeft) {
        if (tvBelowUnion != null) {
            tvBelowUnion.setText("下一位：" + timeLeft + "S");
        }

        if (tvBelowUnionNext != null) {
            tvBelowUnionNext.setText("准备中：" + timeLeft + "S");
        }

        // 取消定时器
        if (isCancelable) {
            if (mTimer != null) {
                mTimer.cancel();
            }

            if (mTimerNext != null) {
                mTimerNext.cancel();
            }
        } else { // 创建定时器
            createTime(timeLeft);
            createTimeNext(timeLeft);
        }


        // The queue number comes from the shared LiveUnionManager singleton.
        nextSecondShow(LiveUnionManager.Companion.getInstance().getAnchorQueueNum());
    }

    /**
     * Makes the union card current: it resets mCurrentDisplay to 0, saves official for the swap-in
     * cards, then styles, fills and attaches the card. The content view must carry
     * LinearLayoutCompat.LayoutParams or the cast throws.
     */
    public void updateUnionCardInfo(long id, int official, long timeLeft, int isautomic) {
        mCurrentDisplay = 0;

        mOfficial = official;
        LinearLayoutCompat.LayoutParams llParams = (LinearLayoutCompat.LayoutParams) llContentUnion.getLayoutParams();
        // A value of 1 picks the official background and a 1dp top margin. Any other value picks
        // the union background and sets no margin.
        if (official == 1) {
            llParentUnion.setBackgroundResource(R.mipmap.bg_offical_queue_mic);
            llParams.topMargin = DensityUtil.dp2px(1);
            llContentUnion.setLayoutParams(llParams);
        } else {
            llParentUnion.setBackgroundResource(R.mipmap.bg_union_queue_mic);
        }
        tvAboveUnion.setText("ID：" + id);
        tvBelowUnion.setText("下一位：" + timeLeft + "S");

        addView(mUnionView);
    }

    /**
     * A null notice is ignored. Styling follows mOfficial from the last union update. The card
     * shows the notice name and its remaining live time, replaces every attached card and opens
     * display window 1.
     */
    public void updateUnionNextCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }

        LinearLayoutCompat.LayoutParams llParams = (LinearLayoutCompat.LayoutParams) llContentUnionNext.getLayoutParams();
        if (mOfficial == 1) {
            llParentUnionNext.setBackgroundResource(R.mipmap.bg_offical_queue_mic);
            llParams.topMargin = DensityUtil.dp2px(1);
            llContentUnionNext.setLayoutParams(llParams);
        } else {
            llParentUnionNext.setBackgroundResource(R.mipmap.bg_union_queue_mic);
        }
        tvAboveUnionNext.setText(uLiveCardNotice.getName());
        tvBelowUnionNext.setText("准备中：" + uLiveCardNotice.getRemainLiveTime() + "S");

        removeAllView();
        addView(mUnionNextView);

        // With a single child, showNext wraps back to index 0, so the new card stays shown and
        // plays the in animation.
        showNext();

        createTimerCardDisplay(1);
    }

    /**
     * Follows the same flow as the next-up card, but with wealth backgrounds, a fixed first line
     * and the notice name below; it opens display window 2.
     */
    public void updateWealthCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }

        Log.d("createTimerCardDisplay", "uLiveCardNotice=" + uLiveCardNotice.toString());
        LinearLayoutCompat.LayoutParams llParams = (LinearLayoutCompat.LayoutParams) llContentWealth.getLayoutParams();
        if (mOfficial == 1) {
            llParentWealth.setBackgroundResource(R.mipmap.bg_offical_wealth_queue_mic);
            llParams.topMargin = DensityUtil.dp2px(1);
            llContentWealth.setLayoutParams(llParams);
        } else {
            llParentWealth.setBackgroundResource(R.mipmap.bg_union_wealth_queue_mic);
        }
        tvAboveWealth.setText("房间荣耀");
        tvBelowWealth.setText(uLiveCardNotice.getName());

        removeAllView();
        addView(mWealthView);
        Log.d("createTimerCardDisplay", "addView=");
        showNext();
        Log.d("createTimerCardDisplay", "showNextmCurrentDisplay=" + mCurrentDisplay);
        createTimerCardDisplay(2);
        Log.d("createTimerCardDisplay", "createTimerCardDisplaymCurrentDisplay=" + mCurrentDisplay);
    }

    /**
     * Follows the same flow again with popularity backgrounds and opens display window 3.
     */
    public void updatePopularityCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }

        LinearLayoutCompat.LayoutParams llParams = (LinearLayoutCompat.LayoutParams) llContentPopularity.getLayoutParams();
        if (mOfficial == 1) {
            llParentPopularity.setBackgroundResource(R.mipmap.bg_offical_popularity_queue_mic);
            llParams.topMargin = DensityUtil.dp2px(1);
            llContentPopularity.setLayoutParams(llParams);
        } else {
            llParentPopularity.setBackgroundResource(R.mipmap.bg_union_popularity_queue_mic);
        }
        tvAbovePopularity.setText("房间明星");
        tvBelowPopularity.setText(uLiveCardNotice.getName());

        removeAllView();
        addView(mPopularityView);
        showNext();

        createTimerCardDisplay(3);
    }
}
