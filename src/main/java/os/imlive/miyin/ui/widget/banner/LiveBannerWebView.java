/*
 * Shows a horizontally paging, auto-advancing carousel of live-room banners. Each page is an SVGA
 * animation, an animated WebP, a static image or a web view, chosen by the banner URL's extension,
 * and tapping a page routes to the banner's jump URL and records a click event. setImageList
 * builds the page views into advPics, which AdvAdapter shares by reference. Lists of two or more
 * banners are padded with a copy of the last banner in front and a copy of the first at the end.
 * start drives auto-advance through a CountDownTimer, while GuidePageChangeListener pauses it
 * during drags and snaps the padding pages back to their real counterparts; the shared counter
 * what carries the position between them.
 */
package os.imlive.miyin.ui.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.widget.BannerNoClickWebView;
import os.imlive.miyin.util.MobAgent;

public class LiveBannerWebView extends RelativeLayout implements PageControl.OnPageControlListener {
    public ViewPager imageScrollView;
    public LinearLayout pageControlView;
    /**
     * Cleared while the user drags the pager, so the timer does not move the page under their
     * finger; it is set again once the drag settles or ends.
     */
    public boolean isContinue = true;
    public AdvAdapter adapter;
    public static final String JUMP_PRE = "popolive";

    public Context context;
    public PageControl pageControl;
    /**
     * Banners backing the pages, including the two wrap copies when there are at least two
     * banners, so its indexes match advPics and the pager positions.
     */
    public List<Banner> list = new ArrayList<Banner>();
    /**
     * Pager position shared by the timer, which increments it, and by onPageSelected, which
     * overwrites it with the real selected page.
     */
    public AtomicInteger what = new AtomicInteger(0);
    /**
     * Page views in pager order; AdvAdapter holds this same list object, so it is refilled in
     * place rather than replaced.
     */
    public List<View> advPics = new ArrayList<View>();
    public CountDownTimer mTimer;
    /**
     * Set on every countdown tick and cleared when the countdown finishes; the settling handler
     * uses it to tell whether a countdown is in progress.
     */
    public boolean isScrolling;
    /**
     * Number of pages, wrap copies included: three banners give 5.
     */
    public int size;
    public RelativeLayout scroll_rl;
    public FragmentActivity fragmentActivity;

