/*
 * Plays gift, mount and app animations one at a time, using three players in an inflated child
 * layout: a Fresco drawee for webp, GiftVideoView for video and SVGAImageView for svga. The judge
 * methods play an item at once when idle or append it to one of three queues, and the flags
 * isAnimation, isMount and isActivityAnimation record what is playing. Each play path inflates a
 * fresh child and sizes the players from the item's dimensions. When playback ends, the view
 * removes the child, hides itself, resets the flags and calls nextAnimation, which serves app
 * animations, then mounts, then gifts.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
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
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.loader.VideoDownLoader;

public class UnionWebpAnimationView extends RelativeLayout {

    /**
     * The child layout inflated by initView. It is null until the first play and replaced by a new
     * inflation on every play; the end paths detach it with removeAllViews.
     */
    public View mView;
    public Context context;
    /**
     * Every judge method sets this on each call. It is used only to construct the SVGA parser,
     * which is created once, so the parser keeps the activity that was current at the first SVGA
     * play.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Main-looper handler that drives the end of an item. Message 1 clears the view and schedules
     * message 2, which resets the flags and starts the next queued item.
     */
    public Handler handler;
    /**
     * True from the moment an item starts until its end path runs. While it is true, the judge
     * methods queue new items instead of playing them.
     */
    public boolean isAnimation;
    /**
     * True only while a mount plays through the SVGA, video or mount-webp path. judgeMountShow
     * uses it to stop queueing mounts during a mount.
     */
    public boolean isMount;
    /**
     * Pixel sizes read in init(Context). screenHeight is read again at each sizing, while
     * screenWidth and statusBarHeight keep their first values.
     */
    public int screenHeight, screenWidth, statusBarHeight;
    /**
     * These three players point into the child most recently inflated by initView and are replaced
     * on each play. Each play path shows only one of them and hides the other two.
     */
    public SimpleDraweeView webp_view;
    public GiftVideoView gvView;
    public SVGAImageView svgaView;
    /**
     * Created on the first SVGA play and reused after that.
     */
    public SVGAParser mSVGAParser;
    /**
     * Created on the first video play and reused for later downloads.
     */
    public VideoDownLoader videoDownLoader;


    public UnionWebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public UnionWebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnionWebpAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Caches the screen metrics and context and builds the handler before any item can play,
     * because the webp end path and the failure paths post to that handler.
     */
    private void init(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        this.context = context;
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        removeAllViews();
                        if (mView != null) {
                            setVisibility(GONE);
                        }
                        // The webp path ends here on a timer, and a failed video download or SVGA
                        // parse ends here too. The view is cleared at once, and the queue only
                        // moves on after a further 1500 ms gap. The video and SVGA paths advance
                        // immediately when they end.
                        handler.sendEmptyMessageDelayed(2, 1500);
                        break;
                    // Runs 1500 ms after message 1. The flags are reset here rather than in
                    // message 1, so the judge methods keep queueing during the gap.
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

    /**
     * Inflates a new copy of the layout and adds it as a child each time it runs. Previous
     * children are removed only by the end paths' removeAllViews.
     */
    private void initView() {
        mView = inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gv_view);
        svgaView = mView.findViewById(R.id.svga_view);
        addView(mView);
    }

    /**
     * Plays a gift straight through the webp path, whatever its URL extension, and bypasses both
     * the queue check and the 5000 ms default in judgeShow.
     */
    public void showAnimation(UnionGift unionGift) {
        showWebpAnimation(unionGift);
    }

    // Webp layout; a zero duration only inflates the views and skips the sizing
    private void init(int width, int height, int duration) {
        if (duration == 0) {
            initView();
            return;
        }
        screenHeight = ScreenUtils.getScreenHeight(context);
        initView();
        // Callers pass the asset height as width and its width as height, so iHeight is the
        // asset's height when scaled to the screen width. The zero checks avoid a division by
        // zero.
        if (height != 0 && width != 0) {
            int iHeight = (screenWidth * width) / height;
            int dHeight = screenHeight;
            RelativeLayout.LayoutParams layoutParam;
            int fHeight;
            // Example with a 1080 x 2160 screen and a 750 x 1334 asset: iHeight = 1080 * 1334 /
            // 750 = 1920, which is below 2160. The else branch then sets the width to 2160 * 750 /
            // 1334 = 1214 and the height to 2160 plus the status bar. Taller assets get the full
            // screen width.
            if (iHeight >= dHeight) {
                fHeight = dHeight + statusBarHeight;
                layoutParam = new RelativeLayout.LayoutParams(screenWidth, fHeight);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                fHeight = dHeight + statusBarHeight;
                iHeight = (dHeight * height) / width;
                layoutParam = new RelativeLayout.LayoutParams(iHeight, fHeight);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            // One LayoutParams object is shared by all three players.
            webp_view.setLayoutParams(layoutParam);
            gvView.setLayoutParams(layoutParam);
            svgaView.setLayoutParams(layoutParam);
        } else {
            RelativeLayout.LayoutParams  layoutParam =
                    new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutParam);
            gvView.setLayoutParams(layoutParam);
            svgaView.setLayoutParams(layoutParam);
        }
        // Only the sized branch makes this view visible; the zero-duration return leaves
        // visibility as it was.
        setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the players for the SVGA and video paths, taking arguments in the same order as init.
     * Unlike init, it also sets this view's own layout params and bottom gravity.
     */
    private void initVideo(int width, int height) {
        screenHeight = ScreenUtils.getScreenHeight(context);
        initView();
        if (height != 0 && width != 0) {
            int iHeight = (screenWidth * width) / height;
            int dHeight = screenHeight;
            FrameLayout.LayoutParams layoutParam;
            RelativeLayout.LayoutParams childLayoutParam;
            // Example with a 1080 x 2160 screen and a 750 x 1624 asset: iHeight = 1080 * 1624 /
            // 750 = 2338, which is at least 2160. This view and the players then get 1080 x 2338,
            // bottom-aligned. A shorter asset gets its height from MATCH_PARENT.
            if (iHeight >= dHeight) {
                layoutParam = new FrameLayout.LayoutParams(screenWidth, iHeight);
                childLayoutParam = new RelativeLayout.LayoutParams(screenWidth, iHeight);
            } else {
                layoutParam = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                childLayoutParam = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            childLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setLayoutParams(layoutParam);
            webp_view.setLayoutParams(childLayoutParam);
            gvView.setLayoutParams(childLayoutParam);
            svgaView.setLayoutParams(childLayoutParam);
        } else {
            RelativeLayout.LayoutParams  layoutParam = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutParam);
            gvView.setLayoutParams(layoutParam);
            svgaView.setLayoutParams(layoutParam);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Loads the webp from the network with autoplay off. The animation starts only when
     * onFinalImageSet fires, so the display timer counts from the finished load rather than from
     * the request.
     */
    private void setNetWebp(String url, int mWebpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        Uri uri = Uri.parse(url);
        AbstractDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        controller.setAutoPlayAnimations(false);
        ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controller).setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A failed network load ends the item at once and advances with no 1500 ms gap.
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
                // Animated and still results both schedule the end message.
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
        });
        AbstractDraweeController draweeController = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controller).build();
        webp_view.setController(draweeController);
    }


    /**
     * Plays a cached copy from path through a file URI; url is kept only as the fallback source.
     */
    private void setLocalWebp(String url, String path, int mWebpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        Uri uri = Uri.parse("file://" + path);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(false);
        ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A cached file that fails to load is deleted and the item is retried from the
                // network with the same duration. A second failure then ends it through
                // setNetWebp's failure handler.
                ResourceLoader.deleteFile(path);
                setNetWebp(url, mWebpMillisecond);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                }
                handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
        });
        AbstractDraweeController draweeController = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        webp_view.setController(draweeController);
    }

    /**
     * Plays the cached video when ResourceLoader maps url to an existing file. Otherwise it
     * downloads to that path first, and an empty path also goes to the download.
     */
    private void setLocalVideo(String url) {
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }
        webp_view.setVisibility(GONE);
        gvView.setVisibility(VISIBLE);
        svgaView.setVisibility(GONE);
        String path = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                gvView.setVideoFromSD(path);
            } else {
                downVideo(url, path);
            }
        } else {
            downVideo(url, path);
        }

        // Only the end listener does work. It resets the flags, clears the view and advances at
        // once, with no handler delay.
        gvView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {

            }
        });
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

    /**
     * Downloads url. The success callback ignores its argument and plays from the path computed by
     * the caller.
     */
    private void downVideo(String url, final String path) {
        videoDownLoader.downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadSuccess(String str) {
                if (gvView == null) {
                    return;
                }
                // Playback is posted through gvView so it runs on the UI thread.
                gvView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gvView.setVideoFromSD(path);
                    }
                }, 0);

            }

            @Override
            public void onDownloadFailed() {
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Completion for the SVGA decode. onComplete wraps the entity in an SVGADrawable and starts
     * it, after which svgaCallback reports the end.
     */
    private SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
        @Override
        public void onError() {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
            if (svgaView != null) {
                Drawable drawable = new SVGADrawable(videoItem);
                svgaView.setImageDrawable(drawable);
                svgaView.startAnimation();
            }

        }
    };


    /**
     * Ends an SVGA item when it finishes by resetting the flags, removing the child and starting
     * the next item at once. The other callbacks do nothing.
     */
    private SVGACallback svgaCallback = new SVGACallback() {
        public void onPause() {

        }

        @Override
        public void onFinished() {
            isAnimation = false;
            isMount = false;
            isActivityAnimation = false;
            removeAllViews();
            setVisibility(GONE);
            nextAnimation();
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    };

    /**
     * Decodes the path as a URL through decodeFromURL, with the parser built from the activity
     * stored by the judge methods.
     */
    private void setLocalSVGA(String path) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        // A single loop plays before svgaCallback's onFinished ends the item.
        svgaView.setLoops(1);
        URL padURL = null;
        try {
            padURL = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A path that is not a valid URL, such as a file path with no scheme, moves to the next
        // item after resetting the flags. It does not hide this view or remove the child.
        if (padURL == null) {
            isAnimation = false;
            isMount = false;
            isActivityAnimation = false;
            nextAnimation();
        } else {
            mSVGAParser.decodeFromURL(padURL, callback);
            svgaView.setCallback(svgaCallback);
        }

    }

    /**
     * Gift entry point. It records the activity and applies the duration default, writing it back
     * into the caller's object, then plays the gift or appends it to the gift queue, which has no
     * size limit.
     */
    public void judgeShow(UnionGift liveGift, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        if (liveGift.getWebpMillis() == 0) {
            // A zero duration would end the animation at once, so gifts default
            // to 5000 ms.
            liveGift.setWebpMillis(5000);
        }
        if (isAnimation) {
            liveGiftList.add(liveGift);
        } else {
            showGiftAnimation(liveGift);
        }
    }

    public void judgeMountShow(LiveMount liveMount, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        // A mount arriving during playback is kept only when isMount is false (no mount plays) and
        // no other mount is waiting. Any other arrival is dropped, so at most one mount is ever
        // queued.
        if (isAnimation) {
            if (!isMount) {
                if (liveMountList.size() == 0) {
                    liveMountList.add(liveMount);
                }
            }
        } else {
            showMountAnimation(liveMount);
        }
    }

    /**
     * App animations queue whenever isAnimation or isActivityAnimation is set. This queue has no
     * limit and drops nothing, unlike the mount queue.
     */
    public void judgeAppAnimationShow(AppAnimation appAnimation, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        if (isAnimation) {
            mAppAnimationList.add(appAnimation);
        } else if (isActivityAnimation) {
            mAppAnimationList.add(appAnimation);
        } else {
            showAppAnimation(appAnimation);
        }
    }

    // Picks the player from the file extension of the gift URL
    public void showGiftAnimation(UnionGift unionGift) {
        String url = unionGift.getWebpUrl();
        // An empty URL skips to the next queued item.
        if (TextUtils.isEmpty(url)) {
            nextAnimation();
            return;
        }
        String[] strings = url.split("\\.");

        if (strings.length > 0) {
            if ("svga".equals(strings[strings.length - 1])) {
                // The svga and mp4 branches size the players through initVideo first; the webp
                // branch sizes them inside showWebpAnimation.
                initVideo(unionGift.getWebpHeight(), unionGift.getWebpWidth());
                showSVGA(url);
            } else if ("webp".equals(strings[strings.length - 1])) {
                showWebpAnimation(unionGift);
            } else if ("mp4".equals(strings[strings.length - 1])) {
                initVideo(unionGift.getWebpHeight(), unionGift.getWebpWidth());
                showVideo(url);
            } else {
                // Unknown extensions advance without touching the flags.
                nextAnimation();
            }
        }
    }

    /**
     * Picks the player from the mount's type field, not its URL. "webp" goes through
     * showVideoAnimation, and any other type plays nothing and does not advance the queue.
     */
    public void showMountAnimation(LiveMount liveMount) {
        if ("svga".equals(liveMount.getCarAnimationType())) {
            isMount = true;
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            showSVGA(liveMount.getCarAnimationUrl());
        } else if ("webp".equals(liveMount.getCarAnimationType())) {
            showVideoAnimation(liveMount);
        } else if ("video".equals(liveMount.getCarAnimationType())) {
            isMount = true;
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            showVideo(liveMount.getCarAnimationUrl());
        }
    }

    /**
     * Marks a gift as playing and sizes the players, then prefers a cached file from
     * ResourceLoader over the network URL. The duration is used both by init and as the display
     * time.
     */
    public void showWebpAnimation(UnionGift unionGift) {
        isAnimation = true;
        isMount = false;
        init(unionGift.getWebpHeight(), unionGift.getWebpWidth(), unionGift.getWebpMillis());
        String filePath = ResourceLoader.getFilePath(unionGift.getWebpUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(unionGift.getWebpUrl(), unionGift.getWebpMillis());
        } else {
            setLocalWebp(unionGift.getWebpUrl(), filePath, unionGift.getWebpMillis());
        }
    }

    /**
     * Webp playback for mounts, with isMount set. The mount's duration gets no 5000 ms default, so
     * a zero duration skips sizing and ends the item as soon as the image is set.
     */
    public void showVideoAnimation(LiveMount liveMount) {
        isAnimation = true;
        isMount = true;
        init(liveMount.getWebpHeight(), liveMount.getWebpWidth(), liveMount.getWebpMillisecond());
        String filePath = ResourceLoader.getFilePath(liveMount.getCarAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(liveMount.getCarAnimationUrl(), liveMount.getWebpMillisecond());
        } else {
            setLocalWebp(liveMount.getCarAnimationUrl(), filePath, liveMount.getWebpMillisecond());
        }
    }

    /**
     * Sets isAnimation but leaves isMount alone, so a mount keeps the value showMountAnimation
     * gave it. An empty path ends at once through endAndNext.
     */
    public void showSVGA(String path) {
        isAnimation = true;
        if (!TextUtils.isEmpty(path)) {
            setLocalSVGA(path);
        } else {
            endAndNext();
        }
    }

    /**
     * Works like showSVGA but for video. The players must already have been inflated by initVideo,
     * as the callers do before calling this.
     */
    public void showVideo(String path) {
        isAnimation = true;
        if (!TextUtils.isEmpty(path)) {
            setLocalVideo(path);
        } else {
            endAndNext();
        }
    }

    /**
     * True while an app animation plays. Only the showApp methods set it, and every end path
     * clears it together with isAnimation.
     */
    public boolean isActivityAnimation = false;

    /**
     * Dispatches on the app animation's type in the same way as showMountAnimation, and an unknown
     * type likewise plays nothing. The flags are set by the showApp method it calls.
     */
    public void showAppAnimation(AppAnimation appAnimation) {
        if ("svga".equals(appAnimation.getAnimationType())) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppSVGA(appAnimation.getAnimationUrl());
        } else if ("webp".equals(appAnimation.getAnimationType())) {
            showAppWebpAnimation(appAnimation);
        } else if ("video".equals(appAnimation.getAnimationType())) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppVideo(appAnimation.getAnimationUrl());
        }
    }

    /**
     * Each showApp method sets isActivityAnimation and clears isMount before playing, so
     * judgeMountShow may queue a mount during an app animation.
     */
    public void showAppSVGA(String path) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(path)) {
            setLocalSVGA(path);
        } else {
            endAndNext();
        }
    }

    public void showAppVideo(String path) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(path)) {
            setLocalVideo(path);
        } else {
            endAndNext();
        }
    }

    /**
     * The webp duration comes straight from the app animation, with no default applied.
     */
    public void showAppWebpAnimation(AppAnimation appAnimation) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        init(appAnimation.getWebpHeight(), appAnimation.getWebpWidth(), appAnimation.getWebpMillis());
        String filePath = ResourceLoader.getFilePath(appAnimation.getAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(appAnimation.getAnimationUrl(), appAnimation.getWebpMillis());
        } else {
            setLocalWebp(appAnimation.getAnimationUrl(), filePath, appAnimation.getWebpMillis());
        }
    }


    /**
     * Pending items, each list served first-in first-out; judgeMountShow keeps the mount list to
     * at most one entry.
     */
    public List<UnionGift> liveGiftList = new ArrayList<>();
    public List<LiveMount> liveMountList = new ArrayList<>();
    public List<AppAnimation> mAppAnimationList = new ArrayList<>();

    /**
     * Stops everything: empties the queues, drops the child, resets the flags and removes pending
     * handler messages, so no scheduled end or advance fires later. Any exception is ignored.
     */
    public void clear() {
        try {
            setVisibility(GONE);
            liveGiftList.clear();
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
     * Hides the view, and empties the queues and drops the child only when a child exists. The
     * flags and pending handler messages are left unchanged, so a running timer can still fire.
     */
    public void setViewGone() {
        setVisibility(View.GONE);
        if (getChildCount() > 0) {
            removeAllViews();
            liveGiftList.clear();
            liveMountList.clear();
            mAppAnimationList.clear();
        }
    }

    /**
     * Takes the head of the first non-empty queue. With all queues empty it does nothing, and the
     * flags keep whatever the caller set.
     */
    private void nextAnimation() {
        if (mAppAnimationList.size() > 0) {
            AppAnimation appAnimation = mAppAnimationList.remove(0);
            showAppAnimation(appAnimation);
        } else if (liveMountList.size() > 0) {
            LiveMount liveMount = liveMountList.remove(0);
            showMountAnimation(liveMount);
        } else if (liveGiftList.size() > 0) {
            UnionGift liveGift = liveGiftList.remove(0);
            showGiftAnimation(liveGift);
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
