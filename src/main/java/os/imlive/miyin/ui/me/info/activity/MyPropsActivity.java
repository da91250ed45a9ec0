/*
 * Shows the user's owned items in two pages, ordinary props at page 0 and mounts at page 1, and
 * previews a mount's entrance animation over the page. Two header labels and a ViewPager are kept
 * in step through selectMount, which records the current tab in isMount. showMountAnimation is the
 * entry point for previews: it sets isAnimation, clears the mount container and sends the CarParam
 * to an SVGA, animated WebP or video player by type. WebP comes from a local file or the network,
 * and video from a local file or a download. Each player clears isAnimation and hides the overlay
 * when it ends or fails, and stopAnimation does the same when the background is tapped.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.CarParam;
import os.imlive.miyin.data.http.param.PropsType;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.kt.DownloadExtKt;
import os.imlive.miyin.kt.SpanBuilderKt;
import os.imlive.miyin.kt.StringExtKt;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.loader.VideoDownLoader;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.me.info.fragment.MyPropsChildFragment;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.vm.MyPropsViewModel;

/**
 * Views are looked up lazily, so the first access of each getter must come after the activity's
 * layout is in place. Otherwise findViewById yields null, and the lazy holder keeps that null for
 * the life of the activity.
 */
public final class MyPropsActivity extends BaseActivity {

