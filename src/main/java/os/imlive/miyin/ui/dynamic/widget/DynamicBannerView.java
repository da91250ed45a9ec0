/*
 * Shows a looping image carousel on a ViewPager. For more than one banner, setImageList pads the
 * list with a copy of the last banner in front and the first banner behind, builds one view per
 * entry for AdvAdapter, and opens on item 1. GuidePageChangeListener jumps from a padding page to
 * its real twin without animation and keeps the shared index what and the PageControl dots in
 * step. start(scrollTime) runs a self-restarting CountDownTimer that advances what; dragging
 * pauses it through isContinue, and detaching stops it. The timer relies on size, which
 * setImageList sets, so images are set before auto-scroll is started.
 */
package os.imlive.miyin.ui.dynamic.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.dynamic.entity.DynamicBanner;
import os.imlive.miyin.ui.widget.banner.PageControl;

/**
 * 基于ViewPager实现的图片轮播控件
 */
public class DynamicBannerView extends RelativeLayout implements PageControl.OnPageControlListener {
    public ViewPager imageScrollView;

    public LinearLayout pageControlView;
    /**
     * Pager item index shared by onPageSelected and the timer's onFinish; in padded mode it counts
     * the padding pages too.
     */
    public AtomicInteger what = new AtomicInteger(0);

    public List<View> advPics;

    public PageControl pageControl;
    /**
     * False while the user drags, which makes the timer's onFinish skip its advance.
     */
    public boolean isContinue = true;
    /**
     * True from the timer's first tick until it finishes; a settle inside that window restarts the
     * countdown.
     */
    public boolean isScrolling;
    /**
     * Number of pager items including any padding, e.g. 5 for 3 banners.
     */
    public int size;
    /**
     * setImageList returns early without touching any view once this reference has been cleared.
     */
    public WeakReference<Context> contextRef;
    public AdvAdapter adapter;
    /**
     * The padded copy when there is more than one banner, otherwise the caller's own list;
     * onPageSelected reads its size.
     */
    public List<DynamicBanner> list;
    public OnBannerListener onBannerListener;

    public CountDownTimer mTimer;

    public DynamicBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        // Inflation attaches the layout to this view, so the two lookups below can find the pager
        // and the dot container.
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_banner, this);
        imageScrollView = (ViewPager) findViewById(R.id.myImageScrollView);
        pageControlView = (LinearLayout) findViewById(R.id.myPageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
    }

    public List<DynamicBanner> getList() {
        return list;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto-scroll, so the timer no longer fires after the view has left the window.
        stopCountDown();
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    isContinue = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isContinue = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isContinue = true;
                    // Cancelling and restarting runs the countdown from its full length again, so
                    // a swipe gets a whole interval before the next automatic advance.
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Example: banners A, B and C give the list C, A, B, C, A. Position 0 jumps to 3, the
            // real C, and position 4 jumps to 1, the real A. Positions 1 to 3 store what and move
            // the dots to 0 to 2. The jump fires this method again for the real page, and that
            // call updates the index and the dots.
            if (list.size() > 1) {
                if (position < 1) {
                    position = list.size() - 2;
                    imageScrollView.setCurrentItem(position, false);
                } else if (position > list.size() - 2) {
                    imageScrollView.setCurrentItem(1, false);
                } else {
                    what.getAndSet(position);
                    pageControl.moveToPosition(position-1);
                }
            } else {
                // Without padding, the page index and the dot index are the same.
                what.getAndSet(position);
                pageControl.moveToPosition(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    public void setImageList(List<DynamicBanner> list) {
        if (contextRef.get() == null)
            return;
        // list must be non-null; an empty list hides the whole view but still rebuilds an empty
        // adapter below.
        if (list.size() == 0) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
        // Old dots are cleared on every call, so repeated calls do not stack PageControl views.
        pageControlView.removeAllViews();
        //首尾各补一张，用于循环滚动
        if (list.size() > 1) {
            this.list = new ArrayList<>();
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            // The dot count comes from the caller's unpadded list, so 3 banners give 3 dots.
            pageControl = new PageControl(contextRef.get(), list.size(), Color.WHITE, 1);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
            pageControlView.setVisibility(View.VISIBLE);
        } else {
            // With zero or one banner the caller's list is kept by reference, without padding.
            this.list = list;
            pageControlView.setVisibility(View.GONE);
        }
        size = this.list.size();
        advPics = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each view captures its own banner, so a padding copy reports the same banner as the
            // real page it mirrors.
            final DynamicBanner banner = this.list.get(i);
            RelativeLayout rl = new RelativeLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.mipmap.default_banner_bg);
            imageView.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(banner);
                }
            });
            rl.addView(imageView);
            advPics.add(rl);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadRect(FloatingApplication.getInstance(), banner.getImgUrl(), imageView, 10, R.mipmap.default_banner_bg);
        }

        // The adapter is created only once; later calls swap its views and force the pager to
        // rebuild every page.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.setViews(advPics);
            adapter.notifyDataSetChanged();
        }

        // Opens on item 1, the first real banner, because item 0 is the copy of the last one.
        if (size > 1) {
            imageScrollView.setCurrentItem(1);
        }
    }

    public static interface OnBannerListener {
        void OnBannerClick(Object object);
    }

    /**
     * Replaces list without rebuilding the views, size or the adapter; onPageSelected reads the
     * new list's size.
     */
    public void setList(List<DynamicBanner> list) {
        this.list = list;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /**
     * The cast to RelativeLayout.LayoutParams requires the pager to stay a direct child of a
     * RelativeLayout in the inflated layout.
     */
    public void setSize(int width, int height) {
        LayoutParams params = (LayoutParams) imageScrollView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageScrollView.setLayoutParams(params);
    }


    /**
     * Callbacks from the PageControl registered in setImageList are ignored here.
     */
    @Override
    public void onPageControl(Object object) {

    }

    /**
     * Pages are the prebuilt views themselves, added by position and removed as the given object; a
     * View can have only one parent.
     */
    public class AdvAdapter extends PagerAdapter {

        public List<View> views;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE for every page makes notifyDataSetChanged drop every page and
            // instantiate each one again.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are identified by identity, since the object returned for a page is the page
            // view itself.
            return (view == object);
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so nothing about the pages is restored from saved state.
            return null;
        }

        @Override
        public void restoreState(@Nullable Parcelable parcelable, @Nullable ClassLoader classLoader) {
            super.restoreState(parcelable, classLoader);
        }

        /**
         * The caller must call notifyDataSetChanged afterwards, as setImageList does.
         */
        public void setViews(List<View> views) {
            this.views = views;
        }
    }

    /**
     * Each call replaces mTimer with a new countdown of scrollTime milliseconds that ticks every
     * second; an earlier timer, if any, is not cancelled here.
     */
    public void start(int scrollTime) {
        mTimer = new CountDownTimer(scrollTime, 1000) {

            @Override
            public void onTick(long l) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                // Returns before touching the pager if it is gone, and then skips the restart
                // below as well.
                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                if (isContinue) {
                    // Example with size 5: what 3 becomes 4, which is not above 4, so the pager
                    // scrolls smoothly to the padding copy of A and onPageSelected then jumps to
                    // item 1. From 4 the value would reach 5 and wrap to 0.
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // Restarting here keeps the carousel moving until stopCountDown sets mTimer to
                // null.
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        };
        mTimer.start();
    }

    public void stopCountDown() {
        try {
            if (mTimer != null) {
                // Setting mTimer to null also stops onFinish from restarting the timer and turns
                // off the restart on settle in the page listener.
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }
    }
}
