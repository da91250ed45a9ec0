/*
 * Plays room animations one at a time over the live room: gift effects, mount effects and app-wide
 * animations. Each plays as a WebP image through Fresco, an MP4 through GiftVideoView or an SVGA
 * through SVGAParser. Callers hand items to the judge* methods, which either start them at once or
 * add them to one of three queues. isAnimation marks the single playback slot as taken. Each start
 * inflates a fresh include_webp_animation child, sizes it with init or initVideo and shows one of
 * its three views. When playback ends or fails, the flags are reset, the child is removed, and
 * nextAnimation takes the next item: app animations first, then mounts, then gifts.
 */
package os.imlive.miyin.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.luck.picture.lib.tools.ScreenUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.loader.VideoDownLoader;

public class RoomWebpAnimationView extends RelativeLayout {

    public SimpleDraweeView webp_view;
    public GiftVideoView gvView;
    public SVGAImageView svgaView;
    /**
     * Waiting gifts, played in arrival order once no app animation or mount is waiting.
     */
    public List<RoomGift> roomGiftList = new ArrayList<>();
    /**
     * Holds at most one waiting mount; judgeMountShow drops any others.
     */
    public List<LiveMount> liveMountList = new ArrayList<>();
    /**
     * Waiting app animations; nextAnimation serves this queue before the other two.
     */
    public List<AppAnimation> mAppAnimationList = new ArrayList<>();

    public View mView;
    /**
     * True while the single playback slot is taken; while it is set, the judge* methods queue or
     * drop new items instead of playing them.
     */
    public boolean isAnimation;
    /**
     * Set while a mount plays; judgeMountShow drops new mounts while it is true.
     */
    public boolean isMount;
    /**
     * Set while an app animation plays; judgeAppAnimationShow also queues while it is true.
     */
    public boolean isActivityAnimation = false;
    /**
     * Read from ScreenUtils in init(Context); screenHeight is read again before each sizing pass
     * in init(int,int,int) and initVideo.
     */
    public int screenWidth, screenHeight, statusBarHeight;
    public Context context;
    public Handler handler;

    public VideoDownLoader videoDownLoader;
    /**
     * Created on the first SVGA play from fragmentActivity, so a judge* method must have run
     * before it.
     */
    public SVGAParser mSVGAParser;

    /**
     * Overwritten by each judge* call and used only to build mSVGAParser.
     */
    public FragmentActivity fragmentActivity;

    public RoomWebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public RoomWebpAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomWebpAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        this.context = context;