    /**
     * Each view delegate runs findViewById once, on its first getValue, and returns the same
     * instance after that.
     */
    public final Lazy titleTv$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) MyPropsActivity.this.findViewById(R.id.title_tv);
        }
    });

    public final Lazy tvMount$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_mount);
        }
    });

    public final Lazy tvHeadWear$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_head_wear);
        }
    });

    public final Lazy propsVprPager$delegate = LazyKt.lazy(new Function0<ViewPager>() {
        @Override
        public final ViewPager invoke() {
            return (ViewPager) MyPropsActivity.this.findViewById(R.id.props_vpr_pager);
        }
    });

    /**
     * Container that receives whichever player view is inflated for the current preview; it is
     * emptied before each new preview and by stopAnimation.
     */
    public final Lazy llyMount$delegate = LazyKt.lazy(new Function0<LinearLayoutCompat>() {
        @Override
        public final LinearLayoutCompat invoke() {
            return (LinearLayoutCompat) MyPropsActivity.this.findViewById(R.id.lly_mount);
        }
    });

    /**
     * Full-screen backdrop behind the mount container. It is made visible while a preview plays,
     * and tapping it stops the preview.
     */
    public final Lazy llyBg$delegate = LazyKt.lazy(new Function0<LinearLayoutCompat>() {
        @Override
        public final LinearLayoutCompat invoke() {
            return (LinearLayoutCompat) MyPropsActivity.this.findViewById(R.id.lly_bg);
        }
    });

    public final Lazy backImg$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) MyPropsActivity.this.findViewById(R.id.back_img);
        }
    });

    /**
     * Holds the two pages in tab order, props at index 0 and mounts at index 1. The adapter is
     * given this same list, so initViews must fill it before setAdapter, and selectMount compares
     * its size with the requested index.
     */
    public final List<Fragment> fragmentList = new ArrayList();

    /**
     * Page for ordinary items; the child fragment is told to list PROPS.
     */
    public final Lazy myPropsFragment$delegate = LazyKt.lazy(new Function0<MyPropsChildFragment>() {
        @Override
        public final MyPropsChildFragment invoke() {
            MyPropsChildFragment myPropsChildFragment = new MyPropsChildFragment();
            myPropsChildFragment.setType(PropsType.PROPS);
            return myPropsChildFragment;
        }
    });

    /**
     * Page for mounts; the same fragment class is given the CAR type, which makes it the second
     * tab.
     */
    public final Lazy myMountFragment$delegate = LazyKt.lazy(new Function0<MyPropsChildFragment>() {
        @Override
        public final MyPropsChildFragment invoke() {
            MyPropsChildFragment myPropsChildFragment = new MyPropsChildFragment();
            myPropsChildFragment.setType(PropsType.CAR);
            return myPropsChildFragment;
        }
    });

    /**
     * Built with the activity's fragment manager and the live fragmentList, not a copy taken at
     * this point.
     */
    public final Lazy propsTabAdapter$delegate = LazyKt.lazy(new Function0<PropsTabAdapter>() {
        @Override
        public final PropsTabAdapter invoke() {
            return new PropsTabAdapter(MyPropsActivity.this.getSupportFragmentManager(), MyPropsActivity.this.fragmentList);
        }
    });

    public final Lazy videoDownLoader$delegate = LazyKt.lazy(new Function0<VideoDownLoader>() {
        @Override
        public final VideoDownLoader invoke() {
            return new VideoDownLoader();
        }
    });

    /**
     * A single parser tied to this activity, reused by every SVGA preview.
     */
    public final Lazy svgaParser$delegate = LazyKt.lazy(new Function0<SVGAParser>() {
        @Override
        public final SVGAParser invoke() {
            return new SVGAParser(MyPropsActivity.this);
        }
    });

    /**
     * Starting tab taken from the "position" intent extra, with 0 when there is no intent or no
     * extra. It is read once and cached, so a later setIntent does not change it.
     */
    public final Lazy position$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Intent intent = MyPropsActivity.this.getIntent();
            if (intent != null) {
                return intent.getIntExtra("position", 0);
            }
            return 0;
        }
    });

    /**
     * Guard against overlapping previews. It is set in showMountAnimation and cleared by every end
     * or failure path and by stopAnimation, so a preview left unfinished blocks the next one until
     * it is reset.
     */
    public boolean isAnimation;

    /**
     * True while the mount tab is selected. The header click handlers read it so that tapping the
     * tab already selected does nothing.
     */
    public boolean isMount;

    /**
     * The most recently inflated player views. stopAnimation stops them through these fields even
     * after their container has been emptied.
     */
    public SVGAImageView svgaView;

    public GiftVideoView videoView;

    public SimpleDraweeView webpView;

    /**
     * Shared scratch sizes in pixels. initViews, init and initVideo each overwrite them with their
     * own values before use, so none of them relies on another's result.
     */
    public int screenWidth;

    public int screenHeight;

    public int statusBarHeight;

    /**
     * The view model is scoped to this activity's ViewModelStore and built by the default factory.
     * It is created on first access and kept across configuration changes.
     */
    public final Lazy myPropsViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MyPropsViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = MyPropsActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return MyPropsActivity.this.getDefaultViewModelProviderFactory();
        }
    });

    /**
     * Downloads url to a file and plays it in gvView when the download finishes. A non-empty
     * filePath that contains a separator is split into a directory (element 0) and a file name
     * (element 1). Any other filePath falls back to the name taken from the URL and the loader's
     * download directory. Playback is posted to the view's queue and re-checks isFinishing,
     * because the download callback can arrive after the activity has begun finishing.
     */
    private final void downVideo(final String url, final String filePath, final GiftVideoView gvView) {
        String urlName = DownloadExtKt.getUrlName(url);
        String downloadPath = ResourceLoader.getDownloadPath();
        Intrinsics.checkNotNullExpressionValue(downloadPath, "getDownloadPath()");
        if (filePath.length() > 0 && StringsKt.contains(filePath, File.separatorChar, false)) {
            List<String> splitLast = StringExtKt.splitLast(filePath, File.separatorChar);
            if (!splitLast.isEmpty()) {
                urlName = splitLast.get(1);
                downloadPath = splitLast.get(0);
            }
        } else if ("".length() > 0 && "".length() > 0) {
            urlName = "";
            downloadPath = "";
        }
        // Only completed() and error() act on the result; every other callback only logs.
        DownloadExtKt.download(this, url, urlName, downloadPath, new DownloadListener3() {

            @Override
            public void canceled(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                LogUtil.e("Download", "Method: canceled >>> id = " + task.getId() + " |||");
            }

            @Override
            public void completed(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                if (!MyPropsActivity.this.isFinishing()) {
                    final GiftVideoView view = gvView;
                    if (view != null) {
                        final MyPropsActivity myPropsActivity = MyPropsActivity.this;
                        view.postDelayed(new Runnable() {
                            public void run() {
                                if (myPropsActivity.isFinishing()) {
                                    return;
                                }
                                // A non-empty filePath wins. Otherwise the task's own file is
                                // used, and if the task reports no file the empty filePath is
                                // passed as is.
                                view.setVideoFromSD(filePath.length() > 0 || task.getFile() == null ? filePath : task.getFile().getAbsolutePath());
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                Intrinsics.checkNotNullParameter(task, "task");
                StringBuilder sb = new StringBuilder();
                sb.append("Method: connected >>> id = ");
                sb.append(task.getId());
                sb.append(", blockCount = ");
                sb.append(blockCount);
                sb.append(", currentOffset = ");
                sb.append(currentOffset);
                sb.append(", totalLength = ");
                sb.append(totalLength);
                sb.append(" |||");
                LogUtil.e("Download", sb.toString());
            }

            @Override
            public void error(DownloadTask task, Exception e) {
                Intrinsics.checkNotNullParameter(task, "task");
                Intrinsics.checkNotNullParameter(e, "e");
                LogUtil.e("Download", "Method: error >>> id = " + task.getId() + ", exception = " + e + " |||");
                // Runs on the UI thread. It tears down only when the player is still attached (or
                // was never given), so a failure from a player that stopAnimation or a newer
                // preview already removed does not clear the preview now showing.
                MyPropsActivity.this.runOnUiThread(() -> { if (gvView == null || gvView.getParent() != null) MyPropsActivity.this.stopAnimation(); });
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                Intrinsics.checkNotNullParameter(task, "task");
                StringBuilder sb = new StringBuilder();
                sb.append("Method: progress >>> id = ");
                sb.append(task.getId());
                sb.append(", currentOffset = ");
                sb.append(currentOffset);
                sb.append(", totalLength = ");
                sb.append(totalLength);
                sb.append(" |||");
                LogUtil.e("Download", sb.toString());
            }

            @Override
            public void retry(DownloadTask task, com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {
                Intrinsics.checkNotNullParameter(task, "task");
                Intrinsics.checkNotNullParameter(cause, "cause");
                LogUtil.e("Download", "Method: retry >>> id = " + task.getId() + ", cause = " + cause + "|||");
            }

            @Override
            public void started(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                LogUtil.e("Download", "Method: started >>> id = " + task.getId() + " |||");
            }

            @Override
            public void warn(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                LogUtil.e("Download", "Method: warn >>> id = " + task.getId() + " |||");
            }
        });
    }

    private final AppCompatImageView getBackImg() {
        return (AppCompatImageView) this.backImg$delegate.getValue();
    }

    final LinearLayoutCompat getLlyBg() {
        return (LinearLayoutCompat) this.llyBg$delegate.getValue();
    }

    final LinearLayoutCompat getLlyMount() {
        return (LinearLayoutCompat) this.llyMount$delegate.getValue();
    }

    private final MyPropsChildFragment getMyMountFragment() {
        return (MyPropsChildFragment) this.myMountFragment$delegate.getValue();
    }

    private final MyPropsChildFragment getMyPropsFragment() {
        return (MyPropsChildFragment) this.myPropsFragment$delegate.getValue();
    }

    private final MyPropsViewModel getMyPropsViewModel() {
        return (MyPropsViewModel) this.myPropsViewModel$delegate.getValue();
    }

    private final int getPosition() {
        return ((Number) this.position$delegate.getValue()).intValue();
    }

    private final PropsTabAdapter getPropsTabAdapter() {
        return (PropsTabAdapter) this.propsTabAdapter$delegate.getValue();
    }

    private final ViewPager getPropsVprPager() {
        return (ViewPager) this.propsVprPager$delegate.getValue();
    }

    private final SVGAParser getSvgaParser() {
        return (SVGAParser) this.svgaParser$delegate.getValue();
    }

    private final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) this.titleTv$delegate.getValue();
    }

    private final AppCompatTextView getTvHeadWear() {
        return (AppCompatTextView) this.tvHeadWear$delegate.getValue();
    }

    private final AppCompatTextView getTvMount() {
        return (AppCompatTextView) this.tvMount$delegate.getValue();
    }

    private final VideoDownLoader getVideoDownLoader() {
        return (VideoDownLoader) this.videoDownLoader$delegate.getValue();
    }

    /**
     * Sizes a WebP view from its source dimensions, and does nothing at all when millis is 0. With
     * both dimensions known, the height is first scaled to the screen width. If that height
     * reaches the screen height, the view is screen-width wide. If not, the width is rescaled from
     * the screen height instead. The height is the screen height plus statusBarHeight in both
     * cases. Example: a 750×1334 source on a 1080×2340 screen scales to 1080*1334/750 = 1920,
     * which is below 2340, so the width becomes 2340*750/1334 = 1315.
     */
    private final void init(int height, int width, long millis, View view) {
        if (millis == 0) {
            return;
        }
        this.screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();
        this.screenWidth = screenWidth;
        if (width != 0 && height != 0) {
            int scaledHeight = (screenWidth * height) / width;
            int viewHeight = this.screenHeight;
            if (scaledHeight >= viewHeight) {
                viewHeight += this.statusBarHeight;
            } else {
                viewHeight += this.statusBarHeight;
                screenWidth = (this.screenHeight * width) / height;
            }
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(screenWidth, viewHeight));
            return;
        }
        // When either source dimension is 0, the view falls back to the full screen size with no
        // status-bar allowance.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(this.screenWidth, this.screenHeight));
    }

    /**
     * Sizes the mount container and a player view to the full screen width, keeping the source
     * aspect ratio from the WebP dimensions. For example, 750×1334 on a 1080-pixel-wide screen
     * gives 1080×1920. The container is resized only when its layout params are RelativeLayout
     * ones, and the same width and height are then applied to the player. If either source
     * dimension is 0, only the player is resized, to the full screen.
     */
    private final void initVideo(CarParam carParam, View view) {
        int webpWidth = carParam.getWebpWidth();
        int webpHeight = carParam.getWebpHeight();
        this.screenWidth = DensityUtil.getScreenWidth();
        this.screenHeight = DensityUtil.getScreenHeight();
        if (webpWidth != 0 && webpHeight != 0) {
            int mountWidth = this.screenWidth;
            int mountHeight = (webpHeight * mountWidth) / webpWidth;
            LinearLayoutCompat llyMount = getLlyMount();
            ViewGroup.LayoutParams layoutParams2 = llyMount != null ? llyMount.getLayoutParams() : null;
            RelativeLayout.LayoutParams layoutParams3 = layoutParams2 instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams2 : null;
            if (layoutParams3 != null) {
                layoutParams3.width = mountWidth;
            }
            if (layoutParams3 != null) {
                layoutParams3.height = mountHeight;
            }
            if (layoutParams3 != null) {
                // The container sits at the bottom of its parent.
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            LinearLayoutCompat llyMount2 = getLlyMount();
            if (llyMount2 != null) {
                llyMount2.setLayoutParams(layoutParams3);
            }
            LinearLayoutCompat.LayoutParams layoutParams4 = new LinearLayoutCompat.LayoutParams(mountWidth, mountHeight);
            if (view != null) {
                view.setLayoutParams(layoutParams4);
                return;
            }
            return;
        }
        LinearLayoutCompat.LayoutParams layoutParams5 = new LinearLayoutCompat.LayoutParams(this.screenWidth, this.screenHeight);
        if (view != null) {
            view.setLayoutParams(layoutParams5);
        }
    }

    /**
     * Highlights selectedView, dims unselectedView and records which tab is active. The pager
     * moves to index only when fragmentList already holds that page, so a call made before
     * initViews adds the pages changes only the labels.
     */
    private final void selectMount(AppCompatTextView selectedView, AppCompatTextView unselectedView, boolean isMount, int index) {
        if (selectedView != null) {
            selectedView.setTextColor(SpanBuilderKt.getResColor(R.color.white));
        }
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.mipmap.bg_props_tap_bt);
        }
        if (unselectedView != null) {
            unselectedView.setBackgroundColor(SpanBuilderKt.getResColor(R.color.transparent_color));
        }
        if (unselectedView != null) {
            unselectedView.setTextColor(SpanBuilderKt.getResColor(R.color.pros_unselect_text_color));
        }
        this.isMount = isMount;
        // Page index and fragmentList order must agree: 0 is the props page and 1 is the mount
        // page.
        if (this.fragmentList.size() > index) {
            ViewPager propsVprPager = getPropsVprPager();
            if (propsVprPager != null) {
                propsVprPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Shows the overlay and plays an SVGA animation fetched from svgaUrl once. With one loop,
     * onFinished fires after a single pass, and that callback hides the overlay and releases
     * isAnimation. A string that is not a valid URL only clears the flag and returns, so no parse
     * is started.
     */
    private final void setLocalSVGA(final String svgaUrl, final SVGAImageView svgaImageView) {
        URL url;
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (svgaImageView != null) {
            svgaImageView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        if (svgaImageView != null) {
            svgaImageView.setLoops(1);
        }
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        if (url == null) {
            this.isAnimation = false;
            return;
        }
        getSvgaParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                // The decode completes asynchronously, so the activity may already be finishing by
                // the time it arrives; in that case nothing is drawn.
                if (MyPropsActivity.this.isFinishing()) {
                    return;
                }
                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem);
                SVGAImageView view = svgaImageView;
                if (view != null) {
                    view.setImageDrawable(drawable);
                }
                SVGAImageView view1 = svgaImageView;
                if (view1 != null) {
                    view1.startAnimation();
                }
            }

            @Override
            public void onError() {
                // Same guard as the video download failure: stopAnimation runs only when this
                // player is still attached or was never given.
                MyPropsActivity.this.runOnUiThread(() -> { if (svgaImageView == null || svgaImageView.getParent() != null) MyPropsActivity.this.stopAnimation(); });
            }
        }, null);
        if (svgaImageView != null) {
            svgaImageView.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onFinished() {
                    // Nothing is hidden when the container lookup yields null. In that case
                    // isAnimation also stays set.
                    if (MyPropsActivity.this.getLlyMount() == null) {
                        return;
                    }
                    SVGAImageView view = svgaImageView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    LinearLayoutCompat llyMount2 = MyPropsActivity.this.getLlyMount();
                    if (llyMount2 != null) {
                        llyMount2.setVisibility(View.GONE);
                    }
                    LinearLayoutCompat llyBg2 = MyPropsActivity.this.getLlyBg();
                    if (llyBg2 != null) {
                        llyBg2.setVisibility(View.GONE);
                    }
                    MyPropsActivity.this.isAnimation = false;
                }

                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
        }
    }

    /**
     * Shows the overlay and plays a mount video. The ended listener hides every layer and releases
     * isAnimation, unless the activity is already finishing. A cached file at the loader's path
     * for videoUrl plays straight away. A missing file, or an empty path, goes through downVideo,
     * which picks default names for an empty path.
     */
    private final void setLocalVideo(String videoUrl, GiftVideoView giftVideoView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (giftVideoView != null) {
            giftVideoView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        if (giftVideoView != null) {
            giftVideoView.setOnVideoStartedListener(() -> {
            });
        }
        if (giftVideoView != null) {
            giftVideoView.setOnVideoEndedListener(() -> {
                if (MyPropsActivity.this.isFinishing()) {
                    return;
                }
                MyPropsActivity.this.isAnimation = false;
                if (giftVideoView != null) {
                    giftVideoView.stop();
                }
                if (giftVideoView != null) {
                    giftVideoView.setVisibility(View.GONE);
                }
                LinearLayoutCompat llyMount2 = MyPropsActivity.this.getLlyMount();
                if (llyMount2 != null) {
                    llyMount2.setVisibility(View.GONE);
                }
                LinearLayoutCompat llyBg2 = MyPropsActivity.this.getLlyBg();
                if (llyBg2 != null) {
                    llyBg2.setVisibility(View.GONE);
                }
            });
        }
        String videoFilePath = ResourceLoader.getVideoFilePath(videoUrl);
        if (!TextUtils.isEmpty(videoFilePath)) {
            if (new File(videoFilePath).exists()) {
                if (giftVideoView != null) {
                    giftVideoView.setVideoFromSD(videoFilePath);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullExpressionValue(videoFilePath, "filePath");
            downVideo(videoUrl, videoFilePath, giftVideoView);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(videoFilePath, "filePath");
        downVideo(videoUrl, videoFilePath, giftVideoView);
    }

    /**
     * Plays an animated WebP from a local file through Fresco. Autoplay is off, so the animation
     * starts only in onFinalImageSet, and a delayed task hides everything webpMillis later. For
     * example, 3000 gives about three seconds of playback after the image is set.
     */
    private final void setLocalWebp(final String webpUrl, final String filePath, final long webpMillis, final SimpleDraweeView simpleDraweeView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (simpleDraweeView != null) {
            simpleDraweeView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        Uri parse = Uri.parse("file://" + filePath);
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(parse);
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                super.onFailure(id, throwable);
                // A local file that fails to load is deleted and the same animation is requested
                // from the network. The network path does not come back here, so the fallback
                // happens at most once per attempt.
                ResourceLoader.deleteFile(filePath);
                MyPropsActivity.this.setNetWebp(webpUrl, webpMillis, simpleDraweeView);
            }

            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, final Animatable animatable) {
                Intrinsics.checkNotNullParameter(id, "id");
                if (animatable != null) {
                    animatable.start();
                    final MyPropsActivity myPropsActivity = MyPropsActivity.this;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // A view without a parent has already been removed by stopAnimation or
                            // replaced by a newer preview, so hiding the shared containers now
                            // would cut that newer preview short.
                            if (myPropsActivity.isFinishing() || (simpleDraweeView != null && simpleDraweeView.getParent() == null)) {
                                return;
                            }
                            if (simpleDraweeView != null) {
                                simpleDraweeView.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyMount = myPropsActivity.getLlyMount();
                            if (llyMount != null) {
                                llyMount.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyBg = myPropsActivity.getLlyBg();
                            if (llyBg != null) {
                                llyBg.setVisibility(View.GONE);
                            }
                            // Stopping the animatable and clearing the flag happen only on this
                            // path. The early return above leaves both to whoever removed the
                            // view.
                            animatable.stop();
                            myPropsActivity.isAnimation = false;
                        }
                    }, webpMillis);
                }
            }
        });
        com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        Intrinsics.checkNotNullExpressionValue(controller, "controller");
        if (simpleDraweeView != null) {
            simpleDraweeView.setController(controller);
        }
    }

    /**
     * Network counterpart of setLocalWebp, with the same manual start and timed hide. On failure
     * it only clears isAnimation and does not retry, and the overlay layers it made visible are
     * left as they are.
     */
    final void setNetWebp(final String webpUrl, final long webpMillis, final SimpleDraweeView simpleDraweeView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (simpleDraweeView != null) {
            simpleDraweeView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        Uri parse = Uri.parse(webpUrl);
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(parse);
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                super.onFailure(id, throwable);
                MyPropsActivity.this.isAnimation = false;
            }

            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, final Animatable animatable) {
                Intrinsics.checkNotNullParameter(id, "id");
                if (animatable != null) {
                    animatable.start();
                    final MyPropsActivity myPropsActivity = MyPropsActivity.this;
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            if (myPropsActivity.isFinishing() || (simpleDraweeView != null && simpleDraweeView.getParent() == null)) {
                                return;
                            }
                            if (simpleDraweeView != null) {
                                simpleDraweeView.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyMount = myPropsActivity.getLlyMount();
                            if (llyMount != null) {
                                llyMount.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyBg = myPropsActivity.getLlyBg();
                            if (llyBg != null) {
                                llyBg.setVisibility(View.GONE);
                            }
                            animatable.stop();
                            myPropsActivity.isAnimation = false;
                        }
                    }, webpMillis);
                }
            }
        });
        com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        Intrinsics.checkNotNullExpressionValue(controller, "controller");
        if (simpleDraweeView != null) {
            simpleDraweeView.setController(controller);
        }
    }

    /**
     * Builds a fresh SVGA player for each preview, adds it to the emptied container and sizes it
     * from the CarParam's WebP dimensions. Playback starts only when an animation URL is present.
     * With no URL, isAnimation stays set until stopAnimation runs.
     */
    private final void showSVGA(CarParam carParam) {
        this.svgaView = (SVGAImageView) View.inflate(this, R.layout.include_mount_svga, null).findViewById(R.id.svga_view);
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.addView(this.svgaView);
        }
        initVideo(carParam, this.svgaView);
        if (!TextUtils.isEmpty(carParam.getCarAnimationUrl())) {
            String carAnimationUrl = carParam.getCarAnimationUrl();
            setLocalSVGA(carAnimationUrl, this.svgaView);
        }
    }

    /**
     * Handles the "webp" type. It sizes the new view (skipped when webpMillis is 0), then plays
     * from the file the loader reports for the animation URL, or from the network when that path
     * is empty.
     */
    private final void showVideoAnimation(CarParam carParam) {
        this.webpView = (SimpleDraweeView) View.inflate(this, R.layout.include_mount_webp, null).findViewById(R.id.webp_view);
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.addView(this.webpView);
        }
        SimpleDraweeView simpleDraweeView = this.webpView;
        if (simpleDraweeView != null) {
            // The argument order here is height, width and millis, matching init's parameters, not
            // the width-then-height order used by initVideo.
            init(carParam.getWebpHeight(), carParam.getWebpWidth(), carParam.getWebpMillis(), simpleDraweeView);
        }
        String filePath = ResourceLoader.getFilePath(carParam.getCarAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            String carAnimationUrl = carParam.getCarAnimationUrl();
            setNetWebp(carAnimationUrl, carParam.getWebpMillis(), this.webpView);
            return;
        }
        String carAnimationUrl2 = carParam.getCarAnimationUrl();
        Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
        setLocalWebp(carAnimationUrl2, filePath, carParam.getWebpMillis(), this.webpView);
    }

    public final boolean getIsAnimation() {
        return this.isAnimation;
    }

    public final SVGAImageView getSvgaView() {
        return this.svgaView;
    }

    public final GiftVideoView getVideoView() {
        return this.videoView;
    }

    public final SimpleDraweeView getWebpView() {
        return this.webpView;
    }

    /**
     * Layout the base activity shows for this screen.
     */
    @Override // os.imlive.miyin.ui.base.BaseActivity
    public int getLayoutID() {
        return R.layout.activity_my_props;
    }

    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void initVariables(Bundle bundle) {
    }

    /**
     * Wires the controls. The back arrow finishes the activity, and each header label switches tab
     * only when it is not already selected. The pages are added to fragmentList before the adapter
     * is attached, and the pager's page changes feed back into selectMount so swiping and tapping
     * stay in step.
     */
    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void initViews() {
        AppCompatImageView backImg = getBackImg();
        if (backImg != null) {
            backImg.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    finish();
                }
            });
        }
        AppCompatTextView tvMount = getTvMount();
        if (tvMount != null) {
            tvMount.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (!isMount) {
                        selectMount(getTvMount(), getTvHeadWear(), true, 1);
                    }
                }
            });
        }
        AppCompatTextView tvHeadWear = getTvHeadWear();
        if (tvHeadWear != null) {
            tvHeadWear.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (isMount) {
                        selectMount(getTvHeadWear(), getTvMount(), false, 0);
                    }
                }
            });
        }
        List<Fragment> list = this.fragmentList;
        list.add(getMyPropsFragment());
        list.add(getMyMountFragment());
        ViewPager propsVprPager = getPropsVprPager();
        if (propsVprPager != null) {
            propsVprPager.setAdapter(getPropsTabAdapter());
        }
        ViewPager propsVprPager2 = getPropsVprPager();
        if (propsVprPager2 != null) {
            propsVprPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Only pages 0 and 1 exist, so any other position is ignored.
                public void onPageSelected(int position) {
                    if (position == 0) {
                        selectMount(getTvHeadWear(), getTvMount(), false, 0);
                    } else if (position == 1) {
                        selectMount(getTvMount(), getTvHeadWear(), true, 1);
                    }
                }
            });
        }
        // Start on the mount tab when the caller asked for position 1. Position 0 needs no call
        // because the pager starts on its first page.
        if (getPosition() == 1) {
            selectMount(getTvMount(), getTvHeadWear(), true, 1);
        }
        // The backdrop is made screen-wide and 500 dp taller than the screen. These screen values
        // are overwritten later by init and initVideo.
        this.screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(500);
        this.screenWidth = DensityUtil.getScreenWidth();
        LinearLayoutCompat llyBg = getLlyBg();
        ViewGroup.LayoutParams layoutParams = llyBg != null ? llyBg.getLayoutParams() : null;
        if (!(layoutParams == null)) {
            layoutParams.width = this.screenWidth;
        }
        if (!(layoutParams == null)) {
            layoutParams.height = this.screenHeight;
        }
        LinearLayoutCompat llyBg2 = getLlyBg();
        if (llyBg2 != null) {
            llyBg2.setLayoutParams(layoutParams);
        }
        LinearLayoutCompat llyBg3 = getLlyBg();
        if (llyBg3 != null) {
            // Tapping the backdrop cancels any preview in progress.
            llyBg3.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    stopAnimation();
                }
            });
        }
    }

    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void loadData() {
        AppCompatTextView titleTv = getTitleTv();
        if (titleTv != null) {
            titleTv.setText(R.string.my_props);
        }
    }

    /**
     * The color and dark arguments are ignored; the status bar is made immersive in every case.
     */
    @Override // os.imlive.miyin.ui.base.BaseActivity
    public void setStatusBar(int color, boolean dark) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    public final void setSvgaView(SVGAImageView svgaImageView) {
        this.svgaView = svgaImageView;
    }

    public final void setVideoView(GiftVideoView giftVideoView) {
        this.videoView = giftVideoView;
    }

    public final void setWebpView(SimpleDraweeView simpleDraweeView) {
        this.webpView = simpleDraweeView;
    }

    /**
     * Public entry for a mount preview. A call made while a preview is running returns without
     * doing anything. The flag is set before dispatch so that re-entrant calls are refused. The
     * container is emptied first, which detaches any old player. The type must be exactly "svga",
     * "webp" or "video"; any other value, including null, just releases the flag.
     */
    public final void showMountAnimation(CarParam carParam) {
        Intrinsics.checkNotNullParameter(carParam, "liveMount");
        if (this.isAnimation) {
            return;
        }
        this.isAnimation = true;
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.removeAllViews();
        }
        if (Intrinsics.areEqual("svga", carParam.getCarAnimationType())) {
            showSVGA(carParam);
        } else if (Intrinsics.areEqual("webp", carParam.getCarAnimationType())) {
            showVideoAnimation(carParam);
        } else if (Intrinsics.areEqual("video", carParam.getCarAnimationType())) {
            showVideo(carParam);
        } else {
            this.isAnimation = false;
        }
    }

    /**
     * Handles the "video" type. It inflates a new player, adds it to the container and sizes it
     * like the SVGA player. Playback begins only when an animation URL is present.
     */
    public final void showVideo(CarParam carParam) {
        Intrinsics.checkNotNullParameter(carParam, "liveMount");
        this.videoView = (GiftVideoView) View.inflate(this, R.layout.include_mount_video, null).findViewById(R.id.gv_view);
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.addView(this.videoView);
        }
        initVideo(carParam, this.videoView);
        if (!TextUtils.isEmpty(carParam.getCarAnimationUrl())) {
            String carAnimationUrl = carParam.getCarAnimationUrl();
            setLocalVideo(carAnimationUrl, this.videoView);
        }
    }

    /**
     * Tears the preview down at once: it empties and hides the containers, stops the last video
     * and SVGA players the activity created and releases isAnimation. Because the player is
     * removed first, pending timed hides and failure callbacks find their view detached and skip
     * their own teardown.
     */
    public final void stopAnimation() {
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.removeAllViews();
        }
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.GONE);
        }
        LinearLayoutCompat llyMount2 = getLlyMount();
        if (llyMount2 != null) {
            llyMount2.setVisibility(View.GONE);
        }
        GiftVideoView giftVideoView = this.videoView;
        if (giftVideoView != null) {
            giftVideoView.stop();
        }
        SVGAImageView svgaImageView = this.svgaView;
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
        this.isAnimation = false;
    }
}