    /**
     * Inflates the layout into this view, so the lookups below find the carousel container, the
     * pager and the indicator strip. setFragmentActivity must be called before setImageList,
     * because most page types and every click route use that activity.
     */
    public LiveBannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_banner_webview, this);

        scroll_rl = (RelativeLayout) findViewById(R.id.scroll_rl);

        imageScrollView = (ViewPager) findViewById(R.id.myImageScrollView);
        pageControlView = (LinearLayout) findViewById(R.id.myPageControlView);

        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        //设置最大缓存数量
        imageScrollView.setOffscreenPageLimit(3);
    }

    public List<Banner> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Rebuilds every page from scratch. Banners with an empty miniViewUrl are dropped first. An
     * empty result hides the whole carousel but still clears the pages.
     */
    public void setImageList(List<Banner> list) {
        List<Banner> shown = new ArrayList<Banner>();
        for (Banner b : list) {
            if (!TextUtils.isEmpty(b.getMiniViewUrl())) {
                shown.add(b);
            }
        }
        // From here on, the bare name list means the filtered parameter, while this.list is the
        // field being rebuilt.
        list = shown;
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();
        this.list.clear();
        this.list.removeAll(this.list);
        // Padding with the last banner in front and the first at the end lets the pager swipe past
        // either end: banners A, B, C become C, A, B, C, A. The indicator gets only the real
        // count, 3.
        if (list.size() > 1) {
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(context, list.size(), -1, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            this.list.addAll(list);
        }

        size = this.list.size();
        advPics.clear();
        advPics.removeAll(advPics);

        // Pages are appended in list order, including by showSVGA and showWebpAnimation.
        for (int i = 0; i < size; i++) {
            Banner banner = this.list.get(i);
            String popoUrl = banner.getmPoPoUrl();
            String urlBanner = banner.getMiniViewUrl();
            Log.e("urlBanner", "url1" + urlBanner + "popo" + popoUrl);
            if (!TextUtils.isEmpty(urlBanner)) {
                // The type is the text after the last dot: banner.svga gives svga, while a name
                // such as b.png?w=2 gives png?w=2 and falls through to the web view branch.
                String[] result = urlBanner.split("\\.");
                if (result.length > 0) {
                    if ("svga".equalsIgnoreCase(result[result.length - 1])) {
                        showSVGA(urlBanner, banner.getmPoPoUrl());
                    } else if ("webp".equalsIgnoreCase(result[result.length - 1])) {
                        showWebpAnimation(urlBanner, banner.getmPoPoUrl());
                    } else if ("png".equalsIgnoreCase(result[result.length - 1])
                        || "jpg".equalsIgnoreCase(result[result.length - 1])
                        || "jpeg".equalsIgnoreCase(result[result.length - 1])) {
                        ImageView imageView = new AppCompatImageView(context);

                        ImageLoader.load(context, urlBanner, imageView);

                        // The jump URL is read at tap time, and a tap does nothing when it is
                        // empty.
                        imageView.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                                PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                                clickPointRecord(banner.getmPoPoUrl());
                            }
                        });
                        advPics.add(imageView);
                    } else {
                        // Any other extension is loaded as a web page, with the same click routing
                        // as the image branch.
                        BannerNoClickWebView webView = new BannerNoClickWebView(fragmentActivity, urlBanner, 1);
                        webView.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                                PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                                clickPointRecord(banner.getmPoPoUrl());
                            }
                        });
                        advPics.add(webView);
                    }
                }
            }
        }

        // The adapter is created once and keeps pointing at advPics. On later calls,
        // notifyDataSetChanged together with POSITION_NONE makes the pager drop and re-add every
        // page.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Position 1 is the first real banner when padding is in place; with a single banner no
        // position is set here.
        if (size > 1) {
            imageScrollView.setCurrentItem(1);
        }
    }

    /**
     * Releases web view pages through destroyDialog and empties the pages. The banner list and the
     * countdown are left as they are, so stopCount is needed to halt auto-advance.
     */
    public void destroyBanner() {
        for (View view : advPics) {
            if (view instanceof BannerNoClickWebView) {
                ((BannerNoClickWebView) view).destroyDialog();
            }
        }
        advPics.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 埋点记录事件
     *
     * @param popoUrl
     */
    private void clickPointRecord(String popoUrl) {
        // Formats the banner click string resource with the jump URL and sends it as a room-banner
        // click event.
        MobAgent.pushClickRoomBanner(context, context.getString(R.string.buried_point_banner, popoUrl));
    }

    /**
     * Decodes percent-encoded text as UTF-8, so a%2Fb becomes a/b; if the charset is unsupported,
     * the input is returned unchanged.
     */
    private String getUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * The view is appended to advPics right away, so page order stays aligned with the banner list
     * while the SVGA file downloads; onComplete later sets the drawable and starts playback. A
     * malformed URL or a parse error leaves a blank page that still handles taps.
     */
    private void showSVGA(String url, final String popoURL) {
        final SVGAImageView animationView = new SVGAImageView(fragmentActivity);
        try {
            SVGAParser svgaParser = new SVGAParser(fragmentActivity);
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (null != animationView) {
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
        animationView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(popoURL)) {
                PageRouter.jump(fragmentActivity, popoURL);
                clickPointRecord(popoURL);
            }
        });
        advPics.add(animationView);
    }

    /**
     * Fresco loads the URL and, with auto-play on, runs the WebP animation once it is decoded; the
     * view is appended immediately, like the other page types.
     */
    private void showWebpAnimation(String url, final String popoURL) {
        SimpleDraweeView view = new SimpleDraweeView(fragmentActivity);
        Uri uri = Uri.parse(url);
        AbstractDraweeControllerBuilder creatBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
        creatBuilder.setAutoPlayAnimations(true);
        view.setController(((PipelineDraweeControllerBuilder) creatBuilder).build());
        view.setOnClickListener(v1 -> {
            if (!TextUtils.isEmpty(popoURL)) {
                PageRouter.jump(fragmentActivity, popoURL);
                clickPointRecord(popoURL);
            }
        });
        advPics.add(view);
    }


    /**
     * Only swaps the list reference: no pages are rebuilt, yet onPageSelected uses this list's
     * size for its wrap checks.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }


    /**
     * Restarts auto-advance, cancelling any old countdown first so only one timer moves the pager.
     * Each countdown lasts time milliseconds and ticks every second; on finish it advances one
     * page and starts itself again, repeating until stopCount.
     */
    public void start(int time) {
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
                    what.incrementAndGet();
                    // Wraps the counter past the last page: with size 5, a counter of 4 becomes 5
                    // and then 0.
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // Checked because stopCount may have cleared the field; otherwise the same
                // countdown restarts for the next page.
                if (mTimer != null) {
                    mTimer.start();
                }

            }
        }.start();
    }

    @Override
    public void onPageControl(Object paramObject) {
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 1 is dragging, 2 is settling and 0 is idle. A drag stops the timer from moving
            // pages, and a settle during a countdown restarts it, so the next auto-advance comes a
            // full period later.
            switch (state) {
                case 1:
                    isContinue = false;
                    break;
                case 2:
                    isContinue = true;
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                case 0:
                    isContinue = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // With padding, positions 0 and size-1 are copies. For C, A, B, C, A, landing on 0
            // jumps without animation to 3, the real C, and landing on 4 jumps to 1, the real A.
            // Only real positions update what and the indicator, which counts from 0, hence arg0 -
            // 1.
            if (list.size() > 1) {
                if (arg0 < 1) {
                    arg0 = list.size() - 2;
                    imageScrollView.setCurrentItem(arg0, false);
                } else if (arg0 > list.size() - 2) {
                    arg0 = 1;
                    imageScrollView.setCurrentItem(arg0, false);
                } else {
                    what.getAndSet(arg0);
                    pageControl.moveToPosition(arg0 - 1);
                }
            } else {
                // Without padding, the position maps straight to the indicator.
                what.getAndSet(arg0);
                pageControl.moveToPosition(arg0);
            }
        }
    }

    /**
     * Cancels and drops the countdown so auto-advance stops; calling start again creates a new
     * one.
     */
    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Serves the prebuilt views in advPics instead of creating pages; it keeps no copy, so changes
     * to advPics show after notifyDataSetChanged.
     */
    public class AdvAdapter extends PagerAdapter {
        public List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity is the match test.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages,
            // which is needed because the view at each index is replaced on rebuild.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            arg0.removeView((View) arg2);
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // Adds the stored view for that index to the pager and returns it as the page key.
            arg0.addView(list.get(arg1));
            return list.get(arg1);
        }

    }

}
