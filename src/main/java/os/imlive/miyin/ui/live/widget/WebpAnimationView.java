/*
 * Plays one live-room effect at a time, for a gift, a mount or an app animation, as a webp, an
 * SVGA or a video, and holds the rest in three queues. The judge* methods start an item at once
 * when isAnimation is false and otherwise add it to a queue. Each start inflates a new child
 * layout, sizes it from the item's width and height, and shows only the player that fits the
 * format. End paths come from Fresco, SVGA, video or download callbacks, or from handler messages;
 * they reset the flags and call nextAnimation, which takes app animations first, then mounts, then
 * gifts.
 */
package os.imlive.miyin.ui.live.widget;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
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
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.loader.VideoDownLoader;

public class WebpAnimationView extends RelativeLayout {

    /**
     * gvView, svgaView and webp_view are assigned only in initView, so they point at the children
     * of the most recently inflated layout.
     */
    public GiftVideoView gvView;
    public SVGAImageView svgaView;
    public int screenWidth;
    public int screenHeight;
    public Context context;
    /**
     * isAnimation stays true from an item's start until its end path resets it. For webps and
     * failed loads that is 1.5 s after the view is hidden. While it is true, judge* calls queue
     * items instead of playing them.
     */
    public boolean isAnimation;
    public boolean isMount;
    /**
     * The queues are first in, first out: judge* methods append to the end and nextAnimation
     * removes index 0.
     */
    public List<LiveGift> liveGiftList = new ArrayList<>();
    public List<LiveMount> liveMountList = new ArrayList<>();
    public List<AppAnimation> mAppAnimationList = new ArrayList<>();
    /**
     * Message codes for the handler. showView hides and empties the view, then schedules
     * showViewGone, which resets the flags and advances the queue. Other code posts the literal 1
     * for showView.
     */
    private static final int showView = 1;
    private static final int showViewGone = 2;
    /**
     * Added to the layout height in the webp sizing path of init(int, int, int).
     */
    public int statusBarHeight;
    public Handler handler;
    public View mView;
    public SimpleDraweeView webp_view;
    /**
     * Created on first SVGA use from fragmentActivity, which each judge* call sets, then reused.
     */
    public SVGAParser mSVGAParser;
    public FragmentActivity fragmentActivity;
    public VideoDownLoader videoDownLoader;
    public boolean isActivityAnimation = false;

