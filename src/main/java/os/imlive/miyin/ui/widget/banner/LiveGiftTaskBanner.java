/*
 * Shows an auto-advancing carousel of gift task cards. Each card is an inflated item view with the
 * task image and a collected-over-needed progress text, and a tap routes to the task's jump URL
 * and records an entrance click. Lists of two or more tasks are padded with a copy of the last
 * task in front and of the first at the end; the timer advances the shared counter what, and the
 * page listener snaps the copies back to real pages. updateData is the entry point for refreshed
 * data: when gift ids line up with the current cards it rewrites only the progress text, otherwise
 * it rebuilds every card through setImageList and restarts the timer.
 */
package os.imlive.miyin.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.image.GlideLoader;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveTaskGift;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;

public class LiveGiftTaskBanner extends RelativeLayout implements PageControl.OnPageControlListener {
    public ViewPager imageScrollView;
    public boolean isContinue = true;
    public AdvAdapter adapter;

    public Context context;
    public PageControl pageControl;
    public List<LiveTaskGift.TaskGiftInfo> list = new ArrayList<>();
    public AtomicInteger what = new AtomicInteger(0);
    public List<View> advPics = new ArrayList<>();
    public CountDownTimer mTimer;
    public boolean isScrolling;
    public int size;
    public RelativeLayout scroll_rl;
    public FragmentActivity fragmentActivity;

