/*
 * Supplies pages and tab titles to a classic ViewPager from two parallel lists. The object stored
 * at each position is added to the pager as the page view and also returned as its key.
 * isViewFromObject then matches a view to its key by equality, and destroyItem removes the entry
 * at the same position.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import os.imlive.miyin.ui.live.fragment.ExpressionChildFragment;

public final class ExpressionClassAdapter extends PagerAdapter {
    public List<ExpressionChildFragment> list;
    public List<String> titleList;
    public ExpressionClassAdapter(List<String> titleList,List<ExpressionChildFragment> list) {
        setList(list);
        setTitleList(titleList);
    }
    /**
     * Removes the entry at this position from the pager, so the list must still hold it at the
     * same index.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        ((ViewPager) viewGroup).removeView((View) getList().get(position));
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public final List<ExpressionChildFragment> getList() {
        return this.list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as pages, so titleList must be at least as long as
        // list.
        return getTitleList().get(position);
    }

    public final List<String> getTitleList() {
        return this.titleList;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        ((ViewPager) viewGroup).addView((View) getList().get(position));
        return getList().get(position);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    public final void setList(List<ExpressionChildFragment> list) {
        this.list = list;
    }
    public final void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }
}
