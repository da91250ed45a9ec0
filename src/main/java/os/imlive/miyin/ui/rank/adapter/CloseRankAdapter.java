/*
 * Pages through a fixed list of ready-made views. A page object is the view itself: it is added to
 * the container when the page is created and removed when it is destroyed.
 */
package os.imlive.miyin.ui.rank.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over ready-made views (one rank list per page). ExchangeTabAdapter adds a title per page.
 */
public class CloseRankAdapter extends PagerAdapter {
    public List<View> mViews;

    public CloseRankAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the view, so identity decides the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // addView throws if the view still has a parent, so destroyItem must have removed it
        // before this page is created again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
