package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.widget.risenum.RiseNumberTextView;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

/**
 * One gift row of the live and union rooms: slides in with the sender, receiver and gift,
 * counts the combo up, holds, then fades upwards. Gifts arriving while it is busy wait in its
 * queue; a combo of the same gift from the same sender replaces the queued one. The rooms' gift
 * payloads differ only in a few getter names; each subclass reads its payload through
 * {@link #gidOf} and the other accessors below.
 */
public abstract class BaseGiftAnimationItemView<G> extends LinearLayout {

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.to_name_tv)
    public TextView toNameTv;
    @BindView(R.id.gift_img)
    public AppCompatImageView giftImg;
    @BindView(R.id.num_x_tv)
    public TextView num_x_Tv;
    @BindView(R.id.gift_num_tv)
    public RiseNumberTextView giftNumTv;
    @BindView(R.id.num_ll)
    public LinearLayout numLl;

    public FragmentActivity mHost;
    public boolean isInit;
    public List<G> liveGiftList = new ArrayList<>();
    public MyHandler handler;
    public int index;
    public long myUid;
    public MultipleAnimationListener multipleAnimationListener;

    public interface MultipleAnimationListener {
        void startMultipleAnimation(int multiple, int index,boolean isMine);
    }

    public BaseGiftAnimationItemView(Context context) {
        super(context);
    }

    public BaseGiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHost(FragmentActivity host, int index, MultipleAnimationListener multipleAnimationListener) {
        mHost = host;
        this.index = index;
        this.multipleAnimationListener = multipleAnimationListener;
    }

    /**
     * Runs once. setHost must come first, because inflation and the font load use mHost.
     */
    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        View root = LayoutInflater.from(mHost).inflate(R.layout.include_room_gift_animation_item, this);
        // inflate with a non-null root attaches the layout to this view and returns it, so the
        // bindings fill this view's fields.
        ButterKnife.bind(root);
        Typeface face = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BoldItalic.otf");//进行字库的导入
        giftNumTv.setTypeface(face);

        handler = new MyHandler(this);
        User loginUser = UserManager.getInstance().getUser();
        // 0 stands for "no logged-in user", so no sender is then treated as the viewer.
        myUid = loginUser == null ? 0 : loginUser.getUid();
    }

    public G mGift;
    public int animationState;//0初始状态，1从左边出来 2数字累加中 3整体渐变透明中 4渐变结束重置数据


    /**
     * Gifts arriving while the item is busy (states 1, 3, 4) only queue; after removing any queued
     * entry with the same gift and sender, the new one goes to the end.
     */
    public void setContent(G data, boolean isRiseNum) {
        init();
        switch (animationState) {
            case 0://空闲
                animationState = 1;
                if (liveGiftList.size() > 0) {
                    // While idle with a backlog, the oldest queued gift plays first and the new
                    // one waits at the end, so arrival order is kept.
                    mGift = liveGiftList.remove(0);
                    isAdd(data);
                    liveGiftList.add(data);
                } else {
                    mGift = data;
                }
                setInfo();
                if (isRiseNum) {
                    startGiftCountAnimation(true);
                } else {
                    leftAnimation();
                }
                break;
            case 1://从左边移入中
                isAdd(data);
                liveGiftList.add(data);
                break;
            case 2://停留在页面
                // A gift arriving during the hold cancels the pending fade-out and replaces the
                // shown gift at once with a rising count.
                handler.removeMessages(2);
                animationState = 1;
                boolean isBig = false;
                try {
                    if (index == 0)
                        isBig = gidOf(data) >= gidOf(mGift);
                } catch (Exception e) {
                }

                mGift = data;
                setInfo();
                startGiftCountAnimation(true);
                break;
            case 3://正在消失
            case 4://渐隐结束，恢复中
                isAdd(data);
                liveGiftList.add(data);
                break;
        }
    }

    /**
     * Skips the state check and always shows data immediately. Callers decide when that is
     * allowed.
     */
    public void setContentNew(G data) {
        boolean isBig = false;
        try {
            if (index == 0)
                isBig = gidOf(data) >= gidOf(mGift);
        } catch (Exception e) {
        }

        mGift = data;
        setInfo();
        startGiftCountAnimation(true);
    }

    /**
     * Needs a non-null sender. The multiple animation's webp is shown only for the viewer's own
     * gifts.
     */
    private void setInfo() {
        //触发倍数动画
        if (multipleAnimationListener != null && multipleOf(mGift) > 0) {
            multipleAnimationListener.startMultipleAnimation(multipleOf(mGift), index, userOf(mGift) != null && userOf(mGift).getUid() == myUid);
        }
        nameTv.setText(userOf(mGift).getName() == null ? "" : userOf(mGift).getName());
        LiveUser recvUser = receiverOf(mGift);
        toNameTv.setText(recvUser != null && recvUser.getName() != null ? recvUser.getName() : "");
        ImageLoader.loadCircle(FloatingApplication.getInstance(), userOf(mGift).getAvatar(), headImg, R.drawable.comm_head_round);
        GlideLoader.preloadImage(FloatingApplication.getInstance(), iconUrlOf(mGift), giftImg);
    }


    private void setTextColor(int giftNum, boolean isRiseNum, int fromNum) {
        Log.e("setTextColor" + getClass().getSimpleName(), "num=" + giftNum + "fromNum" + fromNum);
        // Tags the number view with the gift whose count it shows.
        giftNumTv.setTag(mGift);
        if (isRiseNum) {
            giftNumTv.start(fromNum, giftNum);
        } else {
            giftNumTv.startWithoutAnimation(giftNum);
        }
    }

    /**
     * Slides in from 160dp left of rest over 150 ms, then shows the count without a rise.
     */
    private void leftAnimation() {
        leftAnimator = ObjectAnimator.ofFloat(this, "translationX", -DensityUtil.dp2px(160), 0f);
        leftAnimator.setDuration(150);
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startGiftCountAnimation(false);
            }
        });
        leftAnimator.start();
    }

    public ObjectAnimator leftAnimator;
    public AnimatorSet upAnimatorSet;
    public AnimatorSet upAnimatorSetRevert;
    public AnimatorSet countScaleAnimatorSet;


    public void handleMessage(Message msg) {
        // Only message 2, the end of the hold, starts the fade, and never once the host activity
        // is finishing.
        if (mHost != null && !mHost.isFinishing() && msg.what == 2) {
            animationState = 3;
            upAnimation();
        }
    }

    public G getGift() {
        return mGift;
    }

    /**
     * Matches on gift id plus sender uid, so only the latest combo from one sender waits in the
     * queue.
     */
    public void isAdd(G data) {//判断list集合中是否有同类的礼物，有则删掉
        Iterator<G> iterator = liveGiftList.iterator();
        while (iterator.hasNext()) {
            G giftUser1 = iterator.next();
            if (gidOf(giftUser1) == gidOf(data) && userOf(giftUser1).getUid() == userOf(data).getUid()) {
                iterator.remove();
            }
        }
    }


    /**
     * Rises 50dp while fading out over 350 ms, then hides and resets the item.
     */
    private void upAnimation() {//向上渐隐
        upAnimatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, -DensityUtil.dp2px(50));
        upAnimatorSet.playTogether(alphaAnimator, translationYAnimator);
        upAnimatorSet.setDuration(350);
        upAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
                resetCount();
                animationState = 4;
                upAnimationRevert();
            }
        });
        upAnimatorSet.start();
    }

    /**
     * Puts alpha and position back while the view is GONE, so the next gift starts at rest. Only
     * then does the state return to 0 and the queue drain.
     */
    private void upAnimationRevert() {//恢复位置和透明度
        upAnimatorSetRevert = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(50), 0f);
        upAnimatorSetRevert.playTogether(alphaAnimator, translationYAnimator);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationState = 0;
                if (liveGiftList.size() > 0) {
                    setVisibility(VISIBLE);
                    animationState = 1;
                    mGift = liveGiftList.remove(0);
                    setInfo();
                    leftAnimation();
                }
            }
        });
        upAnimatorSetRevert.start();
    }

    /**
     * Takes the queue head and folds in the following entries while each has count > 9 and
     * strictly larger giftStartNum and loopCount than the last one folded. It stops at the first
     * entry that breaks this. The multiples add up on the head's gift, e.g. 2 and 3 give 5, and so
     * do the counts, the last folded loopCount becoming the head's: loopCount 20 and 30, each of
     * count 10, rise from 10 to 30.
     */
    private void judgeNextAnimation() {//判断下一个动画礼物是否需要叠加
        G user2 = liveGiftList.remove(0);

        int countSend = countOf(user2);
        int countSend2 = 0;

        if (multipleOf(user2) > 0) countSend2 += multipleOf(user2);
        G user3 = user2;

        boolean isNext = true;
        Iterator<G> iterator = liveGiftList.iterator();
        while (iterator.hasNext() && isNext) {
            G nextGift = iterator.next();
            if (startNumOf(nextGift) > 0 && countOf(nextGift) > 9 &&
                    startNumOf(nextGift) > startNumOf(user3) &&
                    loopCountOf(nextGift) > loopCountOf(user3)) {
                if (multipleOf(nextGift) > 0)
                    countSend2 += multipleOf(nextGift);

                countSend += countOf(nextGift);
                iterator.remove();
                user3 = nextGift;
            } else {
                isNext = false;
                break;
            }
        }
        setMultiple(user2, countSend2);
        setCount(user2, countSend);
        setLoopCount(user2, loopCountOf(user3));
        setContentNew(user2);
    }

    /**
     * Does nothing before init, since handler is only set there. The queue is emptied before any
     * cancel, so end listeners fired by a cancel find nothing queued.
     */
    public void clear() {//清除动画
        try {
            if (handler != null) {
                liveGiftList.clear();
                handler.removeCallbacksAndMessages(null);
                if (leftAnimator != null && leftAnimator.isRunning()) {
                    leftAnimator.cancel();
                }
                if (upAnimatorSet != null && upAnimatorSet.isRunning()) {
                    upAnimatorSet.cancel();
                }
                if (upAnimatorSetRevert != null && upAnimatorSetRevert.isRunning()) {
                    upAnimatorSetRevert.cancel();
                }
                if (countScaleAnimatorSet != null && countScaleAnimatorSet.isRunning()) {
                    countScaleAnimatorSet.cancel();
                }
                setVisibility(GONE);
            }
        } catch (Exception e) {

        }
    }

    //重置数量
    public void resetCount() {
        giftNumTv.setText("");
    }

    //正在数量动画中
    public void startGiftCountAnimation(boolean isRiseNum) {

        // Counts under 10 show loopCount at once with a pop-in scale and hold 1700 ms. Larger
        // counts rise from loopCount minus count to loopCount, e.g. 30 and 10 counts 20 to 30, and
        // hold 1500 ms.
        if (countOf(mGift) < 10) {
            setTextColor(loopCountOf(mGift), false, 0);
            countScaleAnimatorSet = new AnimatorSet();
            ObjectAnimator alphaAnimatorX = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1f);
            ObjectAnimator alphaAnimatorY = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1f);
            countScaleAnimatorSet.playTogether(alphaAnimatorX, alphaAnimatorY);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = 2;
                    if (liveGiftList.size() > 0) {
                        G data = liveGiftList.remove(0);
                        setContentNew(data);
                    } else {
                        animationState = 2;
                        handler.sendEmptyMessageDelayed(2, 1700L);
                    }
                }
            });
            countScaleAnimatorSet.start();
        } else {
            if (isRiseNum) {
                // Drops an earlier pop-in still running so its end listener does not act on the
                // replaced gift.
                if (countScaleAnimatorSet != null) {
                    countScaleAnimatorSet.cancel();
                }
                setTextColor(loopCountOf(mGift), true, loopCountOf(mGift) - countOf(mGift));
                countScaleAnimatorSet = new AnimatorSet();
                ObjectAnimator alphaAnimatorX = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1f);
                ObjectAnimator alphaAnimatorY = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1f);
                countScaleAnimatorSet.playTogether(alphaAnimatorX, alphaAnimatorY);
                countScaleAnimatorSet.setDuration(100);
                countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationState = 2;
                        // The queue is checked only when the rising number finishes, not when the
                        // scale ends.
                        giftNumTv.setOnEnd(() -> {
                            if (liveGiftList.size() > 0) {
                                judgeNextAnimation();
                            } else {
                                animationState = 2;
                                handler.sendEmptyMessageDelayed(2, 1500L);
                            }
                        });
                    }
                });

                countScaleAnimatorSet.start();
            } else {
                setTextColor(loopCountOf(mGift), true, loopCountOf(mGift) - countOf(mGift));
                giftNumTv.setOnEnd(() -> {
                    if (liveGiftList.size() > 0) {
                        setContentNew(liveGiftList.remove(0));
                    } else {
                        animationState = 2;
                        handler.sendEmptyMessageDelayed(2, 1500L);
                    }

                });
            }
        }
    }

    // The payload's fields, read under the names each room's gift class gives them.
    protected abstract long gidOf(G gift);

    protected abstract int countOf(G gift);

    protected abstract int startNumOf(G gift);

    protected abstract int loopCountOf(G gift);

    protected abstract int multipleOf(G gift);

    protected abstract void setMultiple(G gift, int multiple);

    protected abstract void setCount(G gift, int count);

    protected abstract void setLoopCount(G gift, int loopCount);

    protected abstract LiveUser userOf(G gift);

    protected abstract LiveUser receiverOf(G gift);

    protected abstract String iconUrlOf(G gift);

    /**
     * Holds the view weakly so pending delayed messages do not keep a detached view alive. A
     * message for a collected view is dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<BaseGiftAnimationItemView<?>> giftAnimationItemViewWeakReference;

        private MyHandler(BaseGiftAnimationItemView<?> giftAnimationItemView) {
            giftAnimationItemViewWeakReference = new WeakReference<BaseGiftAnimationItemView<?>>(giftAnimationItemView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseGiftAnimationItemView<?> giftAnimationItemView = giftAnimationItemViewWeakReference.get();
            if (giftAnimationItemView != null) {
                giftAnimationItemView.handleMessage(msg);
            }
        }
    }
}
