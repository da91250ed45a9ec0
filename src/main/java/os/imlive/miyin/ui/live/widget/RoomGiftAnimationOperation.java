/*
 * Queues incoming room gifts and plays them on two item-view slots, which merge repeat gifts from
 * the same sender into one combo, and overlays multiplier views and reward videos on two
 * containers. Producers append to liveGiftList under this object's monitor. A background MyThread
 * polls that list every 200 ms, takes the head gift once judgeView allows it, and posts it to
 * MyHandler. The handler then runs showGiftAnimationReal on its Looper thread to choose a slot.
 * Both helper classes hold the operation weakly, and liveGiftList, judgeView and getRoomGiftChat
 * share one lock.
 */
package os.imlive.miyin.ui.live.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.tools.ScreenUtils;
import com.opensource.svgaplayer.SVGAParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.VoicePlayUtils;

/**
 * 直播间礼物动画
 */
public class RoomGiftAnimationOperation {

    public FragmentActivity fragmentActivity;
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    public RelativeLayout giftRewardAnimationRl;
    public RelativeLayout giftRewardWebpRl;
    /**
     * Pending gifts in arrival order; every read and write holds the monitor of this operation,
     * and the poller takes only index 0.
     */
    public List<RoomGift> liveGiftList = new ArrayList<>();
    public MyHandler handler;
    public MyThread thread;
    public MultipleView10 multipleView10_0;
    public MultipleView10 multipleView10_1;
    public MultipleView500 multipleView500_0;
    public MultipleView500 multipleView500_1;
    /**
     * Vertical base offset that each multiplier overlay's top margin is computed from.
     */
    public int height;
    public SVGAParser mSVGAParser;
    /**
     * Handed to both item views as their multiple-animation callback; its body is empty, so those
     * callbacks have no effect here.
     */
    public RoomGiftAnimationItemView.MultipleAnimationListener multipleAnimationListener = (boxGiftId, type, contribute) -> {

    };

    /**
     * Counter incremented for each reward video added, used as its key in viewMap.
     */
    public int viewId;
    /**
     * Reward video views currently in giftRewardWebpRl, so that reset and the end-of-video message
     * can remove them.
     */
    public Map<Integer, View> viewMap = new HashMap<>();

    /**
     * True when no reward video is pending; addRewardAnimation clears it before adding one, and
     * message 5 or reset sets it back.
     */
    public boolean isEnd = true;


    /**
     * Both item views must be non-null here, because setHost is called on them unguarded.
     */
    public RoomGiftAnimationOperation(RoomGiftAnimationItemView roomGiftAnimationItemView1, RoomGiftAnimationItemView roomGiftAnimationItemView2, FragmentActivity fragmentActivity, RelativeLayout giftRewardAnimationRl, RelativeLayout giftRewardWebpRl, int height) {
        this.fragmentActivity = fragmentActivity;
        this.roomGiftAnimationItemView1 = roomGiftAnimationItemView1;
        this.roomGiftAnimationItemView2 = roomGiftAnimationItemView2;
        this.giftRewardAnimationRl = giftRewardAnimationRl;
        this.giftRewardWebpRl = giftRewardWebpRl;
        roomGiftAnimationItemView1.setHost(fragmentActivity, 1, multipleAnimationListener);
        this.roomGiftAnimationItemView2.setHost(fragmentActivity, 0, multipleAnimationListener);
        this.height = height;
        // The handler has to exist before check starts the poller, since the thread posts to
        // handler as soon as it finds a playable gift.
        initHandler();
        initSVGAParser();
        check();

        // Created after the poller starts; in this class it is only used by destroy, which
        // releases it.
        voicePlayUtils = new VoicePlayUtils();
    }


    public VoicePlayUtils voicePlayUtils;


    private void initSVGAParser() {
        mSVGAParser = new SVGAParser(fragmentActivity);
    }

