/*
 * Live-room banner strip: a looping, auto-advancing pager whose pages may be static images, SVGA
 * animations or animated WebP, and whose clicks route to a link and record a click event.
 * setImageList rebuilds the banner list and the page views in place, and the adapter shares the
 * advPics list. When there are two or more banners it adds a copy of the last banner in front and
 * a copy of the first at the end. GuidePageChangeListener maps landings on those copies to the
 * matching real page and moves the indicator. The timer from start advances the shared index what,
 * and it pauses while the user drags. setFragmentActivity should be called before setImageList,
 * because image loading, animation views and routing are built with that activity.
 */
package os.imlive.miyin.ui.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.util.MobAgent;

import app.image.GlideLoader;

/**
 * 直播间的广告栏
 */
public class LiveBanner extends RelativeLayout implements PageControl.OnPageControlListener {
    /**
     * Context from the constructor, used for plain image views, the indicator and the analytics
     * string.
     */
    public Context context;
    /**
     * Container that setImageList hides when there are no banners.
     */
    public RelativeLayout scroll_rl;
    public ViewPager imageScrollView;
    public PageControl pageControl;
    public LinearLayout pageControlView;

    /**
     * Working list, including wrap copies; setImageList clears and refills it in place.
     */
    public List<Banner> list;
    public boolean isContinue = true;
    public AdvAdapter adapter;
    public AtomicInteger what = new AtomicInteger(0);
    public boolean isScrolling;
    /**
     * The same list object the adapter holds, so refilling it and notifying is enough to update
     * the pager.
     */
    public List<View> advPics;
    public int size;
    public CountDownTimer mTimer;

    public FragmentActivity fragmentActivity;

