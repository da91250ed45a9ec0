/*
 * Pages a ViewPager through a fixed list of gift scroll views, one per tab, and gives each tab its
 * title from a parallel list. Each view is added when its page is created and removed when the
 * page is dropped, and it serves as its own page key.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import os.imlive.miyin.ui.live.widget.BaseGiftScrollView;

public class GiftTabAdapter extends PagerAdapter {

    public List<BaseGiftScrollView> list;
    public List<String> mTabTitles;

    public GiftTabAdapter(List<BaseGiftScrollView> list, List<String> mTabTitles) {
        this.mTabTitles = mTabTitles;
        this.list = list;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default reports every page as unchanged, so a data change does not rebuild existing
        // tabs.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched by position, so mTabTitles needs an entry for every page in list.
        return mTabTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        return list.get(position);
    }
}
