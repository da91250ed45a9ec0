/*
 * Builds a paged emoji picker inside this LinearLayout and reports taps to a
 * FaceOperationListener. init stores the listener, inflates the layout into this view and hooks a
 * page listener to the ViewPager. It then calls setEmojiFace, which cuts FaceUtil.sIconIds into
 * pages of 27, gives each page a 7-column grid and hands the page views to AdvAdapter. init must
 * run before setEmojiFace, setWidth or setHeight, because the pager and the dot container are only
 * looked up there.
 */
package os.imlive.miyin.ui.msg.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.msg.adapter.MessageFaceAdapter;
import os.imlive.miyin.ui.widget.MyGridView;
import os.imlive.miyin.ui.widget.banner.PageControl;
import os.imlive.miyin.util.FaceUtil;

/**
 * 
 * 聊天发送表情区域
 */
public class ScrollFaceOperationChat extends LinearLayout implements PageControl.OnPageControlListener {

    /**
     * Both views stay null until init finds them in the inflated layout.
     */
    public ViewPager myImageScrollView = null;
    public LinearLayout pageControlView = null;
    public Context context;
    /**
     * Set by init; callers can check it through isInit so the layout is not inflated into this
     * view a second time.
     */
    public boolean init = false;// 判断是否初始化


    public ScrollFaceOperationChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    


    /**
     * Makes the tap handler for one page. len is the grid adapter's count, so tapping its last
     * position (len - 1) asks the listener to delete. Any other position becomes an index into the
     * whole icon table by adding page * 27, e.g. position 5 on page 2 gives 59, sent with face
     * type 1.
     */
    public AdapterView.OnItemClickListener getOnItemClickListener(final int len,
            final int max_row, final int page) {
        AdapterView.OnItemClickListener item=new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View v, int position,  
                              long id) {  
                if(position == len-1){
                    faceOperationListener.deleteFaceImage();
                }else{
                    faceOperationListener.setFace(position+page*27, 1); //27：为每页图标
                }
            }  
        };
        return item;
    }

    public void init(FaceOperationListener faceOperationListener) {
        // The tap handlers built in setEmojiFace read this field at tap time.
        this.faceOperationListener = faceOperationListener;
        screen_width= ScreenUtils.getScreenWidth(context);
        LayoutInflater.from(context).inflate(R.layout.include_chat_bottom_face, this);

        myImageScrollView = (ViewPager) findViewById(R.id.myImageScrollView);
        pageControlView = (LinearLayout) findViewById(R.id.myPageControlView);

        myImageScrollView.addOnPageChangeListener(new GuidePageChangeListener());

        init = true;
        setEmojiFace();
    }

    public List<View> emojifaceViews;
    public PageControl pageControl;
    public int screen_width;
    public AdvAdapter adapter;
    
    /**
     * Rebuilds every page from scratch; it can run again after init because it clears the old dot
     * indicator and sets a new adapter.
     */
    public void setEmojiFace(){
        emojifaceViews = new ArrayList<View>();
        int number = 27; // 菜单一页现实多少个表情,最后一个默认为删除图标

        int[] icons = FaceUtil.sIconIds;

        int size = icons.length;
        // Ceiling division: for 100 icons, 100 % 27 is 19, so 100 / 27 + 1 = 4 pages, the last
        // holding indices 81 to 99.
        int page_number = size % number == 0 ? size / number : size / number + 1;
        pageControl = new PageControl(context, page_number, Color.WHITE, 5); 
        pageControl.setOnPageControlListener(this);
        // Clearing first keeps repeated calls from stacking several indicators.
        this.pageControlView.removeAllViews();
        this.pageControlView.addView(pageControl);
        for (int i = 0; i < page_number; i++) {
            List<Integer> list = new ArrayList<Integer>();
            int j = i * number;
            // Stops at the page end or the end of the table, whichever comes first, so only the
            // last page can be short.
            for (; j < i * number + number && j < icons.length; j++) {
                list.add(FaceUtil.sIconIds[j]);
            }
            View view = LayoutInflater.from(context).inflate(R.layout.include_face_gridview, null);
            GridView gridiew=(MyGridView)view.findViewById(R.id.message_face_gv_emotes);
            MessageFaceAdapter adapter=new MessageFaceAdapter(list, context, screen_width);
            gridiew.setAdapter(adapter);
            gridiew.setNumColumns(7);
            // The page index i lets the handler offset tapped positions into the whole icon table.
            gridiew.setOnItemClickListener(getOnItemClickListener(adapter.getCount(), 2,i));
            emojifaceViews.add(view);
        }
        adapter = new AdvAdapter(emojifaceViews);
        myImageScrollView.setAdapter(adapter);
        myImageScrollView.setCurrentItem(0); 
    }

    /**
     * 指引页面改听器
     * 
     */
    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Keeps the dot indicator in step with the page the user lands on.
         */
        @Override
        public void onPageSelected(int arg0) {
            pageControl.moveToPosition(arg0);
        }
    }

    /**
     * Serves the prebuilt page views. instantiateItem adds the stored view to the pager and
     * returns that same view as the key, so isViewFromObject is an identity check. destroyItem
     * only detaches the view and leaves it in the list for reuse, and saveState returns null, so
     * no pager state is kept.
     */
    public class AdvAdapter extends PagerAdapter {
        public List<View> views = null;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        public List<View> getViews() {
            return views;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1));
            return views.get(arg1);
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

        /**
         * Only swaps the backing list; nothing here tells the pager that the pages changed.
         */
        public void setViews(List<View> views) {
            this.views = views;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    @Override
    public void onPageControl(Object page) {

    }

    public ScrollFaceOperationChat.FaceOperationListener faceOperationListener;

    public interface FaceOperationListener {
        /**
         * 删除表情事件
         */
        void deleteFaceImage();

        /**
         * 设置表情事件
         *
         * @param whichPicture 选中哪张表情
         * @param selectfaceType 选择不同表情的类型
         */
        void setFace(int whichPicture, int selectfaceType);
    }
    
    /**
     * 
     * @SetWidth 
     * <Scroll View的宽>
     */
    public void setWidth(int width)
    {
        // Edits the existing LayoutParams of this view and the pager in place, so both need params
        // and init must have run; setHeight works the same way for height.
        getLayoutParams().width = width;
        myImageScrollView.getLayoutParams().width = width;
    }

    /**
     * 
     * @SetHeight 
     * <Scroll View的高>
     */
    public void setHeight(int height)
    {
        getLayoutParams().height = height;
        myImageScrollView.getLayoutParams().height = height;
    }


    /**
     * 获取是否被初始化
     */
    public boolean isInit(){
        return init;
    }
    
    /**
     * 设置是否被初始化
     */
    public void setInit(boolean value){
        init=value;
    }
}
