/*
 * Queues received UnionGift events and plays them in two on-screen gift slots, adding multiplier
 * badges and a full-width video overlay alongside. Producers append to liveGiftList through
 * showGiftAnimation; MyThread polls it every 200 ms, asks judgeView whether the head can be
 * placed, then removes it and posts it to MyHandler, whose handleMessageInfo calls
 * showGiftAnimationReal on the handler's thread. Both slot views call back addRewardAnimation
 * through one shared listener, and finished video overlays post a message that removes them. reset
 * empties everything but keeps polling, while clearAnimation also stops the thread and releases
 * audio.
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

import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.VoicePlayUtils;

public class UnionGiftAnimationOperation {
    /**
     * Pending gifts in arrival order. Every access except the poller's size check goes through a
     * synchronized method or a synchronized(this) block, so the poller and the producers share it
     * under this object's lock.
     */
    public List<UnionGift> liveGiftList = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructs this object; every slot update coming from the queue runs there.
     */
    public MyHandler handler;
    public FragmentActivity fragmentActivity;
    public UnionGiftAnimationItemView roomGiftAnimationItemView1;
    public UnionGiftAnimationItemView roomGiftAnimationItemView2;
    /**
     * Container for the four multiplier badges; addRewardAnimation unhides it when it is GONE.
     */
    public RelativeLayout giftRewardAnimationRl;
    /**
     * Container for video overlays; addWbpImg stops adding once it holds three children.
     */
    public RelativeLayout giftRewardWebpRl;
    public MultipleView10 multipleView10_0;
    public MultipleView10 multipleView10_1;
    public MultipleView500 multipleView500_0;
    public MultipleView500 multipleView500_1;
    /**
     * Poller started once by the constructor; close() stops it and nothing here restarts it, so
     * after clearAnimation the queue is no longer drained.
     */
    public MyThread thread;
    public VoicePlayUtils voicePlayUtils;
    /**
     * One listener shared by both slot views; each callback forwards its (reward, position,
     * showWebp) values to addRewardAnimation.
     */
    public UnionGiftAnimationItemView.MultipleAnimationListener multipleAnimationListener = this::addRewardAnimation;
    /**
     * Video overlays currently attached to giftRewardWebpRl, keyed by the viewId they got in
     * addWbpImg; the what=5 message and reset remove entries and detach their views together.
     */
    public Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Incremented before each overlay is stored, so the first key used is 1.
     */
    public int viewId;
    public SVGAParser mSVGAParser;
    /**
     * True while no position-0 video overlay is pending; addRewardAnimation sets it false when it
     * starts one, and a what=5 message or reset sets it back, so this path starts at most one
     * overlay at a time.
     */
    public boolean isEnd = true;
    /**
     * Last bottom margin applied to each badge view: index0/index1 is the slot position, 100 the
     * MultipleView500 used for rewards of 100 and up, 10 the MultipleView10 used below that.
     * addRewardAnimation compares each with a freshly computed value to decide whether new
     * LayoutParams are needed.
     */
    public int index0Height100 = 0;
    public int index1Height100 = 0;
    public int index0Height10 = 0;
    public int index1Height10 = 0;
    public final String TAG = UnionGiftAnimationOperation.class.getSimpleName();


    /**
     * The activity serves both as the views' context and, through instanceof checks, as the source
     * of layout heights; the constructor starts the polling thread, so the object is live as soon
     * as it exists.
     */
    public UnionGiftAnimationOperation(UnionGiftAnimationItemView roomGiftAnimationItemView1, UnionGiftAnimationItemView roomGiftAnimationItemView2,
                                       FragmentActivity fragmentActivity, RelativeLayout giftRewardAnimationRl, RelativeLayout giftRewardWebpRl) {
        this.fragmentActivity = fragmentActivity;
        this.roomGiftAnimationItemView1 = roomGiftAnimationItemView1;
        this.roomGiftAnimationItemView2 = roomGiftAnimationItemView2;
        this.giftRewardAnimationRl = giftRewardAnimationRl;
        this.giftRewardWebpRl = giftRewardWebpRl;
        // view1 is registered with 1 and view2 with 0, the same two values addRewardAnimation
        // handles as position.
        roomGiftAnimationItemView1.setHost(fragmentActivity, 1, multipleAnimationListener);
        this.roomGiftAnimationItemView2.setHost(fragmentActivity, 0, multipleAnimationListener);
        initHandler();
        initSVGAParser();
        // The handler must exist before the thread starts, because the thread posts to it on its
        // first pass if a gift is already queued.
        check();
        voicePlayUtils = new VoicePlayUtils();
    }

    private void check() {
        thread = new MyThread(this);
        thread.start();
    }

    /**
     * 拿到第一个view的礼物id判断第二个view
     */
    private void judgeSecondView(UnionGift gift) {
        // Only reached from showGiftAnimationReal when view1 is busy with a different gid or uid.
        // A busy view2 showing the same gid and uid gets the gift as a combo (true); the view1
        // check just below repeats the caller's test, so on this call path it falls through to
        // view2.
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE
                && roomGiftAnimationItemView2.animationState != 3 && roomGiftAnimationItemView2.animationState != 4) {
            if (roomGiftAnimationItemView2.getGift() != null && roomGiftAnimationItemView2.getGift() != null
                    && roomGiftAnimationItemView2.getGift().getGid() == gift.getGid()
                    && roomGiftAnimationItemView2.getGift().getUser().getUid() ==
                    gift.getUser().getUid()) {
                if (roomGiftAnimationItemView1.getGift() != null && roomGiftAnimationItemView1.getGift().getGid() == gift.getGid()
                        && roomGiftAnimationItemView1.getGift().getUser().getUid() ==
                        gift.getUser().getUid()) {
                    roomGiftAnimationItemView1.setContent(gift, true);
                } else {
                    roomGiftAnimationItemView2.setContent(gift, true);
                }
            }
        } else {
            // With view2 free or hidden, the caller has already found view1 busy with another
            // gift, so this branch makes view2 visible and gives it the gift as new content
            // (false).
            if (roomGiftAnimationItemView1.getGift() != null && roomGiftAnimationItemView1.getGift() != null
                    && roomGiftAnimationItemView1.getGift().getGid() == gift.getGid()
                    && roomGiftAnimationItemView1.getGift().getUser().getUid() ==
                    gift.getUser().getUid()) {
                roomGiftAnimationItemView1.setContent(gift, true);
            } else {
                roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
                roomGiftAnimationItemView2.setContent(gift, false);
            }
        }
    }


    /**
     * Tells the poller whether the queue head can be placed now. It returns false only when both
     * slots are busy (visible with animationState other than 3 or 4) and neither shows the same
     * gid from the same uid; e.g. view1 busy with gid 7 from uid 1, view2 busy with gid 9 from uid
     * 2, and a head of gid 7 from uid 2 gives false, so the gift waits.
     */
    private synchronized boolean judgeView(UnionGift gift) {
        if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE
                && roomGiftAnimationItemView1.animationState != 3 && roomGiftAnimationItemView1.animationState != 4) {
            if (roomGiftAnimationItemView1.getGift() != null && roomGiftAnimationItemView1.getGift() != null
                    && roomGiftAnimationItemView1.getGift().getGid() == gift.getGid()
                    && roomGiftAnimationItemView1.getGift().getUser().getUid() ==
                    gift.getUser().getUid()) {
                return true;
            } else {
                if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE
                        && roomGiftAnimationItemView2.animationState != 3 && roomGiftAnimationItemView2.animationState != 4) {
                    // Reached only when view1 is busy with another gift, so a busy view2 can
                    // accept the head only as a combo of what it already shows.
                    return roomGiftAnimationItemView2.getGift() != null && roomGiftAnimationItemView2.getGift() != null
                            && roomGiftAnimationItemView2.getGift().getGid() == gift.getGid()
                            && roomGiftAnimationItemView2.getGift().getUser().getUid() ==
                            gift.getUser().getUid();
                } else {
                    return true;
                }
            }
        }
        return true;
    }


    private void initHandler() {
        handler = new MyHandler(this);
    }

    /**
     * Shows a multiplier badge for slot position 0 or 1; any other position does nothing. Rewards
     * of 100 or more use a MultipleView500 placed 6 dp from the left and 18 dp below a reference
     * height; smaller rewards use a MultipleView10 placed 86 dp from the left and 40 dp above it.
     * Position 0 measures from the fragment's getHeight2(), position 1 from getHeight1(). Each of
     * the four badge views is created on first use and reused afterwards.
     */
    private void addRewardAnimation(int reward, int position, boolean showWebp) {
        // The container may start out GONE, and a badge added to a GONE parent would not be drawn.
        if (giftRewardAnimationRl.getVisibility() == View.GONE) {
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            if (reward >= 100) {
                if (multipleView500_0 == null) {
                    multipleView500_0 = new MultipleView500(fragmentActivity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.leftMargin = DensityUtil.dp2px(6);
                    // Each of the four activity types is cast separately to reach
                    // getFragment().getHeight2(); with any other activity the bottom margin stays
                    // 0 and index0Height100 keeps its previous value.
                    if (fragmentActivity instanceof LivePlayActivity) {
                        // E.g. getHeight2() of 600 px and dp2px(18) of 54 px give a bottom margin
                        // of 546 px.
                        index0Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index0Height100;
                    } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                        index0Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index0Height100;
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        index0Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index0Height100;
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        index0Height100 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index0Height100;
                    }
                    multipleView500_0.setLayoutParams(layoutParams);
                    giftRewardAnimationRl.addView(multipleView500_0);
                } else {
                    // Reuse path: the reference height can change after the badge was first laid
                    // out, so the target margin is recomputed and compared with the stored one.
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LivePlayActivity) {
                        heightAfter = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                        heightAfter = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        heightAfter = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_0--index0Height100=" + index0Height100 + "--heightAfter=" + heightAfter);
                    // LayoutParams are replaced only when the margin differs, so repeated rewards
                    // at an unchanged height do not request a new layout.
                    if (index0Height100 != heightAfter) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            index0Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index0Height100;
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            index0Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index0Height100;
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            index0Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index0Height100;
                        } else if (fragmentActivity instanceof LiveUnionActivity) {
                            index0Height100 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index0Height100;
                        }
                        multipleView500_0.setLayoutParams(layoutParams);
                    }
                }
                // Only position 0 with a reward of 100 or more can start a video overlay, and only
                // while isEnd shows none is pending; clearing isEnd first keeps the next large
                // reward from starting a second one.
                if (showWebp && isEnd) {
                    isEnd = false;
                    addWbpImg(0);
                }
                // The animation is started after the layout has been settled, so it plays at the
                // current margin.
                multipleView500_0.startAnimation(reward, fragmentActivity);
            } else {
                if (multipleView10_0 == null) {
                    multipleView10_0 = new MultipleView10(fragmentActivity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.leftMargin = DensityUtil.dp2px(86);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        // The small badge sits above the reference height: e.g. getHeight2() of
                        // 600 px plus dp2px(40) of 120 px gives a bottom margin of 720 px.
                        index0Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index0Height10;
                    } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                        index0Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index0Height10;
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        index0Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index0Height10;
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        index0Height10 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index0Height10;
                    }
                    multipleView10_0.setLayoutParams(layoutParams);
                    // Passing layoutParams here has the same effect as the setLayoutParams call
                    // just above.
                    giftRewardAnimationRl.addView(multipleView10_0, layoutParams);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LivePlayActivity) {
                        heightAfter = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                        heightAfter = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        heightAfter = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_0--index0Height10=" + index0Height10 + "--heightAfter=" + heightAfter);
                    if (index0Height10 != heightAfter) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            index0Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index0Height10;
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            index0Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index0Height10;
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            index0Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index0Height10;
                        } else if (fragmentActivity instanceof LiveUnionActivity) {
                            index0Height10 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index0Height10;
                        }
                        multipleView10_0.setLayoutParams(layoutParams);
                    }
                }
                multipleView10_0.startAnimation(reward, fragmentActivity);
            }
        } else if (position == 1) {
            // Position 1 follows the same steps as position 0 but measures from getHeight1() and
            // never starts a video overlay.
            if (reward >= 100) {
                if (multipleView500_1 == null) {
                    multipleView500_1 = new MultipleView500(fragmentActivity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.leftMargin = DensityUtil.dp2px(6);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        // E.g. getHeight1() of 300 px minus 54 px gives a bottom margin of 246 px.
                        index1Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index1Height100;
                    } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                        index1Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index1Height100;
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        index1Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index1Height100;
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        index1Height100 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        layoutParams.bottomMargin = index1Height100;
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
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_1--index1Height100=" + index1Height100 + "--heightAfter=" + heightAfter);
                    if (index1Height100 != heightAfter) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            index1Height100 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index1Height100;
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            index1Height100 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index1Height100;
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            index1Height100 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index1Height100;
                        } else if (fragmentActivity instanceof LiveUnionActivity) {
                            index1Height100 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            layoutParams.bottomMargin = index1Height100;
                        }
                        multipleView500_1.setLayoutParams(layoutParams);
                    }
                }
                multipleView500_1.startAnimation(reward, fragmentActivity);
            } else {
                if (multipleView10_1 == null) {
                    multipleView10_1 = new MultipleView10(fragmentActivity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.leftMargin = DensityUtil.dp2px(86);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        index1Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index1Height10;
                    } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                        index1Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index1Height10;
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        index1Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index1Height10;
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        index1Height10 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        layoutParams.bottomMargin = index1Height10;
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
                    } else if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_1--index1Height10=" + index1Height10 + "--heightAfter=" + heightAfter);
                    // Same change check as the other three badges, made against index1Height10.
                    if (index1Height10 != heightAfter) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            index1Height10 = ((LivePlayActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index1Height10;
                        } else if (fragmentActivity instanceof LiveVoiceRoomActivity) {
                            index1Height10 = ((LiveVoiceRoomActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index1Height10;
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            index1Height10 = ((LivePushActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index1Height10;
                        } else if (fragmentActivity instanceof LiveUnionActivity) {
                            index1Height10 = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            layoutParams.bottomMargin = index1Height10;
                        }
                        multipleView10_1.setLayoutParams(layoutParams);
                    }
                }
                multipleView10_1.startAnimation(reward, fragmentActivity);
            }
        }

    }

    /**
     * Adds a screen-wide video overlay to giftRewardWebpRl and records it in viewMap. giftType
     * picks the height: 0 gives 518 dp, 1 gives 500 dp, 2 gives 442 dp, and any other value 500
     * dp; the only call here passes 0.
     */
    private void addWbpImg(int giftType) {
        // At three or more children no overlay is added and viewId is not advanced.
        if (this.giftRewardWebpRl.getChildCount() >= 3) {
            return;
        }
        viewId++;
        GiftVideoView giftVideoView = new GiftVideoView(fragmentActivity);
        int hp = 500;
        if (giftType == 0) {
            hp = 518;
        } else if (giftType == 1) {
            hp = 500;
        } else if (giftType == 2) {
            hp = 442;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(fragmentActivity), DensityUtil.dp2px(hp));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(giftVideoView, layoutParams);
        // The map entry lets the what=5 message find and detach this view later, and lets reset
        // remove all overlays at once.
        viewMap.put(viewId, giftVideoView);
        giftVideoView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {

            }
        });
        // The end callback does not touch the view itself; it posts what=5 through the handler 100
        // ms later, so removal and the isEnd reset happen in handleMessageInfo on the handler's
        // thread.
        giftVideoView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = viewId;
                handler.sendMessageDelayed(msg, 100);

            }
        });
    }


    private void initSVGAParser() {
        mSVGAParser = new SVGAParser(fragmentActivity);
    }

    /**
     * 停止轮询线程并清除所有礼物动画
     */
    public void clearAnimation() {
        // Stopping the poller first means it starts no new pass while the queue and views are
        // cleared; close only flips a flag, so a pass already underway can still finish.
        if (thread != null) {
            thread.close();
        }
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            synchronized (this) {
                // Clearing under the lock keeps the poller from peeking or removing while the list
                // is emptied; the handler purge right after drops gifts already posted but not yet
                // shown.
                liveGiftList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
        }
        clearMultipleViewAnimation();
        // After this the poller is stopped and the voice player released; reset is the variant
        // that leaves both in place.
        destroy();
    }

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
     * 销毁
     */
    public void destroy() {
        // destroy is public, so it purges pending messages itself rather than relying on
        // clearAnimation having done so.
        handler.removeCallbacksAndMessages(null);
        voicePlayUtils.release();
    }

    /**
     * Returns the display to an empty state while the poller keeps running, so gifts queued
     * afterwards are still shown.
     */
    public void reset() {
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
            handler.removeCallbacksAndMessages(null);
            // Overlays are detached here because the purge above may have dropped their what=5
            // messages; setting isEnd back to true lets the next large position-0 reward start a
            // new overlay.
            for (View view : viewMap.values()) {
                giftRewardWebpRl.removeView(view);
            }
            viewMap.clear();
            isEnd = true;
        }
        clearMultipleViewAnimation();
    }

    /**
     * Only enqueues; the gift is shown when the poller finds a slot for it, at most one gift per
     * 200 ms pass.
     */
    public synchronized void showGiftAnimation(UnionGift liveChatRoom) {
        liveGiftList.add(liveChatRoom);
    }

    /**
     * Bypasses the queue and the poller and changes view2 on the calling thread, so it has to be
     * called on the thread that owns the views; the lock only orders it against queue operations.
     */
    public synchronized void showGiftAnimationSelf(UnionGift liveChatRoom) {
        showGiftAnimationRealSelf(liveChatRoom);
    }

    /**
     * view2 is always the target: when hidden or free (animationState 3 or 4) it takes the gift as
     * new content (false), and when busy it gets the gift with true whatever gift it is currently
     * showing.
     */
    public void showGiftAnimationRealSelf(UnionGift liveChatRoom) {
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView2.animationState == 3 || roomGiftAnimationItemView2.animationState == 4) {
                roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
                roomGiftAnimationItemView2.setContent(liveChatRoom, false);
            } else {
                roomGiftAnimationItemView2.setContent(liveChatRoom, true);
            }
        } else {
            roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView2.setContent(liveChatRoom, false);
        }
    }

    /**
     * Holds the operation weakly so queued messages do not keep it alive; once it is collected,
     * incoming messages are dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<UnionGiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(UnionGiftAnimationOperation giftAnimationOperation) {
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UnionGiftAnimationOperation giftAnimationOperation;
            if (giftAnimationOperationWeakReference != null) {
                giftAnimationOperation = giftAnimationOperationWeakReference.get();
            } else {
                return;
            }
            if (giftAnimationOperation == null) {
                return;
            }
            giftAnimationOperation.handleMessageInfo(msg);
        }
    }

    /**
     * Messages are ignored once the activity is null or finishing, so no view work runs for a
     * closing screen. what=10 carries a polled gift, and a null obj is ignored; what=5 carries an
     * overlay id in arg1.
     */
    private void handleMessageInfo(Message msg) {
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            if (msg.what == 10 && msg.obj != null) {
                //播放动画
                showGiftAnimationReal((UnionGift) msg.obj);
            } else if (msg.what == 5) {
                int vid = msg.arg1;
                // Removing from the map first means a repeated what=5 for the same id finds null
                // and only resets isEnd.
                View view = viewMap.remove(vid);
                if (view != null) {
                    giftRewardWebpRl.removeView(view);
                }
                // Set even when no view was found, so any end message reopens the position-0
                // overlay gate.
                isEnd = true;
            }
        }
    }

    /**
     * remove(0) on an empty list throws IndexOutOfBoundsException, which is swallowed so the
     * caller gets null instead.
     */
    private synchronized UnionGift getRoomGiftChat() {
        try {
            return liveGiftList.remove(0);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Looks without removing, so judgeView can test the head before the poller commits to taking
     * it.
     */
    private synchronized UnionGift peekRoomGiftChat() {
        return liveGiftList.isEmpty() ? null : liveGiftList.get(0);
    }

    /**
     * Picks a slot for one gift on the handler's thread. A slot counts as free when hidden or when
     * its animationState is 3 or 4. A busy slot already showing the same gid from the same uid
     * gets the gift as a combo (true); otherwise a free view1 takes it as new content (false), and
     * view2 is tried through judgeSecondView only when view1 is busy with a different gift. E.g.
     * view1 free and view2 busy with the same gid and uid: view2 gets the combo and view1 is left
     * as it is.
     */
    public void showGiftAnimationReal(UnionGift liveChatRoom) {
        if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView1.animationState == 3 || roomGiftAnimationItemView1.animationState == 4) {
                if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
                    if (roomGiftAnimationItemView2.animationState == 3 || roomGiftAnimationItemView2.animationState == 4) {
                        roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                        roomGiftAnimationItemView1.setContent(liveChatRoom, false);
                    } else {
                        if (roomGiftAnimationItemView2.getGift() != null
                                && roomGiftAnimationItemView2.getGift() != null && roomGiftAnimationItemView2.getGift()
                                .getGid() == liveChatRoom.getGid()
                                && roomGiftAnimationItemView2.getGift().getUser().getUid() ==
                                liveChatRoom.getUser().getUid()) {
                            roomGiftAnimationItemView2.setContent(liveChatRoom, true);
                        } else {
                            roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                            roomGiftAnimationItemView1.setContent(liveChatRoom, false);
                        }
                    }
                } else {
                    roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                    roomGiftAnimationItemView1.setContent(liveChatRoom, false);
                }
            } else {
                if (roomGiftAnimationItemView1.getGift() != null
                        && roomGiftAnimationItemView1.getGift() != null && roomGiftAnimationItemView1.getGift()
                        .getGid() == liveChatRoom.getGid()
                        && roomGiftAnimationItemView1.getGift().getUser().getUid() ==
                        liveChatRoom.getUser().getUid()) {
                    roomGiftAnimationItemView1.setContent(liveChatRoom, true);
                } else {
                    judgeSecondView(liveChatRoom);
                }
            }
        } else {
            if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
                if (roomGiftAnimationItemView2.animationState == 3 || roomGiftAnimationItemView2.animationState == 4) {
                    roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                    roomGiftAnimationItemView1.setContent(liveChatRoom, false);
                } else {
                    if (roomGiftAnimationItemView2.getGift() != null
                            && roomGiftAnimationItemView2.getGift() != null && roomGiftAnimationItemView2.getGift()
                            .getGid() == liveChatRoom.getGid()
                            && roomGiftAnimationItemView2.getGift().getUser().getUid() ==
                            liveChatRoom.getUser().getUid()) {
                        roomGiftAnimationItemView2.setContent(liveChatRoom, true);
                    } else {
                        roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                        roomGiftAnimationItemView1.setContent(liveChatRoom, false);
                    }
                }
            } else {
                roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
                roomGiftAnimationItemView1.setContent(liveChatRoom, false);
            }
        }
    }


    /**
     * Background poller that moves gifts from liveGiftList to the handler; only the constructor
     * starts it and close() stops it.
     */
    public static class MyThread extends Thread {
        public WeakReference<UnionGiftAnimationOperation> giftAnimationOperationWeakReference;
        /**
         * volatile so a close() from another thread is seen by the loop at its next check.
         */
        public volatile boolean run = true;

        @Override
        public void run() {
            super.run();
            // Each pass dispatches at most one gift and then sleeps 200 ms, so the queue drains at
            // no more than five gifts per second.
            while (run) {
                if (giftAnimationOperationWeakReference != null) {
                    UnionGiftAnimationOperation animationOperation = giftAnimationOperationWeakReference.get();
                    // Exits as soon as the operation has been collected, even if close() was never
                    // called.
                    if (animationOperation == null) {
                        return;
                    }
                    // This size check runs without the lock; peekRoomGiftChat checks emptiness
                    // again under it.
                    if (animationOperation.liveGiftList.size() > 0) {
                        UnionGift head = animationOperation.peekRoomGiftChat();
                        // A head the slots cannot take yet stays in place and holds back every
                        // gift behind it until a slot frees up or starts showing a matching gift.
                        boolean isCan = head != null && animationOperation.judgeView(head);
                        if (isCan) {
                            Message msg = new Message();
                            msg.what = 10;
                            // Peek, test and remove each take the lock separately; if the list was
                            // cleared in between, remove yields null, which handleMessageInfo
                            // ignores.
                            msg.obj = animationOperation.getRoomGiftChat();
                            animationOperation.handler.sendMessage(msg);
                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        private void close() {
            run = false;
        }

        /**
         * Only a weak reference is kept, so a running poller does not keep the operation, and
         * through it the activity, alive.
         */
        private MyThread(UnionGiftAnimationOperation operation) {
            giftAnimationOperationWeakReference = new WeakReference<>(operation);
        }
    }

}