    public LiveBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ArrayList<>();
        advPics = new ArrayList<>();
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.live_banner, this);
        scroll_rl = rootView.findViewById(R.id.scroll_rl);
        imageScrollView = rootView.findViewById(R.id.myImageScrollView);
        pageControlView = rootView.findViewById(R.id.myPageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        // Keeps up to three pages on each side alive, so nearby animated pages are not torn down
        // and reloaded on every swipe.
        imageScrollView.setOffscreenPageLimit(3);
    }

    public List<Banner> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    public void setImageList(final List<Banner> list) {
        if (list.size() == 0) {
            // Only the inner container is hidden; the view itself stays visible.
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();
        // Cleared in place, since the page listener reads this same list.
        this.list.clear();
        this.list.removeAll(this.list);
        if (list.size() > 1) {
            // Example: A, B, C become C, A, B, C, A; the indicator is built for the real count, 3.
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(context, list.size(),
                    -1, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            this.list.addAll(list);
        }
        this.size = this.list.size();
        // Cleared in place rather than replaced, because the adapter holds this exact list.
        this.advPics.clear();
        this.advPics.removeAll(advPics);
        for (int i = 0; i < this.size; i++) {
            final Banner banner = this.list.get(i);
            String url = banner.getImgUrl();
            // A banner with an empty URL gets a blank page.
            if (TextUtils.isEmpty(url)) {
                advPics.add(new AppCompatImageView(context));
                continue;
            }
            //动画的处理，如果是SVGA动画
            String sStrings = url;
            // Picks the page type from the text after the last dot, e.g. a.svga gives svga; the
            // comparison ignores case.
            String[] splitArray = sStrings.split("\\.");
            String sEnd = "";
            if (splitArray.length > 0) {
                sEnd = splitArray[splitArray.length - 1];
            } else {
                // If splitting leaves no pieces, this banner adds no page.
                continue;
            }
            if ("svga".equalsIgnoreCase(sEnd)) {
                // Both helpers append their own view to advPics, so page order still follows
                // banner order.
                showSVGA(url, banner.getmPoPoUrl());
            } else if ("webp".equalsIgnoreCase(sEnd)) {
                showWebpAnimation(url, banner.getmPoPoUrl());
            } else {
                final ImageView ivBanner = new AppCompatImageView(context);
                // Every other extension is loaded through GlideLoader.loadWebp and fitted inside
                // the page.
                ivBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideLoader.loadWebp(fragmentActivity, url, ivBanner);
                ivBanner.setOnClickListener(v -> {
                    // A click with no link does nothing; otherwise it routes to the link and
                    // records the click.
                    if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                        PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                        clickPointRecord(banner.getmPoPoUrl());
                    }
                });
                advPics.add(ivBanner);
            }
        }

        if (this.adapter == null) {
            this.adapter = new AdvAdapter(this.advPics);
            this.imageScrollView.setAdapter(this.adapter);
        } else {
            // No setViews call is needed here: the adapter already holds advPics, and
            // POSITION_NONE makes every page rebuild.
            this.adapter.notifyDataSetChanged();
        }
        if (this.size > 1) {
            // Starts on the first real banner at index 1.
            imageScrollView.setCurrentItem(1);
        }
    }

    /**
     * Replaces only the list whose size onPageSelected uses for wrapping; pages and adapter stay
     * as they are.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // States 0, 1 and 2 are ViewPager's idle, dragging and settling. Dragging pauses
            // auto-advance, and when a drag settles a running countdown restarts so the next step
            // waits a full interval.
            if (arg0 == 0) {
                isContinue = true;
            } else if (arg0 == 1) {
                isContinue = false;
            } else if (arg0 == 2) {
                isContinue = true;
                if (isScrolling && mTimer != null) {
                    mTimer.cancel();
                    mTimer.start();
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            if (list.size() > 1) {
                // Example with pages C, A, B, C, A: index 0 jumps without animation to 3, and
                // index 4 jumps to 1. Real pages record the index and move the indicator to index
                // minus one.
                if (arg0 < 1) {
                    imageScrollView.setCurrentItem(list.size() - 2, false);
                } else if (arg0 > list.size() - 2) {
                    imageScrollView.setCurrentItem(1, false);
                } else {
                    what.getAndSet(arg0);
                    pageControl.moveToPosition(arg0 - 1);
                }
            } else {
                what.getAndSet(arg0);
                pageControl.moveToPosition(arg0);
            }
        }
    }

    public class AdvAdapter extends PagerAdapter {
        public List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be recreated on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    public void start(int time) {
        // Any running timer is cancelled first, so only one countdown drives the pager.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                if (isContinue) {
                    // Example with size 5: what goes from 3 to 4, which shows the trailing copy,
                    // and that selection jumps back to 1. The subtraction only applies if the
                    // index passes 4.
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // Checked so that a timer stopped through stopCount, which nulls mTimer, is not
                // restarted.
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();
    }

    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                // Nulling also makes the settle handler and onFinish skip their restart.
                mTimer = null;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPageControl(Object item) {
    }

    //展示 SVGA动画
    private void showSVGA(String url, String popoUrl) {
        // The view is added right away and stays blank until decoding finishes. On a decode error
        // or a malformed URL it stays blank but still takes clicks.
        SVGAImageView animationView = new SVGAImageView(fragmentActivity);
        try {
            SVGAParser parser = new SVGAParser(fragmentActivity);
            // Decoding runs asynchronously; the callback wraps the result in a drawable and starts
            // playback.
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (animationView != null) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        animationView.setImageDrawable(drawable);
                        animationView.startAnimation();
                    }

                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        animationView.setOnClickListener((View v) -> {
            if (!TextUtils.isEmpty(popoUrl)) {
                PageRouter.jump(fragmentActivity, popoUrl);
                clickPointRecord(popoUrl);
            }
        });
        advPics.add(animationView);
    }

    //展示 Webp动画
    private void showWebpAnimation(String url, String popoUrl) {
        SimpleDraweeView animationView = new SimpleDraweeView(fragmentActivity);
        Uri uri = Uri.parse(url);
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(uri);
        // Auto-play starts the animation as soon as Fresco has loaded it, with no further call
        // needed.
        controller.setAutoPlayAnimations(true);
        animationView.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controller).build());
        animationView.setOnClickListener((View v) -> {
            if (!TextUtils.isEmpty(popoUrl)) {
                PageRouter.jump(fragmentActivity, popoUrl);
                clickPointRecord(popoUrl);
            }
        });
        advPics.add(animationView);
    }

    private void clickPointRecord(String url) {
        // Formats the link into the small-banner string resource and reports it as a click event
        // through MobAgent.
        MobAgent.pushClickRoomSmallBanner(context, context.getString(R.string.buried_point_small_banner, url));
    }
}