        this.initHandler();
    }

    private void initHandler() {
        // Bound to the main looper, so the messages sent from the Fresco, download and SVGA
        // callbacks are handled on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages are ignored when the view was built from a non-Activity context or its
                // Activity is finishing; in those cases a webp timeout never frees the slot.
                if (context == null || !(context instanceof Activity) ||
                        ((Activity) context).isFinishing()) {
                    return;
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 1 is posted when a webp's play time runs out, or when a video
                    // download or an SVGA parse fails. It hides the view, drops the inflated
                    // layout, then waits 1500 ms before freeing the slot with message 2.
                    case 1:
                        setVisibility(GONE);
                        removeAllViews();
                        handler.sendEmptyMessageDelayed(2, 1500);
                        break;
                    // Message 2 clears all three flags before nextAnimation, so the next item
                    // finds a free slot.
                    case 2:
                        isAnimation = false;
                        isMount = false;
                        isActivityAnimation = false;
                        nextAnimation();
                        break;
                }
            }
        };
    }

    public void judgeShow(RoomGift gift, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        // Changes the gift in place: a zero play time becomes 5000 ms, so a gift entering here
        // never passes zero to init(int,int,int), which would skip the sizing and showing.
        if (gift.getGift().getWebpMillis() == 0)
            gift.getGift().setWebpMillis(5000);
        if (isAnimation) {
            roomGiftList.add(gift);
        } else {
            showGiftAnimation(gift);
        }
    }

    public void judgeMountShow(LiveMount mount, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        if (isAnimation) {
            // While busy, a mount is kept only if isMount is false (no mount plays) and no mount
            // is already waiting. Otherwise it is dropped, not queued.
            if (!isMount && liveMountList.size() == 0) {
                liveMountList.add(mount);
            }
        } else {
            showMountAnimation(mount);
        }
    }

    public void judgeAppAnimationShow(AppAnimation animation, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        if (isAnimation) {
            mAppAnimationList.add(animation);
        } else if (isActivityAnimation) {
            mAppAnimationList.add(animation);
        } else {
            showAppAnimation(animation);
        }
    }

    public void showGiftAnimation(RoomGift gift) {//显示动画
        String webpUrl = gift.getGift().getWebpUrl();
        if (TextUtils.isEmpty(webpUrl)) {
            // An empty URL plays nothing, and the next queued item is tried at once.
            nextAnimation();
            return;
        }
        // The last dot-separated token is taken as the file type. A path ending in "gift.svga"
        // gives "svga". One ending in "gift.webp?x=1" gives "webp?x=1", which matches no branch
        // and skips to the next item.
        String[] temp = webpUrl.split("\\.");
        if (temp.length > 0) {
            if ("svga".equals(temp[temp.length - 1])) {
                // SVGA and MP4 gifts are sized by initVideo, which takes no play time; only webp
                // gifts go through the timed init.
                initVideo(gift.getGift().getWebpHeight(), gift.getGift().getWebpWidth());
                showSVGA(webpUrl);
            } else if ("webp".equals(temp[temp.length - 1])) {
                showWebpAnimation(gift);
            } else if ("mp4".equals(temp[temp.length - 1])) {
                initVideo(gift.getGift().getWebpHeight(), gift.getGift().getWebpWidth());
                showVideo(webpUrl);
            } else {
                nextAnimation();
            }

        }
    }

    public void showAppAnimation(AppAnimation animation) {
        // Types are matched exactly. Any other type starts nothing, sets no flag and takes nothing
        // from a queue.
        if ("svga".equals(animation.getAnimationType())) {
            initVideo(animation.getWebpHeight(), animation.getWebpWidth());
            showAppSVGA(animation.getAnimationUrl());
        } else if ("webp".equals(animation.getAnimationType())) {
            showAppWebpAnimation(animation);
        } else if ("video".equals(animation.getAnimationType())) {
            initVideo(animation.getWebpHeight(), animation.getWebpWidth());
            showAppVideo(animation.getAnimationUrl());
        }

    }

    public void showMountAnimation(LiveMount mount) {//显示坐骑动画
        // The svga and video branches set isMount here; the webp branch sets it inside
        // showVideoAnimation.
        if ("svga".equals(mount.getCarAnimationType())) {
            isMount = true;
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            showSVGA(mount.getCarAnimationUrl());
        } else if ("webp".equals(mount.getCarAnimationType())) {
            // showVideoAnimation takes the webp path for mounts.
            showVideoAnimation(mount);
        } else if ("video".equals(mount.getCarAnimationType())) {
            isMount = true;
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            showVideo(mount.getCarAnimationUrl());
        }
    }

    public void showAnimation(RoomGift gift) {//显示礼物webp动画
        showWebpAnimation(gift);
    }

    public void showSVGA(String svgaUrl) {
        isAnimation = true;

        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        } else {
            endAndNext();
        }
    }

    public void showVideo(String videoUrl) {
        isAnimation = true;

        if (!TextUtils.isEmpty(videoUrl)) {
            setLocalVideo(videoUrl);
        } else {
            endAndNext();
        }
    }

    public void showWebpAnimation(RoomGift gift) {
        isAnimation = true;
        isMount = false;
        // Sizes and shows the view from the gift's dimensions and play time before the image is
        // loaded.
        init(gift.getGift().getWebpHeight(), gift.getGift().getWebpWidth(), gift.getGift().getWebpMillis());
        // A non-empty local path from ResourceLoader is loaded as a file; an empty one sends
        // Fresco to the URL.
        String filePath = ResourceLoader.getFilePath(gift.getGift().getWebpUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(gift.getGift().getWebpUrl(), gift.getGift().getWebpMillis());
        } else {
            setLocalWebp(gift.getGift().getWebpUrl(), filePath, gift.getGift().getWebpMillis());
        }
    }

    public void showVideoAnimation(LiveMount mount) {
        isAnimation = true;
        isMount = true;
        // Mount webps use getWebpMillisecond as their play time with no 5000 ms default, so a zero
        // value skips the sizing in init.
        init(mount.getWebpHeight(), mount.getWebpWidth(), mount.getWebpMillisecond());
        String filePath = ResourceLoader.getFilePath(mount.getCarAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(mount.getCarAnimationUrl(), mount.getWebpMillisecond());
        } else {
            setLocalWebp(mount.getCarAnimationUrl(), filePath, mount.getWebpMillisecond());
        }
    }

    public void showAppSVGA(String svgaUrl) {
        isAnimation = true;
        isMount = false;
        // Setting isActivityAnimation keeps later app animations queued until this one ends.
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        } else {
            endAndNext();
        }
    }

    public void showAppVideo(String videoUrl) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;

        if (!TextUtils.isEmpty(videoUrl)) {
            setLocalVideo(videoUrl);
        } else {
            endAndNext();
        }
    }

    public void showAppWebpAnimation(AppAnimation animation) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;

        init(animation.getWebpHeight(), animation.getWebpWidth(), animation.getWebpMillis());
        String filePath = ResourceLoader.getFilePath(animation.getAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(animation.getAnimationUrl(), animation.getWebpMillis());
        } else {
            setLocalWebp(animation.getAnimationUrl(), filePath, animation.getWebpMillis());
        }
    }

    /**
     * Used only for webp items. It inflates a fresh child and, unless webpMillis is zero, sizes
     * all three views and makes this view visible. With zero, the child is added but this view's
     * size and visibility are left unchanged.
     */
    private void init(int webpHeight, int webpWidth, int webpMillis) {
        initView();
        if (webpMillis == 0)
            return;
        screenHeight = ScreenUtils.getScreenHeight(context);

        // A missing dimension falls back to a full-screen box, which also avoids dividing by zero
        // below.
        if (webpWidth == 0 || webpHeight == 0) {
            LayoutParams params = new LayoutParams(screenWidth, screenHeight);
            params.addRule(ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        } else {
            int width = screenWidth;
            // Height follows the aspect ratio at full screen width, using integer division. In
            // both branches the final height is screenHeight plus statusBarHeight; only when the
            // scaled height is short is the width widened to keep the ratio. For example, with a
            // 1080x1920 screen, a 60 px status bar and a webp 750 wide by 1000 high: 1080*1000/750
            // = 1440 < 1920, so the box becomes 1440 wide by 1980 high, bottom-aligned.
            int height = width * webpHeight / webpWidth;
            if (height >= screenHeight) {
                height = screenHeight + statusBarHeight;
            } else {
                height = screenHeight + statusBarHeight;
                width = screenHeight * webpWidth / webpHeight;
            }
            LayoutParams params = new LayoutParams(width, height);
            params.addRule(ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Sizes the three child views for SVGA and video items and also replaces this view's own
     * layout params with FrameLayout.LayoutParams.
     */
    private void initVideo(int webpHeight, int webpWidth) {

        screenHeight = ScreenUtils.getScreenHeight(context);

        initView();
        if (webpWidth == 0 || webpHeight == 0) {
            LayoutParams params = new LayoutParams(screenWidth, screenHeight);
            params.addRule(ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        } else {
            // For example, a 1080x1920 screen and an item 720 wide by 1600 high give 1080*1600/720
            // = 2400 >= 1920, so this view becomes 1080x2400, bottom-aligned and taller than the
            // screen. A shorter item gets the parent's full height at screen width instead.
            int height = screenWidth * webpHeight / webpWidth;
            if (height >= screenHeight) {
                FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(screenWidth, height);
                LayoutParams params = new LayoutParams(screenWidth, height);
                params.addRule(ALIGN_PARENT_BOTTOM);
                setGravity(Gravity.BOTTOM);
                this.setLayoutParams(flayoutParams);
                webp_view.setLayoutParams(params);
                gvView.setLayoutParams(params);
                svgaView.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                LayoutParams params = new LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                setGravity(Gravity.BOTTOM);
                this.setLayoutParams(flayoutParams);
                webp_view.setLayoutParams(params);
                gvView.setLayoutParams(params);
                svgaView.setLayoutParams(params);

            }
        }

        setVisibility(VISIBLE);
    }

    private void initView() {
        // Each call inflates and adds a new child and points webp_view, gvView and svgaView at it;
        // the previous child goes only when an end path calls removeAllViews.
        mView = View.inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = (SimpleDraweeView) mView.findViewById(R.id.webp_view);
        gvView = (GiftVideoView) mView.findViewById(R.id.gv_view);
        svgaView = (SVGAImageView) mView.findViewById(R.id.svga_view);

        addView(mView);
    }

    /**
     * The end is timed, not event driven: message 1 fires mWebpMillisecond after the image is
     * set, animated or not.
     */
    private void setNetWebp(String netUrl, int mWebpMillisecond) {

        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        Uri uri = Uri.parse(netUrl);
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        // Autoplay is off. The animation is started by hand once the final image is set, which is
        // also when the play timer begins.
        controller.setAutoPlayAnimations(false);
        controller.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A network failure frees the slot at once, without message 1's 1500 ms pause.
                removeAllViews();
                setVisibility(GONE);
                isAnimation = false;
                isMount = false;
                isActivityAnimation = false;
                nextAnimation();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                }
                // Message 1 then hides the view, and 1500 ms later message 2 moves on.
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
        });
        AbstractDraweeController draweeController = controller.build();
        webp_view.setController(draweeController);
    }


    private void setLocalWebp(String webpUrl, String filePath, int mWebpMillisecond) {

        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        // filePath is a bare filesystem path, so the file scheme is prefixed for Fresco.
        Uri uri = Uri.parse("file://" + filePath);
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        controller.setAutoPlayAnimations(false);
        controller.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A local file that fails to decode is deleted, and the same item is retried from
                // the network on the same view; a failure there then frees the slot.
                ResourceLoader.deleteFile(filePath);
                setNetWebp(webpUrl, mWebpMillisecond);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                }
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
        });
        AbstractDraweeController draweeController = controller.build();
        webp_view.setController(draweeController);
    }

    private void setLocalVideo(String videoUrl) {

        // One downloader is kept and reused for later videos.
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }

        webp_view.setVisibility(GONE);
        gvView.setVisibility(VISIBLE);
        svgaView.setVisibility(GONE);

        // Plays from disk only when a path is known and the file exists; otherwise downVideo
        // fetches the URL and then plays from filePath.
        String filePath = ResourceLoader.getVideoFilePath(videoUrl);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                gvView.setVideoFromSD(filePath);
            } else
                downVideo(videoUrl, filePath);
        } else {
            downVideo(videoUrl, filePath);
        }
        gvView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {

            @Override
            public void onVideoStarted() {
            }
        });

        // The end of the video frees the slot at once, with no 1500 ms pause, and starts the next
        // item.
        gvView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                isAnimation = false;
                isMount = false;
                isActivityAnimation = false;
                removeAllViews();
                setVisibility(GONE);
                nextAnimation();
            }
        });
    }

    private void downVideo(String videoUrl, String filePath) {
        videoDownLoader.downloadString(videoUrl, new VideoDownLoader.OnDownloadListener() {

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(String url) {
                // Playback is posted to gvView, so it runs on the view's UI thread.
                if (gvView == null) return;
                gvView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gvView.setVideoFromSD(filePath);
                    }
                }, 0);
            }

            @Override
            public void onDownloadFailed() {
                // A failed download goes through message 1, so the slot is freed after the 1500 ms
                // pause.
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void setLocalSVGA(String svgaUrl) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);
        if (mSVGAParser == null) {
            // Needs fragmentActivity from an earlier judge* call.
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        // A single loop, so onFinished below fires after one pass and ends the item.
        svgaView.setLoops(1);
        URL url = null;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL frees the slot and moves on at once.
        if (url == null) {
            isAnimation = false;
            isMount = false;
            isActivityAnimation = false;
            nextAnimation();
            return;
        }
        mSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity mSVGAVideoEntity) {
                if (svgaView != null) {
                    SVGADrawable drawable = new SVGADrawable(mSVGAVideoEntity);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // Decode failures take the message 1 path with its 1500 ms pause.
                handler.sendEmptyMessage(1);
            }
        });
        svgaView.setCallback(new SVGACallback() {
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Reaching the end of the single loop frees the slot at once and starts the next
                // item.
                isAnimation = false;
                isMount = false;
                isActivityAnimation = false;
                removeAllViews();
                if (mView != null) {
                    setVisibility(GONE);
                }
                nextAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }


    /**
     * The priority is fixed: any waiting app animation first, then the one waiting mount, then
     * gifts in arrival order. When all three queues are empty, nothing happens.
     */
    private void nextAnimation() {
        if (mAppAnimationList.size() > 0) {
            showAppAnimation(mAppAnimationList.remove(0));
        } else if (liveMountList.size() > 0)
            showMountAnimation(liveMountList.remove(0));
        else if (roomGiftList.size() > 0)
            showGiftAnimation(roomGiftList.remove(0));
    }

    /**
     * A full reset: it empties the queues, drops the child, clears all flags and cancels pending
     * messages 1 and 2, so no timer still waiting can restart playback. Exceptions are swallowed.
     */
    public void clear() {
        try {
            setVisibility(GONE);
            roomGiftList.clear();
            liveMountList.clear();
            mAppAnimationList.clear();
            removeAllViews();
            isAnimation = false;
            isMount = false;
            isActivityAnimation = false;
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    /**
     * Lighter than clear: the queues are emptied only when a child is present, and the flags and
     * pending handler messages are kept, so a message 1 already scheduled still runs later.
     */
    public void setViewGone() {
        setVisibility(GONE);
        if (getChildCount() > 0) {
            removeAllViews();
            roomGiftList.clear();
            liveMountList.clear();
            mAppAnimationList.clear();
        }
    }


    /** An item with nothing to play ends at once, and the next queued item starts. */
    private void endAndNext() {
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
        removeAllViews();
        setVisibility(GONE);
        nextAnimation();
    }
}
