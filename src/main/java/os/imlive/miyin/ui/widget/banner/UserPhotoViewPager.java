/*
 * Shows a looping carousel of photo URLs with a PageControl indicator and optional timed
 * auto-advance. setImageList pads the list with a copy of the last image in front and a copy of
 * the first at the end. The page listener jumps without animation from a padded copy to its real
 * page, so the strip seems endless. The shared counter what follows the current page, start runs a
 * repeating CountDownTimer that moves it forward, and scroll-state changes pause advancing while a
 * finger drags. Call setImageList before start, and stopCountDown to end the loop.
 */
package os.imlive.miyin.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.loader.ImageLoader;

/**
 * <pre>
 *  desc   : 用户相册轮播图
 * </pre>
 */
public class UserPhotoViewPager extends ViewPager implements PageControl.OnPageControlListener {
    /**
     * Index into the padded list, not into the caller's images. It is written by the page listener
     * and advanced by the timer.
     */
    public AtomicInteger what; //当前位置
    public CountDownTimer mTimer = null;
    public int time;//定时滑动间隔
    public boolean isContinue = true; //是否轮播
    public boolean isScrolling = false;// 当前是否处在滑动状态中
    public boolean isFromMe = false;

    public List<String> copyList; //原始数据
    public List<String> list; //根据原始数据拷贝之后的List
    public List<View> advPics; //ImageView集合,ViewPager的选项之一
    public AdvAdapter adapter;
    public int size;//list的大小

    public LinearLayout pageControlView; //pageControl
    public PageControl pageControl;
    public OnBannerListener onBannerListener;

    public UserPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        what = new AtomicInteger(0);
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With images [A,B,C] the padded list is [C,A,B,C,A]. Landing on page 0 jumps to
                // 3, landing on page 4 jumps to 1, and pages 1 to 3 move the indicator to position
                // minus 1.
                if (list.size() > 1) {
                    if (position < 1) {
                        position = list.size() - 2;
                        setCurrentItem(position, false);
                    } else if (position > list.size() - 2) {
                        setCurrentItem(1, false);
                    } else {
                        what.getAndSet(position);
                        pageControl.moveToPosition(position - 1);
                    }
                } else {
                    what.getAndSet(position);
                    pageControl.moveToPosition(position);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case 1://viewPager处于手指触摸滑动状态
                        isContinue = false;
                        break;
                    case 2://viewPager处于自动滑动状态
                        isContinue = true;
                        // isScrolling is true only while the countdown is running, so restarting
                        // it here gives a full interval after a swipe settles before the next
                        // auto-advance.
                        if (isScrolling) {
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer.start();
                            }
                        }
                        break;
                    case 0://viewPager停止滑动并处于静止状态
                        isContinue = true;
                        break;
                }
            }
        });
    }

    public void setImageList(List<String> images, LinearLayout pageControlView) {// 设置图片
        this.pageControlView = pageControlView;
        // Old indicator dots are cleared even when the new list has a single image and gets no
        // PageControl.
        pageControlView.removeAllViews();
        this.copyList = images;
        if (images.size() > 1) {
            list = new ArrayList<>();
            list.add(images.get(images.size() - 1));
            list.addAll(images);
            list.add(images.get(0));
            // The indicator counts only the real images (3 for [A,B,C]) and starts on dot 0, which
            // matches page 1 selected below.
            pageControl = new PageControl(getContext(), images.size(), PageControl.DEFAULT_POSITION, 2);
            pageControl.setOnPageControlListener(UserPhotoViewPager.this);
            pageControlView.addView(pageControl);
        } else {
            list = images;
        }
        size = list.size();
        advPics = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Captured per page so that a click reports that page's URL, including the padded
            // copies.
            final String text = list.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(view -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(text);
                }
            });
            advPics.add(imageView);
            ImageLoader.load(FloatingApplication.getInstance(), list.get(i), imageView);

        }
        adapter = new AdvAdapter(advPics);
        setAdapter(adapter);
        if (size > 1) {
            // Opens on page 1, the first real image, instead of page 0, its padded copy.
            setCurrentItem(1);
        }
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    // 自动滚屏
    public void start(int time) {// 开始滚动
        // time is the interval in milliseconds. The timer ticks once a second, and the work
        // happens only in onFinish.
        this.time = time;
        mTimer = new CountDownTimer(time, 1 * 1000) {
            @Override
            public void onFinish() {
                isScrolling = false;
                if (isContinue) {
                    // With size 5 and what at 3 (real C), this moves to 4. The page listener then
                    // sees the padded A and jumps to 1. The subtraction is a fallback that brings
                    // 5 back to 0.
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);

                    }
                    setCurrentItem(what.get());
                }
                // The timer restarts itself after each finish, so the loop runs until
                // stopCountDown sets mTimer to null.
                if (mTimer != null) {
                    mTimer.start();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }
        };
        mTimer.start();
    }

    public void stopCountDown() {
        try {
            if (mTimer != null) {
                // Nulling the field also stops a pending onFinish from restarting the timer.
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onPageControl(Object object) {
    }

    public class AdvAdapter extends PagerAdapter {
        public List<View> views;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {//销毁Item
            try {
                ((ViewPager) container).removeView(views.get(position));
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getCount() {
            return views.size();// 返回图片的个数
        }

        /**
         * Each view built in setImageList is added as is and returned as its own key, which is why
         * isViewFromObject compares identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {// 实例化图片
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    public interface OnBannerListener {
        void OnBannerClick(Object object);
    }

}
