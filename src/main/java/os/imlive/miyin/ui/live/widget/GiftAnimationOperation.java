/*
 * Queues incoming live-room gifts and shows them on two item views, merging a gift into the view
 * that already shows the same gift from the same sender. showGiftAnimation only enqueues. A
 * MyThread polls the queue every 200 ms and, when judgeView allows it, dequeues the head gift and
 * posts message 10 to MyHandler, whose thread places it through showGiftAnimationReal. The
 * listener given to both item views in setHost routes (width, level, isPlay) into
 * addRewardAnimation, which lazily creates and positions multiplier overlays and can add a
 * GiftVideoView that, when it ends, posts message 5 to remove itself. The queue is guarded by this
 * object's monitor; clearAnimation tears everything down, while reset keeps polling.
 */
package os.imlive.miyin.ui.live.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.tools.ScreenUtils;
import com.opensource.svgaplayer.SVGAParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.VoicePlayUtils;

/**
 * 直播页面动画处理中心
 */
public class GiftAnimationOperation {

    /**
     * The two gift rows. View 1 is registered with host index 1 and view 2 with index 0. The
     * user's own gifts always go to view 2 through showGiftAnimationRealSelf.
     */
    public GiftAnimationItemView giftAnimationItemView1, giftAnimationItemView2;
    /**
     * Overlays used when the reported width is 100 or more, one for each level 0 and 1.
     * addRewardAnimation creates them on first use and keeps them for reuse.
     */
    public MultipleView500 multipleView500_0, multipleView500_1;
    /**
     * Overlays used when the reported width is below 100, with the same lazy per-level scheme as
     * the 500 pair.
     */
    public MultipleView10 multipleView10_0, multipleView10_1;
    public SVGAParser mSVGAParser;
    /**
     * FIFO of gifts waiting to be shown. Every access runs under this object's monitor, through
     * synchronized methods or synchronized blocks, because both the polling thread and outside
     * callers touch it.
     */
    public List<LiveGift> liveGiftList = new ArrayList<>();
    /**
     * Posts work from the polling thread onto the thread whose looper it was built on, so item
     * views are only changed there.
     */
    public MyHandler handler;
    public FragmentActivity fragmentActivity;
    /**
     * giftRewardAnimationRl holds the multiplier overlays; giftRewardWebpRl holds the full-width
     * video views and is capped at three children by addWbpImg.
     */
    public RelativeLayout giftRewardAnimationRl, giftRewardWebpRl;
    public MyThread thread;
    /**
     * Shared by both item views through setHost; each callback is forwarded unchanged to
     * addRewardAnimation.
     */
    public GiftAnimationItemView.MultipleAnimationListener multipleAnimationListener =
            (width, level, isPlay) -> {
                addRewardAnimation(width, level, isPlay);
            };
    /**
     * Keyed by the id from viewId so a message 5 carrying that id in arg1 can find and remove the
     * matching video view.
     */
    public Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Incremented before each video view is stored, so ids start at 1.
     */
    public int viewId;
    /**
     * Gate for the reward video. addRewardAnimation starts a video only while this is true and
     * clears it when it does; handling message 5 sets it back to true.
     */
    public boolean isEnd = true;

    /**
     * Last bottomMargin applied to each overlay, in pixels. Each new call compares it with a
     * freshly computed value and replaces the layout params only when the fragment's reference
     * height has changed.
     */
    public int index0Height100 = 0, index1Height100 = 0, index0Height10 = 0, index1Height10 = 0;
    public final String TAG = GiftAnimationOperation.class.getSimpleName();
    /**
     * Released in destroy.
     */
    public VoicePlayUtils voicePlayUtils;

