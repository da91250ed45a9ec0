/*
 * Shows a list of banners as a looping, auto-advancing image pager with a page indicator.
 * setImageList builds one image page per banner and hands the pages to AdvAdapter; when there are
 * two or more banners it adds a copy of the last banner in front and a copy of the first at the
 * end. GuidePageChangeListener turns a landing on either copy into a silent jump to the matching
 * real page and moves the indicator. The CountDownTimer made by start steps the shared index what
 * forward each interval, and the listener's isContinue flag pauses that stepping while the user
 * drags. setImageList should run before start, since the timer pages through size.
 */
package os.imlive.miyin.ui.widget.banner;

import android.content.Context;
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
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.loader.ImageLoader;

public class HomeBannerView extends RelativeLayout implements PageControl.OnPageControlListener {
    public ViewPager imageScrollView;
    public PageControl pageControl;
    public LinearLayout pageControlView;

    public List<Banner> list;
    public boolean isContinue = true;

    /**
     * Held weakly so the view does not keep its Context alive; setImageList does nothing once it
     * has been cleared.
     */
    public WeakReference<Context> contextRef;
    public AdvAdapter adapter;
    /**
     * Pager index of the page in view; set on each real-page selection and advanced by the timer.
     */
    public AtomicInteger what = new AtomicInteger(0);
    /**
     * True while a countdown is running, so a finished swipe knows to restart it.
     */
    public boolean isScrolling;
    public List<View> advPics;
    /**
     * Number of pages including the two wrap copies, e.g. 5 for three banners.
     */
    public int size;
    public OnBannerListener onBannerListener;

    public CountDownTimer mTimer;

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_banner, this);
        imageScrollView = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
    }

    public List<Banner> getList() {
        return list;
    }

    public void setImageList(final List<Banner> list) {
        if (contextRef.get() == null) {
            return;
        }
        // An empty list hides the whole banner; the rest still runs and builds no pages.
        if (list.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();
        if (list.size() > 1) {
            // Example: banners A, B, C become C, A, B, C, A, so the first and last real pages each
            // have a neighbour to swipe onto; the indicator gets the real count, 3.
            this.list = new ArrayList<>();
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(contextRef.get(), list.size(),
                    -1, 1);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
            pageControlView.setVisibility(VISIBLE);
        } else {
            // A single banner is used as given, with no copies and no indicator.
            this.list = list;
            pageControlView.setVisibility(GONE);
        }
        this.size = this.list.size();
        this.advPics = new ArrayList<>();
        for (int i = 0; i < this.size; i++) {
            final Banner item = this.list.get(i);
            RelativeLayout container = new RelativeLayout(getContext());
            ImageView ivBanner = new ImageView(getContext());
            ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivBanner.setBackgroundResource(R.mipmap.default_banner_bg);
            // Copies at either end capture the same Banner as their real page, so a click on a
            // copy reports the same item.
            ivBanner.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(item);
                }
            });
            container.addView(ivBanner);
            this.advPics.add(container);

            android.widget.RelativeLayout.LayoutParams params
                    = new android.widget.RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ivBanner.setLayoutParams(params);
            // The default background stays visible until the image loads.
            ImageLoader.loadRect(FloatingApplication.getInstance(), item.getImgUrl(), ivBanner, 10,
                    R.mipmap.default_banner_bg);
        }
        // The first call creates the adapter; later calls swap in the new page list, and because
        // getItemPosition returns POSITION_NONE every page is rebuilt.
        if (this.adapter == null) {
            this.adapter = new AdvAdapter(this.advPics);
            this.imageScrollView.setAdapter(this.adapter);
        } else {
            this.adapter.setViews(this.advPics);
            this.adapter.notifyDataSetChanged();
        }
        if (this.size > 1) {
            // Starts on index 1, the first real banner, not on the leading copy.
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

    public void setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;

    }

    /**
     * Receives the Banner of the clicked page.
     */
    public interface OnBannerListener {
        void OnBannerClick(Object item);
    }

    public void setSize(int width, int height) {
        // The cast requires the pager to sit in a RelativeLayout, which the inflated layout
        // provides.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageScrollView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageScrollView.setLayoutParams(params);

    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // States 0, 1 and 2 are ViewPager's idle, dragging and settling. Dragging pauses
            // auto-advance, and when a drag settles a running countdown is restarted so the next
            // step waits a full interval.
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
                // Example with five pages C, A, B, C, A: index 0 jumps without animation to 3, and
                // index 4 jumps to 1. Those jumps select again and land in the else branch, which
                // records the index and moves the indicator to index minus one.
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
        public List<View> views;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object object) {
            ((ViewPager) view).removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged drop and recreate every page.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup view, int position) {
            ((ViewPager) view).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so pager state is not restored from this adapter.
            return null;
        }

        @Override
        public void restoreState(@Nullable Parcelable arg0, @Nullable ClassLoader arg1) {
            super.restoreState(arg0, arg1);
        }

        public void setViews(List<View> views) {
            this.views = views;
        }
    }

    public void start(int time) {
        // Counts down time milliseconds, ticking each second; each finish steps one page and
        // restarts the same timer.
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
                    // and that selection then jumps to 1. The wrap subtracts size only if the
                    // index ever passes 4.
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // Checked so that a timer cancelled through stopCountDown, which nulls mTimer, is
                // not restarted.
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();
    }

    public void stopCountDown() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                // Nulling also makes a later settled swipe skip its restart, since that path
                // checks mTimer.
                mTimer = null;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPageControl(Object item) {

    }
}