    public WebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public WebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebpAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The screen size is read once here. screenHeight is read again before each layout pass in
        // init and initVideo; screenWidth is not.
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.screenHeight = ScreenUtils.getScreenHeight(context);
        this.statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        this.context = context;
        initHandler();
    }

    /**
     * webp和svga 执行后的状态
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // handleMessage runs on the main looper, so the view changes it makes happen on the UI
        // thread whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case showView:
                        // Drops the inflated layout; the next item's start inflates a new one.
                        removeAllViews();
                        setVisibility(GONE);
                        // Leaves a 1500 ms gap before the next item. The flags stay set during the
                        // gap, so anything arriving then is queued.
                        handler.sendEmptyMessageDelayed(showViewGone, 1500);
                        break;
                    case showViewGone:
                        isAnimation = false;
                        isMount = false;
                        isActivityAnimation = false;
                        nextAnimation();
                        break;
                }
            }
        };
    }

    /**
     * 设置显示 网络 进场
     *
     * @param mWebpMillisecond 播放时长
     */
    private void setNetWebp(String url, int mWebpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        Uri uri = Uri.parse(url);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        // Autoplay is off so the animation starts in onFinalImageSet, at the same moment the
        // duration timer is posted.
        builder.setAutoPlayAnimations(false);
        ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo ima, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                }
                // 1 is showView. Playback length is timed from the moment the final image is
                // set, not from the frames, and a static image is closed after the same delay.
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A network failure does not retry and skips the 1.5 s gap: the view is cleared
                // and the next item starts at once.
                removeAllViews();
                setVisibility(GONE);
                isAnimation = false;
                isMount = false;
                isActivityAnimation = false;
                nextAnimation();
            }

        });
        AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        webp_view.setController(controller);
    }

    @SuppressLint("NewApi")
    private void initView() {
        // Each call inflates and adds a new copy of the layout; the end paths remove it again with
        // removeAllViews.
        mView = View.inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gv_view);
        svgaView = mView.findViewById(R.id.svga_view);
        addView(mView);
    }

    /**
     * 设置显示 本地webp
     */
    private void setLocalWebp(String webpUrl, String filePath, int mWebpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        // filePath is a local path from ResourceLoader, so it is prefixed with the file scheme for
        // Fresco to read it from disk.
        Uri uri = Uri.parse("file://" + filePath);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(false);
        ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo ima, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                }
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A local file that fails to load is deleted from the cache, and the same item is
                // retried from its network URL with the same duration. If that load also fails,
                // the item ends through setNetWebp's failure path.
                ResourceLoader.deleteFile(filePath);
                setNetWebp(webpUrl, mWebpMillisecond);
            }
        });
        AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        webp_view.setController(controller);
    }

    /**
     * Plays a mount's webp. It uses a cached copy when ResourceLoader returns a path for the URL
     * and the network URL when the path is empty.
     */
    public void showVideoAnimation(final LiveMount giftEntity) {
        isAnimation = true;
        isMount = true;
        init(giftEntity.getWebpHeight(), giftEntity.getWebpWidth(), giftEntity.getWebpMillisecond());
        String filePath = ResourceLoader.getFilePath(giftEntity.getCarAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(giftEntity.getCarAnimationUrl(), giftEntity.getWebpMillisecond());
        } else {
            setLocalWebp(giftEntity.getCarAnimationUrl(), filePath, giftEntity.getWebpMillisecond());
        }
    }

    /**
     * 设置显示 播放视频
     */
    //设置本地的视频播放
    private void setLocalVideo(String url) {
        // Created on first video use and reused for later downloads.
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }
        webp_view.setVisibility(GONE);
        gvView.setVisibility(VISIBLE);
        svgaView.setVisibility(GONE);
        // The video plays from disk only when the cached path is non-empty and the file still
        // exists; in every other case it is downloaded first.
        String filePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(filePath)) {//不为空就是本地
            File file = new File(filePath);
            if (file.exists()) {//本地
                gvView.setVideoFromSD(filePath);
            } else {//网络
                downVideo(url);
            }
        } else {
            downVideo(url);
        }
        gvView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {

            }
        });

        gvView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // A finished video resets the flags and advances at once, without the 1.5 s gap
                // that webp items get.
                isAnimation = false;
                isMount = false;
                isActivityAnimation = false;
                removeAllViews();
                setVisibility(GONE);
                nextAnimation();
            }
        });
    }

    private void downVideo(String url) {
        videoDownLoader.downloadString(url, new VideoDownLoader.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(final String path) {
                // gvView may have been replaced or left unset by the time the download completes,
                // so the callback stops if it is null.
                if (gvView == null) {
                    return;
                }

                gvView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Plays from the path passed to this callback. Posting with 0 delay runs it
                        // later on the view's message queue.
                        gvView.setVideoFromSD(path);
                    }
                }, 0);
            }

            @Override
            public void onDownloading(int progress) {
            }

            // A failed download closes the view as a finished webp does, and the queue moves on.
            @Override
            public void onDownloadFailed() {
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 设置显示 播放svga
     */
    public void showSVGA(String url) {
        isAnimation = true;
        isMount = true;
        // An empty URL ends the item at once through endAndNext, so the queue does not stall.
        if (!TextUtils.isEmpty(url)) {
            setLocalSVGA(url);
        } else {
            endAndNext();
        }
    }

    //设置本地的SVGA
    private void setLocalSVGA(String url) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);
        if (mSVGAParser == null) {
            // Uses the activity passed to the latest judge* call.
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        // One loop, so onFinished fires after a single pass and ends the item.
        svgaView.setLoops(1);
        URL mUrl = null;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A URL that cannot be parsed resets the flags and starts the next item at once.
        if (mUrl == null) {
            isAnimation = false;
            isMount = false;
            isActivityAnimation = false;
            nextAnimation();
            return;
        }
        mSVGAParser.decodeFromURL(mUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                // Parsing finishes in a callback, so the view is checked for null before the
                // drawable is set.
                if (svgaView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A parse error ends the item through showView: the view is hidden, then the next
                // item starts 1.5 s later.
                handler.sendEmptyMessage(1);
            }
        });
        svgaView.setCallback(new SVGACallback() {
            public void onPause() {

            }

            @Override
            public void onFinished() {
                isAnimation = false;
                isMount = false;
                isActivityAnimation = false;
                removeAllViews();
                // The view is hidden only when a layout has been inflated.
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
     * 显示 svga 和视频
     * 动画 视频 大小动态设置
     *
     * @param width2
     * @param height2
     */
    private void initVideo(int height2, int width2) {

        this.screenHeight = ScreenUtils.getScreenHeight(context);
        initView();
        if (width2 != 0 && height2 != 0) {
            // Height of the animation when scaled to full screen width. Example: on a 1080×1920
            // screen, a 750×1334 asset gives 1080*1334/750 = 1920 (integer division).
            int mHeight2 = (screenWidth * height2) / width2;
            FrameLayout.LayoutParams mFrameParams;
            LayoutParams params;
            // At 1920 the scaled height reaches the screen height, so the first branch uses
            // 1080×1920. A 750×750 asset gives 1080, so the second branch fills the parent's
            // height instead.
            if (mHeight2 >= screenHeight) {
                mFrameParams = new FrameLayout.LayoutParams(screenWidth, mHeight2);
                params = new LayoutParams(screenWidth, mHeight2);
            } else {
                mFrameParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                params = new LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Every player is pinned to the bottom, so when an asset is taller than the screen,
            // its top is what gets cut off.
            params.addRule(ALIGN_PARENT_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setLayoutParams(mFrameParams);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        } else {

            // With no size given, the players are set to exactly the screen size.
            LayoutParams params = new LayoutParams(screenWidth, screenHeight);
            params.addRule(ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        }

        setVisibility(VISIBLE);
    }

    /**
     * 清空动画
     */
    public void clear() {
        // Any exception during clearing is swallowed.
        try {
            this.setVisibility(GONE);
            liveGiftList.clear();
            liveMountList.clear();
            mAppAnimationList.clear();
            this.removeAllViews();
            isAnimation = false;
            isMount = false;
            isActivityAnimation = false;
            // Removes pending showView and showViewGone messages, so a delayed hide or advance
            // cannot restart playback after clearing.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    /**
     * 判断 svga 和
     */
    public void judgeShow(LiveGift liveGift, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        // Gifts with no duration play for 5000 ms. Mount and app webps get no such default.
        if (liveGift.getWebpMillisecond() == 0) {
            liveGift.setWebpMillisecond(5000);
        }
        if (isAnimation) {
            liveGiftList.add(liveGift);
        } else {
            showGiftAnimation(liveGift);
        }
    }

    /**
     * 判断 svga 和
     */
    public void judgeMountShow(LiveMount liveMount, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        if (isAnimation) {
            // While something is playing, a mount is queued only if isMount is false and no other
            // mount is waiting. Otherwise it is discarded, so at most one mount waits.
            if (isMount == false && liveMountList.size() == 0) {
                liveMountList.add(liveMount);
            }
        } else {
            showMountAnimation(liveMount);
        }

    }

    /**
     * 判断 svga 和
     */
    public void judgeAppAnimationShow(AppAnimation liveMount, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        // App animations are queued while anything plays, and also while isActivityAnimation is
        // set.
        if (isAnimation) {
            mAppAnimationList.add(liveMount);
        } else if (isActivityAnimation) {
            mAppAnimationList.add(liveMount);
        } else {
            showAppAnimation(liveMount);
        }

    }

    public void showAnimation(LiveGift showLiveGift) {
        // Goes straight to the webp player, with no extension check, no 5000 ms default and no
        // isAnimation check.
        showWebpAnimation(showLiveGift);
    }

    public void showGiftAnimation(LiveGift giftAnimation) {
        String animationUrl = giftAnimation.getWebpUrl();
        if (TextUtils.isEmpty(animationUrl)) {
            nextAnimation();
            return;
        }
        // The type is the text after the last dot. "gift/rose.svga" gives "svga", but
        // "rose.webp?v=2" gives "webp?v=2", which falls to the unknown branch. The match is
        // case-sensitive.
        String[] mAnimationType = animationUrl.split("\\.");
        String animationtype = "";
        if (mAnimationType.length > 0) {
            animationtype = mAnimationType[mAnimationType.length - 1];
            if ("svga".equals(animationtype)) {
                // initVideo must run first: it inflates the layout whose players setLocalSVGA and
                // setLocalVideo use.
                initVideo(giftAnimation.getWebpHeight(), giftAnimation.getWebpWidth());
                showSVGA(animationUrl);
            } else if ("webp".equals(animationtype)) {
                showWebpAnimation(giftAnimation);
            } else if ("mp4".equals(animationtype)) {
                initVideo(giftAnimation.getWebpHeight(), giftAnimation.getWebpWidth());
                showVideo(animationUrl);
            } else {
                // Unknown types advance the queue, as an empty URL above does.
                nextAnimation();
            }
        }
    }

    public void showMountAnimation(LiveMount mount) {
        // Mounts are chosen by their type field, with "video" rather than "mp4". An unmatched type
        // shows nothing, sets no flags and does not advance the queue.
        if ("svga".equals(mount.getCarAnimationType())) {//svga
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            showSVGA(mount.getCarAnimationUrl());
        } else if ("webp".equals(mount.getCarAnimationType())) {//webp
            // Webp mounts go through showVideoAnimation, which sizes the view with init and plays
            // a webp.
            showVideoAnimation(mount);
        } else if ("video".equals(mount.getCarAnimationType())) {//视频
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            showVideo(mount.getCarAnimationUrl());
        }
    }

    public void showAppAnimation(AppAnimation mount) {
        // Same dispatch as mounts, but the SVGA and video branches also set isActivityAnimation.
        if ("svga".equals(mount.getAnimationType())) {//svga
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            showAppSVGA(mount.getAnimationUrl());
        } else if ("webp".equals(mount.getAnimationType())) {//webp
            showAppWebpAnimation(mount);
        } else if ("video".equals(mount.getAnimationType())) {//视频
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            showAppVideo(mount.getAnimationUrl());
        }
    }

    /**
     * 显示下一层
     */
    private void nextAnimation() {

        // Priority is app animations, then mounts, then gifts. When all three are empty nothing
        // happens, and the next judge* call plays its item at once.
        if (mAppAnimationList.size() > 0) {
            showAppAnimation(mAppAnimationList.remove(0));
        } else if (liveMountList.size() > 0) {
            showMountAnimation(liveMountList.remove(0));
        } else if (liveGiftList.size() > 0) {
            showGiftAnimation(liveGiftList.remove(0));
        }

    }

    /**
     * 显示 webp
     *
     * @param liveGift
     */
    public void showWebpAnimation(final LiveGift liveGift) {
        isAnimation = true;
        isMount = true;
        // init must run before setNetWebp or setLocalWebp, because it inflates the webp_view they
        // configure.
        init(liveGift.getWebpHeight(), liveGift.getWebpWidth(), liveGift.getWebpMillisecond());
        String filePath = ResourceLoader.getFilePath(liveGift.getWebpUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(liveGift.getWebpUrl(), liveGift.getWebpMillisecond());
        } else {
            setLocalWebp(liveGift.getWebpUrl(), filePath, liveGift.getWebpMillisecond());
        }
    }

    /**
     * 显示 webp
     *
     * @param liveGift
     */
    public void showAppWebpAnimation(final AppAnimation liveGift) {
        isAnimation = true;
        isMount = true;
        // Marks an app animation as playing; judgeAppAnimationShow queues new app animations while
        // this is set.
        isActivityAnimation = true;
        init(liveGift.getWebpHeight(), liveGift.getWebpWidth(), liveGift.getWebpMillis());
        String filePath = ResourceLoader.getFilePath(liveGift.getAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(liveGift.getAnimationUrl(), liveGift.getWebpMillis());
        } else {
            setLocalWebp(liveGift.getAnimationUrl(), filePath, liveGift.getWebpMillis());
        }
    }

    private void init(final int webpHeight, final int webpWidth, final int webpMillisecond) {
        // A zero duration inflates fresh children and returns before sizing them. judgeShow
        // replaces 0 with 5000 for gifts, but mount and app webps are not defaulted.
        if (webpMillisecond == 0) {
            initView();
            return;
        }
        this.screenHeight = ScreenUtils.getScreenHeight(context);
        initView();
        if (webpWidth != 0 && webpHeight != 0) {
            // Example on a 1080×1920 screen with a 60 px status bar: a 750×1624 webp gives h =
            // 1080*1624/750 = 2338, so width stays 1080 and the height is 1980.
            int h = (screenWidth * webpHeight) / webpWidth;
            // In this branch the height is always the screen height plus the status bar, whatever
            // the asset's aspect ratio.
            int screenHeight0 = screenHeight + statusBarHeight;
            int width = screenWidth;
            // Example: a 750×1000 webp gives h = 1440, which is less than 1920, so width becomes
            // 1920*750/1000 = 1440 and the players are 1440×1980.
            if (h < screenHeight) {
                // too short at full width: fill the height and scale the width
                width = screenHeight * webpWidth / webpHeight;
            }
            LayoutParams params = new LayoutParams(width, screenHeight0);
            params.addRule(ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        } else {
            // With no size given, the players are set to exactly the screen size, without the
            // status bar.
            LayoutParams params = new LayoutParams(screenWidth, screenHeight);
            params.addRule(ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(params);
            gvView.setLayoutParams(params);
            svgaView.setLayoutParams(params);
        }

        setVisibility(VISIBLE);
    }

    public void showAppVideo(String mUrl) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        // Same as showVideo, but the item is marked as an app animation.
        if (!TextUtils.isEmpty(mUrl)) {
            setLocalVideo(mUrl);
        } else {
            endAndNext();
        }
    }

    /**
     * 设置显示 播放svga
     */
    public void showAppSVGA(String url) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalSVGA(url);
        } else {
            endAndNext();
        }
    }

    public void showVideo(String mUrl) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(mUrl)) {
            setLocalVideo(mUrl);
        } else {
            endAndNext();
        }
    }

    /**
     * Hides the view. Unlike clear(), it leaves the flags and pending handler messages as they
     * are.
     */
    public void setViewGone() {
        setVisibility(GONE);
        // The queues are emptied only when a child layout is attached; if the view is already
        // empty, queued items stay.
        if (getChildCount() > 0) {
            removeAllViews();
            liveGiftList.clear();
            liveMountList.clear();
            mAppAnimationList.clear();
        }
    }

    /** An item with nothing to play ends at once, and the next queued item starts. */
    private void endAndNext() {
        // Hides the view and advances without the 1.5 s gap used by the showView path.
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
        removeAllViews();
        setVisibility(GONE);
        nextAnimation();
    }
}