    /**
     * Adds at most three videos at once: when giftRewardWebpRl already has three children the
     * request is dropped without touching viewId or viewMap.
     */
    private void addWbpImg(int type) {
        if (giftRewardWebpRl.getChildCount() >= 3) {
            return;
        }
        viewId++;
        GiftVideoView view = new GiftVideoView(fragmentActivity);
        // Full screen width by a type-dependent height: 518 dp for type 0, 442 dp for type 2 and
        // 500 dp otherwise, pinned 32 dp above the container bottom.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(fragmentActivity), DensityUtil.dp2px(type == 0 ? 518 : (type == 2 ? 442 : 500)));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(view, lp);

        viewMap.put(viewId, view);
        view.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
            }
        });

        view.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // Posts message 5 after 100 ms; handleMessageInfo removes the viewMap entry keyed
                // by arg1 and sets isEnd back to true.
                Message message = new Message();
                message.what = 5;
                message.arg1 = viewId;
                handler.sendMessageDelayed(message, 100L);
            }
        });

    }


    private void initHandler() {
        handler = new MyHandler(this);
    }

    /**
     * Stops any earlier poller by clearing its run flag before starting a new one, so two pollers
     * never keep draining the queue together.
     */
    private void check() {
        if (thread != null) {
            thread.close();
            thread = null;
        }
        thread = new MyThread(this);
        thread.start();
    }

    /**
     * Each overlay is created lazily, so any of the four may still be null here.
     */
    private void clearMultipleViewAnimation() {
        if (multipleView500_0 != null) {
            multipleView500_0.clearAnimation();
        }
        if (multipleView500_1 != null) {
            multipleView500_1.clearAnimation();
        }
        if (multipleView10_0 != null) {
            multipleView10_0.clearAnimation();
        }
        if (multipleView10_1 != null) {
            multipleView10_1.clearAnimation();
        }
    }

    /**
     * Shows a multiplier overlay for a combo count, creating each overlay view only once and
     * reusing it afterwards. A type of 0 or 1 picks the slot, and any other type only makes the
     * container visible. For example, count 120 with type 1 uses multipleView500_1 with topMargin
     * height minus 10 dp, while count 20 with type 1 uses multipleView10_1 at height plus 36 dp.
     */
    private void addRewardAnimation(int count, int type, boolean isCombo) {
        if (giftRewardAnimationRl.getVisibility() == View.GONE) {
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        // Counts of 100 and above use MultipleView500, and lower counts use MultipleView10.
        if (count >= 100) {
            switch (type) {
                case 0:
                    if (multipleView500_0 == null) {
                        multipleView500_0 = new MultipleView500(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(6);
                        lp.topMargin = height + DensityUtil.dp2px(34);
                        giftRewardAnimationRl.addView(multipleView500_0, lp);
                    }

                    // A reward video starts only for slot 0 combos at 100 or more, and only when
                    // none is pending, so a run of combos adds a single video until message 5 or
                    // reset clears the gate.
                    if (isCombo && isEnd) {
                        isEnd = false;
                        addWbpImg(type);
                    }
                    multipleView500_0.startAnimation(count, fragmentActivity);
                    break;
                case 1:
                    if (multipleView500_1 == null) {
                        multipleView500_1 = new MultipleView500(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(6);
                        lp.topMargin = height - DensityUtil.dp2px(10);
                        giftRewardAnimationRl.addView(multipleView500_1, lp);
                    }
                    multipleView500_1.startAnimation(count, fragmentActivity);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    if (multipleView10_0 == null) {
                        multipleView10_0 = new MultipleView10(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(86);
                        lp.topMargin = height + DensityUtil.dp2px(84);
                        giftRewardAnimationRl.addView(multipleView10_0, lp);
                    }
                    multipleView10_0.startAnimation(count, fragmentActivity);
                    break;
                case 1:
                    if (multipleView10_1 == null) {
                        multipleView10_1 = new MultipleView10(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(86);
                        lp.topMargin = height + DensityUtil.dp2px(36);
                        giftRewardAnimationRl.addView(multipleView10_1, lp);
                    }
                    multipleView10_1.startAnimation(count, fragmentActivity);
                    break;
            }
        }
    }

    /**
     * Shuts the operation down: the poller's flag is cleared and no method here restarts it, so
     * later queued gifts are never shown.
     */
    public void clearAnimation() {
        if (thread != null) {
            thread.close();
        }
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            // The queue is cleared under the same lock the poller holds, so a gift can't be taken
            // halfway through the clear.
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
        }
        clearMultipleViewAnimation();
        destroy();
    }

    /**
     * Removes every pending handler message, including delayed video-end messages, so their views
     * stay in viewMap.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        voicePlayUtils.release();
    }

    /**
     * Clears the queue, item views, overlays and reward videos but keeps the poller and
     * voicePlayUtils, so new gifts still play.
     */
    public void reset() {
        // When either item view is null, nothing but the overlays is cleared: the queue, messages
        // and reward videos stay.
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
            handler.removeCallbacksAndMessages(null);
            // Reward videos are removed from the container and forgotten, and isEnd is reopened so
            // the next qualifying combo can add a new one.
            for (View view : viewMap.values()) {
                giftRewardWebpRl.removeView(view);
            }
            viewMap.clear();
            isEnd = true;
        }
        clearMultipleViewAnimation();
    }

    /**
     * Entry point for others' gifts: it only enqueues, and the poller decides when the gift
     * reaches a slot.
     */
    public synchronized void showGiftAnimation(RoomGift liveBaseChatContent) {
        liveGiftList.add(liveBaseChatContent);
    }

    /**
     * Returns null on an empty list, because remove(0) throws and the exception is swallowed; the
     * poller checks the size first under the same lock.
     */
    private synchronized RoomGift getRoomGiftChat() {
        try {
            return liveGiftList.remove(0);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The sender's own gifts skip the queue and go straight to slot 2; synchronizing keeps this
     * from running inside a poller check.
     */
    public synchronized void showGiftAnimationSelf(RoomGift liveBaseChatContent) {
        showGiftAnimationRealSelf(liveBaseChatContent);
    }

    /**
     * Slot 2 counts as busy when it is visible and its animationState is neither 3 nor 4. When
     * busy, the gift is passed as a continuation without checking that the gift or sender match;
     * otherwise it starts fresh.
     */
    public void showGiftAnimationRealSelf(RoomGift liveBaseChatContent) {
        if ((roomGiftAnimationItemView2.getVisibility() == View.VISIBLE && roomGiftAnimationItemView2.animationState != 3 && roomGiftAnimationItemView2.animationState != 4)) {
            roomGiftAnimationItemView2.setContent(liveBaseChatContent, true);
        } else {
            roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView2.setContent(liveBaseChatContent, false);
        }
    }


    /**
     * Picks a slot for a dequeued gift. If slot 1 is busy, the same sender and gift continue there
     * and anything else goes to judgeSecondView. If only slot 2 is busy, a matching gift continues
     * on slot 2 and a different one starts fresh on slot 1. If neither slot is busy, the gift
     * starts on slot 1.
     */
    public void showGiftAnimationReal(RoomGift liveBaseChatContent) {
        if ((roomGiftAnimationItemView1.getVisibility() == View.VISIBLE && roomGiftAnimationItemView1.animationState != 3 && roomGiftAnimationItemView1.animationState != 4)) {
            // A match needs an equal gift id and an equal user uid, so the same gift from another
            // user opens a separate slot.
            if (roomGiftAnimationItemView1.getRoomGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView1.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid()) {
                //已有相同用户，相同礼物在播放
                roomGiftAnimationItemView1.setContent(liveBaseChatContent, true);
            } else {
                judgeSecondView(liveBaseChatContent);
            }
        } else if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE && roomGiftAnimationItemView2.animationState != 3 && roomGiftAnimationItemView2.animationState != 4) {
            if (roomGiftAnimationItemView2.getRoomGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView2.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid()) {
                //已有相同用户，相同礼物在播放
                roomGiftAnimationItemView2.setContent(liveBaseChatContent, true);
            } else {
                roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                roomGiftAnimationItemView1.setContent(liveBaseChatContent, false);
            }
        } else {
            roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView1.setContent(liveBaseChatContent, false);
        }
    }

    /**
     * 判断第二个view
     */
    private void judgeSecondView(RoomGift liveBaseChatContent) {
        // If slot 2 is busy and matches, slot 1 takes the continuation when it also matches,
        // otherwise slot 2 does; if slot 2 is busy with a different gift, no branch here runs.
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE && roomGiftAnimationItemView2.animationState != 3 && roomGiftAnimationItemView2.animationState != 4) {
            if (roomGiftAnimationItemView2.getRoomGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView2.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid()) {
                if (roomGiftAnimationItemView1.getRoomGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView1.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid()) {
                    //已有相同用户，相同礼物在播放
                    roomGiftAnimationItemView1.setContent(liveBaseChatContent, true);
                } else {
                    roomGiftAnimationItemView2.setContent(liveBaseChatContent, true);
                }
            }
        } else if (roomGiftAnimationItemView1.getRoomGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView1.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid()) {
            //已有相同用户，相同礼物在播放
            roomGiftAnimationItemView1.setContent(liveBaseChatContent, true);
        } else {
            // Slot 2 is idle and slot 1 is busy with another sender or gift, so slot 2 starts
            // fresh.
            roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView2.setContent(liveBaseChatContent, false);
        }
    }


    /**
     * Decides whether the queue head may be dequeued now: it returns false only when both slots
     * are busy and neither one holds the same gift id and sender uid. Otherwise it returns true,
     * for a continuation or for a free slot.
     */
    private synchronized boolean judgeView(RoomGift liveBaseChatContent) {
        //如果第一个View在播放或者准备播放
        if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE && roomGiftAnimationItemView1.animationState != 3 && roomGiftAnimationItemView1.animationState != 4) {
            //判断一个view的礼物类型
            if (roomGiftAnimationItemView1.getRoomGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView1.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid()) {
                return true;
            } else {//判断第二个view
                if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE && roomGiftAnimationItemView2.animationState != 3 && roomGiftAnimationItemView2.animationState != 4) {
                    return roomGiftAnimationItemView2.getRoomGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift().getGid() == liveBaseChatContent.getGift().getGid() && roomGiftAnimationItemView2.getRoomGift().getUser().getUid() == liveBaseChatContent.getUser().getUid();
                }
                // Slot 2 is idle, so the gift can start there.
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Runs on the handler's thread and ignores every message once the activity is null or
     * finishing.
     */
    private void handleMessageInfo(Message msg) {
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            if (msg.what == 10) {
                if (msg.obj != null) {
                    showGiftAnimationReal((RoomGift) msg.obj);
                }
            } else if (msg.what == 5) {
                // Message 5 removes the video stored under arg1 if it is still in the map, and
                // reopens isEnd whether or not a view was found.
                View remove = viewMap.remove(msg.arg1);
                if (remove != null) {
                    giftRewardWebpRl.removeView(remove);
                }
                isEnd = true;
            }
        }
    }

    /**
     * Holds the operation weakly so queued messages don't keep it alive; once it is collected,
     * messages are dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<RoomGiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(RoomGiftAnimationOperation giftAnimationOperation) {
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (giftAnimationOperationWeakReference != null) {
                final RoomGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
                if (giftAnimationOperation == null) {
                    return;
                }
                giftAnimationOperation.handleMessageInfo(msg);
            }
        }
    }

    /**
     * Poller that moves gifts from the queue to the handler, one at most every 200 ms.
     */
    public static class MyThread extends Thread {
        public WeakReference<RoomGiftAnimationOperation> giftAnimationOperationWeakReference;

        /**
         * Volatile so that close, called from another thread, is seen by the loop; the loop stops
         * after its current sleep.
         */
        public volatile boolean run = true;

        private MyThread(RoomGiftAnimationOperation giftAnimationOperation) {
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        private void close() {
            run = false;
        }

        @Override
        public void run() {
            super.run();
            // Returns early once the operation has been garbage collected, since nothing would be
            // left to deliver to.
            while (run) {
                if (giftAnimationOperationWeakReference != null) {
                    final RoomGiftAnimationOperation roomGiftAnimationOperation = giftAnimationOperationWeakReference.get();
                    if (roomGiftAnimationOperation == null) {
                        return;
                    }

                    // Checking the size, judging the head and removing it all happen under one
                    // lock, so producers and showGiftAnimationSelf can't change the list or slots
                    // in between.
                    synchronized (roomGiftAnimationOperation) {
                        if (roomGiftAnimationOperation.liveGiftList.size() > 0 && roomGiftAnimationOperation.judgeView(roomGiftAnimationOperation.liveGiftList.get(0))) {
                            Message message = new Message();
                            message.what = 10;
                            message.obj = roomGiftAnimationOperation.getRoomGiftChat();
                            roomGiftAnimationOperation.handler.sendMessage(message);
                        }
                    }
                }

                // An interrupt only ends the current sleep; the loop keeps going until run is
                // false.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
