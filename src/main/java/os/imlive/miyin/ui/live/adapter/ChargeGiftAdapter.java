/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the view at a
 * position and returns that same view as the page key. isViewFromObject matches by identity, and
 * destroyItem removes the view again.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ChargeGiftAdapter extends PagerAdapter {

    public List<View> list;

    public ChargeGiftAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The PagerAdapter default returns POSITION_UNCHANGED. Existing pages are therefore not
     * recreated when the list contents change and notifyDataSetChanged is called.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