    /**
     * Order matters here: initHandler runs before check, because the polling thread started by
     * check reads host.handler and must not find it null.
     */
    public GiftAnimationOperation(GiftAnimationItemView giftAnimationItemView1, GiftAnimationItemView giftAnimationItemView2, FragmentActivity fragmentActivity, RelativeLayout giftRewardAnimationRl, RelativeLayout giftRewardWebpRl) {
        this.fragmentActivity = fragmentActivity;
        this.giftAnimationItemView1 = giftAnimationItemView1;
        this.giftAnimationItemView2 = giftAnimationItemView2;
        this.giftRewardAnimationRl = giftRewardAnimationRl;
        this.giftRewardWebpRl = giftRewardWebpRl;
        // Both views share one listener but get different index arguments (1 for view 1, 0 for
        // view 2).
        giftAnimationItemView1.setHost(fragmentActivity, 1, multipleAnimationListener);
        this.giftAnimationItemView2.setHost(fragmentActivity, 0, multipleAnimationListener);
        initHandler();
        initSVGAParser();
        check();

        voicePlayUtils = new VoicePlayUtils();
    }

    /**
     * Chooses the overlay family by width and the row by level. Width 100 or more uses
     * MultipleView500 at 6dp from the left, placed 18dp below the fragment's reference height. A
     * smaller width uses MultipleView10 at 86dp, placed 40dp above it. Level 0 reads getHeight2
     * and level 1 reads getHeight1. Any other level does nothing beyond showing the container.
     */
    private void addRewardAnimation(int width, int level, boolean isPlay) {
        // The container is made visible on every call, even when the level matches no case.
        if (giftRewardAnimationRl.getVisibility() == View.GONE) {
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        // Example: width 120 with level 0 goes to multipleView500_0, while width 99 with level 0
        // goes to multipleView10_0.
        if (width >= 100) {
            switch (level) {
                case 0:
                    if (multipleView500_0 == null) {
                        multipleView500_0 = new MultipleView500(fragmentActivity);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            // The chained assignment stores the margin in index0Height100 for
                            // later comparison. Example: getHeight2 of 300 px and dp2px(18) of 54
                            // give a bottomMargin of 246. If the activity is none of the three
                            // types, the margin stays 0 and the overlay sits at the container
                            // bottom.
                            layoutParams.bottomMargin = index0Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            layoutParams.bottomMargin = index0Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            layoutParams.bottomMargin = index0Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        }
                        multipleView500_0.setLayoutParams(layoutParams);
                        giftRewardAnimationRl.addView(multipleView500_0);
                    } else {
                        // Recomputed with the same formula as on creation; it stays 0 when the
                        // activity is none of the three types.
                        int heightAfter = 0;
                        if (fragmentActivity instanceof LivePlayActivity) {
                            heightAfter = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            heightAfter = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            heightAfter = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        }

                        Log.e(TAG, "100_" + 0 + "--index0Height100=" + index0Height100 + "--heightAfter=" + heightAfter);
                        // New params are built only when the height moved, so an unchanged layout
                        // is not re-requested on every combo tick.
                        if (index0Height100 != heightAfter) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.leftMargin = DensityUtil.dp2px(6);
                            if (fragmentActivity instanceof LivePlayActivity) {
                                layoutParams.bottomMargin = index0Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                                layoutParams.bottomMargin = index0Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            } else if (fragmentActivity instanceof LivePushActivity) {
                                layoutParams.bottomMargin = index0Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            }
                            multipleView500_0.setLayoutParams(layoutParams);
                        }
                    }
                    // Only this branch (width of 100 or more, level 0) can start a reward video.
                    // It needs isPlay from the caller and no video already in flight.
                    if (isPlay && isEnd) {
                        isEnd = false;
                        // Tag 0 selects the 518dp video height in addWbpImg.
                        addWbpImg(0);
                    }
                    // Runs on every call after positioning, whether or not a video was started.
                    multipleView500_0.startAnimation(width, fragmentActivity);
                    break;
                case 1:
                    if (multipleView500_1 == null) {
                        multipleView500_1 = new MultipleView500(fragmentActivity);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            // Level 1 uses getHeight1 instead of getHeight2, with the same 18dp
                            // offset.
                            layoutParams.bottomMargin = index1Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            layoutParams.bottomMargin = index1Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            layoutParams.bottomMargin = index1Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        }
                        multipleView500_1.setLayoutParams(layoutParams);
                        giftRewardAnimationRl.addView(multipleView500_1);
                    } else {
                        int heightAfter = 0;
                        if (fragmentActivity instanceof LivePlayActivity) {
                            heightAfter = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            heightAfter = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            heightAfter = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        }

                        Log.e(TAG, "100_" + 1 + "--index1Height100=" + index1Height100 + "--heightAfter=" + heightAfter);
                        // Same compare-then-replace step as level 0, tracked in index1Height100.
                        if (index1Height100 != heightAfter) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.leftMargin = DensityUtil.dp2px(6);
                            if (fragmentActivity instanceof LivePlayActivity) {
                                layoutParams.bottomMargin = index1Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                                layoutParams.bottomMargin = index1Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            } else if (fragmentActivity instanceof LivePushActivity) {
                                layoutParams.bottomMargin = index1Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            }
                            multipleView500_1.setLayoutParams(layoutParams);
                        }
                    }
                    multipleView500_1.startAnimation(width, fragmentActivity);
                    break;
            }
        } else {
            // Small multipliers reuse the same create-or-reposition pattern, but with no video and
            // a different offset.
            switch (level) {
                case 0:
                    if (multipleView10_0 == null) {
                        multipleView10_0 = new MultipleView10(fragmentActivity);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            // Example: getHeight2 of 300 px and dp2px(40) of 120 give a
                            // bottomMargin of 420, above the row instead of below it.
                            layoutParams.bottomMargin = index0Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            layoutParams.bottomMargin = index0Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            layoutParams.bottomMargin = index0Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        }

                        multipleView10_0.setLayoutParams(layoutParams);
                        // The params are passed to addView as well as set just before, so the
                        // overlay gets the same placement either way.
                        giftRewardAnimationRl.addView(multipleView10_0, layoutParams);
                    } else {
                        int heightAfter = 0;
                        if (fragmentActivity instanceof LivePlayActivity) {
                            heightAfter = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            heightAfter = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            heightAfter = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        }

                        Log.e(TAG, "10_" + 0 + "--index0Height10=" + index0Height10 + "--heightAfter=" + heightAfter);

                        // Compared with index0Height10, which holds the margin last stored for
                        // this overlay.
                        if (index0Height10 != heightAfter) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.leftMargin = DensityUtil.dp2px(86);
                            if (fragmentActivity instanceof LivePlayActivity) {
                                layoutParams.bottomMargin = index0Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                                layoutParams.bottomMargin = index0Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            } else if (fragmentActivity instanceof LivePushActivity) {
                                layoutParams.bottomMargin = index0Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            }
                            multipleView10_0.setLayoutParams(layoutParams);
                        }
                    }
                    multipleView10_0.startAnimation(width, fragmentActivity);
                    break;
                case 1:
                    if (multipleView10_1 == null) {
                        multipleView10_1 = new MultipleView10(fragmentActivity);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            // Level 1 small overlay: getHeight1 plus 40dp, stored in
                            // index1Height10.
                            layoutParams.bottomMargin = index1Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            layoutParams.bottomMargin = index1Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            layoutParams.bottomMargin = index1Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        }
                        multipleView10_1.setLayoutParams(layoutParams);
                        giftRewardAnimationRl.addView(multipleView10_1);
                    } else {
                        int heightAfter = 0;

                        if (fragmentActivity instanceof LivePlayActivity) {
                            heightAfter = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            heightAfter = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            heightAfter = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        }

                        Log.e(TAG, "10_" + 1 + "--index1Height10=" + index1Height10 + "--heightAfter=" + heightAfter);

                        // Replaced only when getHeight1 has changed since the last stored margin.
                        if (index1Height10 != heightAfter) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.leftMargin = DensityUtil.dp2px(86);
                            if (fragmentActivity instanceof LivePlayActivity) {
                                layoutParams.bottomMargin = index1Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                                layoutParams.bottomMargin = index1Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            } else if (fragmentActivity instanceof LivePushActivity) {
                                layoutParams.bottomMargin = index1Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            }
                            multipleView10_1.setLayoutParams(layoutParams);
                        }
                    }
                    multipleView10_1.startAnimation(width, fragmentActivity);
                    break;
            }
        }
    }

    /**
     * Adds a full-width GiftVideoView at the bottom of giftRewardWebpRl and registers it in
     * viewMap. It returns without adding anything, and without touching viewId, when the container
     * already has three children.
     */
    private void addWbpImg(int tag) {
        if (giftRewardWebpRl.getChildCount() >= 3){
            return;
        }
        // Incremented before use so each stored view gets a fresh key in viewMap.
        viewId++;
        GiftVideoView giftVideoView = new GiftVideoView(fragmentActivity);
        // The width is the screen width in pixels; the height is chosen in dp and converted below.
        int viewWidth = ScreenUtils.getScreenWidth(fragmentActivity);
        int viewHeight;
        switch (tag) {
            case 0:
                viewHeight = 518;
                break;
            case 1:
            // Tag 1 and any unknown tag share 500dp; tag 0 gives 518dp and tag 2 gives 442dp.
            default:
                viewHeight = 500;
                break;
            case 2:
                viewHeight = 442;
                break;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, DensityUtil.dp2px(viewHeight));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The 32dp bottom margin lifts the video off the container's bottom edge.
        layoutParams.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(giftVideoView, layoutParams);
        // Stored under the id just assigned, so the removal message can look it up later.
        viewMap.put(viewId, giftVideoView);
        giftVideoView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
            }
        });
        giftVideoView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // A new Message is used for the end event; what 5 routes it in handleMessageInfo.
                Message message = new Message();
                // 5: 移除播放结束的礼物视频
                message.what = 5;
                // arg1 takes the viewId field as it reads when this callback runs;
                // handleMessageInfo removes whatever view is stored under that key.
                message.arg1 = viewId;
                // The 100 ms delay defers removal to a later handler turn instead of running it
                // inside the video's end callback.
                handler.sendMessageDelayed(message, 100);
            }
        });
    }


    /**
     * 消息检测 有即刻发送
     *
     */
    private void check() {
        // The thread holds only a weak reference, so it does not keep this object alive.
        thread = new MyThread(this);
        thread.start();
    }

    /**
     * The polling worker. While run is true it checks the queue head every 200 ms and posts
     * message 10 when the gift can be shown now. It stops when close() clears run or when the host
     * has been garbage collected.
     */
    public static class MyThread extends Thread {

        public WeakReference<GiftAnimationOperation> giftAnimationOperationWeakReference;

        /**
         * Volatile so a close() from another thread is seen on the loop's next check.
         */
        public volatile boolean run = true;

        private MyThread(GiftAnimationOperation host) {
            giftAnimationOperationWeakReference = new WeakReference<>(host);
        }

        private void close() {
            run = false;
        }

        @Override
        public void run() {
            super.run();
            while (run) {
                if (giftAnimationOperationWeakReference != null) {
                    GiftAnimationOperation host = giftAnimationOperationWeakReference.get();
                    // Ends the thread once the host has been collected.
                    if (host == null) {
                        return;
                    }

                    // Locks the same monitor as the synchronized methods, so the peek in judgeView
                    // and the removal in getLiveGiftChat cannot interleave with showGiftAnimation,
                    // clearAnimation or reset.
                    synchronized (host) {
                        if (host.liveGiftList.size() > 0) {
                            // Peeks without removing. If judgeView refuses, the gift stays at the
                            // head and is retried after the next 200 ms sleep, which also holds
                            // back every gift behind it.
                            if (host.judgeView(host.liveGiftList.get(0))) {
                                Message message = new Message();
                                // 10: 展示礼物动画
                                message.what = 10;
                                // The gift is dequeued here on the polling thread; it reaches the
                                // item views only when the handler processes the message.
                                message.obj = host.getLiveGiftChat();
                                host.handler.sendMessage(message);
                            }
                        }
                    }
                }

                try {
                    // The sleep runs outside the lock. An interrupt is only logged, and the loop
                    // continues while run is true.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // animationState 3、4 表示动画正在消失或已结束
    private synchronized boolean judgeView(LiveGift liveGift) {
        // Returns false only when both item views are busy (visible with animationState not 3 or
        // 4) and neither shows the same gid and uid. Example: view 1 busy with gift A from user X,
        // view 2 busy with gift B from Y, and the head is gift C from Z gives false. If the head
        // were gift A from X, the result would be true and it would merge into view 1.
        if (giftAnimationItemView1.getVisibility() == View.VISIBLE && giftAnimationItemView1.animationState != 3 && giftAnimationItemView1.animationState != 4) {
            if (giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                return true;
            } else {
                if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
                    return giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid();
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Holds the host weakly so messages still queued do not keep it alive, and hands every message
     * to handleMessageInfo.
     */
    public static class MyHandler extends Handler {

        public WeakReference<GiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(GiftAnimationOperation host) {
            giftAnimationOperationWeakReference = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (giftAnimationOperationWeakReference != null) {
                GiftAnimationOperation host = giftAnimationOperationWeakReference.get();
                // A message that arrives after the host is collected is dropped.
                if (host == null) {
                    return;
                }
                host.handleMessageInfo(msg);
            }
        }
    }


    private void initHandler() {
        // The no-argument Handler constructor binds to the looper of the calling thread, so the
        // constructor must run on a looper thread, and handled messages run there.
        handler = new MyHandler(this);
    }

    private void initSVGAParser() {
        // Created here but not read elsewhere in this code.
        mSVGAParser = new SVGAParser(fragmentActivity);
    }


    private void handleMessageInfo(Message msg) {
        // Any message is ignored while the activity is null or finishing, so no views are touched
        // during teardown.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        if (msg.what == 10) {
            if (msg.obj != null) {
                // obj is null when getLiveGiftChat found the queue empty; that message does
                // nothing.
                showGiftAnimationReal((LiveGift) msg.obj);
            }
        } else if (msg.what == 5) {
            // Removes the entry from viewMap and from the container. isEnd is reset even if no
            // view was stored under arg1, so a later reward video can start.
            View remove = viewMap.remove(msg.arg1);
            if (remove != null) {
                giftRewardWebpRl.removeView(remove);
            }
            isEnd = true;
        }
    }

    public void destroy() {
        // Drops every pending message, including video removals. It is reached through
        // clearAnimation, after the thread has been told to stop.
        handler.removeCallbacksAndMessages(null);
        voicePlayUtils.release();
    }


    public synchronized void showGiftAnimation(LiveGift liveGift) {
        // Only enqueues; the gift is shown at a later polling tick, once judgeView allows it.
        liveGiftList.add(liveGift);
    }

    public synchronized void showGiftAnimationSelf(LiveGift liveGift) {
        // Skips the queue and the polling thread: the gift is placed at once on the caller's
        // thread, which therefore must be the one that may touch the views.
        showGiftAnimationRealSelf(liveGift);
    }


    /**
     * Treats a view as free when it is hidden or its animationState is 3 or 4. A matching gid and
     * uid on a busy view merges with setContent(..., true); otherwise view 1 is preferred for a
     * fresh start. When view 1 is busy with another gift, the choice moves to judgeSecondView.
     */
    public void showGiftAnimationReal(LiveGift liveGift) {
        //先检测itemview1状态
        if (giftAnimationItemView1.getVisibility() == View.VISIBLE && giftAnimationItemView1.animationState != 3 && giftAnimationItemView1.animationState != 4) {
            //itemView1在动画则复合
            if (giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                //复合
                giftAnimationItemView1.setContent(liveGift, true);
            } else {
                //检测itemview2状态
                judgeSecondView(liveGift);
            }
        } else {
            //检测itemview2状态
            if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
                //itemView2在动画则复合
                if (giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                    //复合
                    giftAnimationItemView2.setContent(liveGift, true);
                } else {
                    //开启itemView1 动画
                    giftAnimationItemView1.setVisibility(View.VISIBLE);
                    // View 2 is busy with a different gift and view 1 is free, so view 1 starts a
                    // fresh animation.
                    giftAnimationItemView1.setContent(liveGift, false);
                }
            } else {
                // Both views are free; view 1 takes the new gift.
                giftAnimationItemView1.setVisibility(View.VISIBLE);
                giftAnimationItemView1.setContent(liveGift, false);
            }
        }
    }

    /**
     * Own gifts always use view 2. If it is busy, the gift merges onto whatever view 2 shows,
     * without the gid and uid check used for other gifts; if it is free, a fresh animation starts
     * there.
     */
    public void showGiftAnimationRealSelf(LiveGift liveGift) {
        //检测itemview2状态
        if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
            //itemView2在动画则复合
            giftAnimationItemView2.setContent(liveGift, true);
        } else {
            //开启itemView2 动画
            giftAnimationItemView2.setVisibility(View.VISIBLE);
            giftAnimationItemView2.setContent(liveGift, false);
        }

    }

    /**
     * Reached when view 1 is busy with a different gift. If view 2 is busy with the same gift and
     * sender, the gift merges there. If view 2 is busy with another gift, nothing is shown;
     * judgeView keeps such gifts queued on the polling path. If view 2 is free, it starts fresh
     * unless view 1 matches.
     */
    private void judgeSecondView(LiveGift liveGift) {
        //检测itemview2状态
        if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
            //itemView2在动画则复合
            if (giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                //复合
                if (giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                    // Checked first, so a match on view 1 wins over view 2.
                    giftAnimationItemView1.setContent(liveGift, true);
                } else {
                    giftAnimationItemView2.setContent(liveGift, true);
                }
            }
        } else {
            // View 2 is free: a match on view 1 still merges there, and otherwise view 2 starts a
            // fresh animation.
            if (giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                giftAnimationItemView1.setContent(liveGift, true);
            } else {
                giftAnimationItemView2.setVisibility(View.VISIBLE);
                giftAnimationItemView2.setContent(liveGift, false);
            }
        }
    }

    /**
     * 获取并且移除
     *
     * @return liveGift
     */
    private synchronized LiveGift getLiveGiftChat() {
        // remove(0) throws on an empty list. The exception is caught and null is returned, and the
        // message 10 handler skips a null gift.
        try {
            return liveGiftList.remove(0);
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Full teardown in this order: stop polling, empty the queue under the lock, drop queued
     * messages, clear both item views, clear the overlay animations, then release the voice
     * player. The object is not meant to show gifts again afterwards.
     */
    public void clearAnimation() {
        if (thread != null) {
            // Only clears the flag. The thread leaves its loop at the next check, which can be up
            // to one 200 ms sleep later.
            thread.close();
        }
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null) {
            synchronized (this) {
                // Locked so the clear cannot interleave with the polling thread's peek and
                // dequeue.
                liveGiftList.clear();
            }
            // Removes both the show (10) and the video removal (5) messages, unlike reset.
            handler.removeCallbacksAndMessages(null);
            giftAnimationItemView1.clear();
            giftAnimationItemView2.clear();
        }
        clearMultipleViewAnimation();
        destroy();
    }

    /**
     * Clears the queue, the pending gift messages and the views but leaves the polling thread
     * running, so gifts queued later are still shown. Pending video removals still run.
     */
    public void reset() {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeMessages(10);
            giftAnimationItemView1.clear();
            giftAnimationItemView2.clear();
            handler.removeMessages(10);
        }

        // The overlay views stay attached, and their fields are kept, so addRewardAnimation reuses
        // them afterwards.
        clearMultipleViewAnimation();
    }

    /**
     * Each overlay exists only after addRewardAnimation first created it, hence the null checks.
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


}
