/*
 * Feeds a fixed list of prebuilt views to a ViewPager, one page per list entry. instantiateItem
 * adds the view at a position to the pager and returns that same view as the page key. That is why
 * isViewFromObject can compare by identity and destroyItem can remove by position.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LiveCommListTabAdapter extends PagerAdapter {
      //存放要显示的子项的集合
      public List<View> list;
      public LiveCommListTabAdapter(List<View> list) {
          super();
          this.list = list;
      }
      //该函数用来返回ViewPager控件滑动的的页面数
      @Override
      public int getCount() {
          return list.size();
      }

      /**
       * Uses the PagerAdapter default, which reports pages as unchanged, so replacing entries in
       * list does not rebuild pages already on screen.
       */
      @Override
      public int getItemPosition(Object object) {
          return super.getItemPosition(object);
      }

      //该函数用来返回显示的View和instantiateItem()中制定的key是否来自同一个对象
      @Override
      public boolean isViewFromObject(View view, Object object) {
          return view == object;
      }
      //该函数用来删除viewpager中的item项
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
          ((ViewPager) container).removeView(list.get(position));
      }
      //该函数用来向container中添加一个view，并且返回一个和该对象对应的key
      @Override
      public Object instantiateItem(ViewGroup container, int position) {
          ((ViewPager) container).addView(list.get(position));
          return list.get(position);
      }
  }