    public LiveGiftTaskBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_task_banner, this);
        scroll_rl = (RelativeLayout) findViewById(R.id.scroll_rl);
        imageScrollView = (ViewPager) findViewById(R.id.myImageScrollView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        //设置最大缓存数量
        imageScrollView.setOffscreenPageLimit(3);
    }

    public List<LiveTaskGift.TaskGiftInfo> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Rebuilds all cards: tasks A, B become B, A, B, A, with one card per entry, and an empty list
     * hides the carousel. The indicator is created with the real task count.
     */
    public void setImageList(List<LiveTaskGift.TaskGiftInfo> list) {
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        this.list.clear();
        this.list.removeAll(this.list);
        if (list.size() > 1) {
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(context, list.size(), -1, 3);
            pageControl.setOnPageControlListener(this);
        } else {
            this.list.addAll(list);
        }

        size = this.list.size();
        advPics.clear();
        advPics.removeAll(advPics);

        for (int i = 0; i < size; i++) {
            LiveTaskGift.TaskGiftInfo pic = this.list.get(i);
            // Each entry gets its own inflated card, so wrap copies are separate views showing the
            // same task object.
            View view = View.inflate(getContext(), R.layout.item_anchor_task_view, null);
            setViewData(pic, view);
            advPics.add(view);

        }

        // Created once around advPics; later rebuilds refill that same list and notify, and
        // POSITION_NONE makes the pager re-add every card.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            imageScrollView.setCurrentItem(1);
        }
    }


    /**
     * Fills a card with progress capped at the need, so 120 collected of 100 shows as 100 over
     * 100. The click reads the task's jump URL at tap time, so in-place updates from isUpdate also
     * change where a tap goes.
     */
    private void setViewData(final LiveTaskGift.TaskGiftInfo pic, final View view) {
        AppCompatImageView mRivAvatar = (AppCompatImageView) view.findViewById(R.id.iv_img);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_progress);
        int collectNumber = pic.getCollectNumber();
        if (pic.getCollectNumber() >= pic.getNeedNumber()) {
            collectNumber = pic.getNeedNumber();
        }
        tvDesc.setText(NumberFormater.countFormat(collectNumber) + "/" + NumberFormater.countFormat(pic.getNeedNumber()));
        GlideLoader.loadWithPlaceholder(fragmentActivity, pic.getUrl(), mRivAvatar);
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(pic.getPopoUrl())) {
                PageRouter.jump(fragmentActivity, pic.getPopoUrl());
                MobAgent.pushClickRoomAnchorTaskEntrance(fragmentActivity);
            }
        });
    }

    /**
     * Decides whether new data can be applied in place. The input must not be empty; it is padded
     * the same way as in setImageList and compared index by index with the stored list by gift id.
     * Matching entries receive the new progress, name, need, image URL and jump URL. One task pads
     * to 3 entries against 1 stored, so a single-task banner never matches and is rebuilt on every
     * update.
     */
    private boolean isUpdate(List<LiveTaskGift.TaskGiftInfo> list) {
        List<LiveTaskGift.TaskGiftInfo> giftInfoList = new ArrayList<>();

        giftInfoList.add(list.get(list.size() - 1));
        giftInfoList.addAll(list);
        giftInfoList.add(list.get(0));
        if (this.list == null || this.list.size() == 0 || (this.list.size() != giftInfoList.size())) {
            return false;
        }
        for (LiveTaskGift.TaskGiftInfo data : this.list) {
            // A wrap copy is the same object as its real entry, so indexOf returns its first
            // occurrence, which holds the same task in the padded input too, and the ids still
            // line up.
            LiveTaskGift.TaskGiftInfo item = giftInfoList.get(this.list.indexOf(data));
            if (data.getGiftId() != item.getGiftId()) {
                return false;
            }
            data.setCollectNumber(item.getCollectNumber());
            data.setName(item.getName());
            data.setNeedNumber(item.getNeedNumber());
            data.setUrl(item.getUrl());
            data.setPopoUrl(item.getPopoUrl());
        }
        return true;

    }

    /**
     * Null or empty data is ignored, leaving the current cards. A full rebuild with a 3000 ms
     * timer happens when there are no cards, when card and list counts disagree, or when isUpdate
     * rejects the data. Otherwise each card only gets new progress text, its image is not
     * reloaded, and the timer keeps running.
     */
    public void updateData(List<LiveTaskGift.TaskGiftInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (advPics == null || this.list == null || advPics.size() != this.list.size() || advPics.size() == 0) {
            setImageList(list);
            start(3000);
        } else {
            if (isUpdate(list)) {
                for (View view : advPics) {
                    // advPics and this.list share indexes, so the card at each position is paired
                    // with its task.
                    setViewNumber(this.list.get(advPics.indexOf(view)), view);
                }
            } else {
                setImageList(list);
                start(3000);
            }
        }
    }

    /**
     * Rewrites only the progress text, capped at the need and floored at 0, so -5 collected of 100
     * shows as 0 over 100.
     */
    private void setViewNumber(LiveTaskGift.TaskGiftInfo pic, final View view) {
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_progress);
        int collectNumber = pic.getCollectNumber();
        if (pic.getCollectNumber() >= pic.getNeedNumber()) {
            collectNumber = pic.getNeedNumber();
        }
        if (collectNumber < 0) {
            collectNumber = 0;
        }
        String hander = NumberFormater.countFormat(collectNumber) + "/" + NumberFormater.countFormat(pic.getNeedNumber());
        tvDesc.setText(hander);
    }

    /**
     * Only swaps the list reference; cards are not rebuilt, but onPageSelected and updateData read
     * this list.
     */
    public void setList(List<LiveTaskGift.TaskGiftInfo> list) {
        this.list = list;
    }


    /**
     * Restarts auto-advance with a single countdown of time milliseconds that ticks every second,
     * moves one page on finish and starts itself again until stopCount clears it.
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
                    // Wraps the counter: with size 4, position 3 advances to 4 and becomes 0.
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                Log.e("banner", System.currentTimeMillis() + "");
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
            // State 1 is dragging, 2 is settling and 0 is idle: dragging pauses auto-advance, and
            // settling during a countdown restarts it, so the next move waits a full period.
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
            // Tasks A, B are laid out as B, A, B, A: landing on 0 jumps without animation to 2,
            // landing on 3 jumps to 1, and only real pages set what and move the indicator to arg0
            // - 1.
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
                what.getAndSet(arg0);
                pageControl.moveToPosition(arg0);
            }
        }
    }

    /**
     * Cancels and drops the countdown; start builds a new one.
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
     * Pages come straight from advPics, shared by reference, and POSITION_NONE forces every card
     * to be re-added after notifyDataSetChanged.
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
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            arg0.removeView((View) arg2);
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            arg0.addView(list.get(arg1));
            return list.get(arg1);
        }

    }

}
