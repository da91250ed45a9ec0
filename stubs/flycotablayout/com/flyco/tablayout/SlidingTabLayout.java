// Stand-in for FlycoTabLayout (fork) com.flyco.tablayout.SlidingTabLayout: a row of tab titles bound to a ViewPager,
// with an indicator under the selected tab; a tap switches the page and reports to ui.tabs.OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.tabs.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Asked before a tapped tab is selected; returning true keeps the current tab. */
    public interface OnJudgeListener {
        boolean onClickJudge(int position);
    }

    protected final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;
    private OnTabSelectListener listener;
    private OnJudgeListener judgeListener;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.argb(170, 255, 255, 255);
    /** 0: never bold, 1: the selected tab bold, 2: every tab bold. */
    private int textBold = 0;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike FlycoTabLayout, this stub reads no tl_ attributes from attrs. Colours, the 12dp
        // tab padding and the 15sp text size are fixed in code.
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
    }

    /** Binds to [vp]: one tab per page, titled by the adapter's page titles (or setTitle's). */
    public void setViewPager(ViewPager vp) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = vp;
        if (vp != null) {
            vp.removeOnPageChangeListener(this);
            vp.addOnPageChangeListener(this);
            currentTab = vp.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    /** Sets the tab titles and rebuilds the tabs. */
    public void setTitle(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles or the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = titles != null ? titles.length : (adapter == null ? 0 : adapter.getCount());
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        if (currentTab >= count) currentTab = Math.max(0, count - 1);
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        int pad = (int) (12 * density);
        tab.setPadding(pad, 0, pad, 0);
        ImageView icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        tab.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView text = new TextView(context);
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.setOnClickListener(v -> onTabClick(position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onTabClick(int position) {
        if (judgeListener != null && judgeListener.onClickJudge(position)) return;
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int position) {
        setCurrentTab(position, true);
    }

    /** Selects the tab at [position] and shows its page ([smoothScroll]: animated). */
    public void setCurrentTab(int position, boolean smoothScroll) {
        currentTab = position;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /** The title view of the tab at [position]. */
    public TextView getTitleView(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab == null ? null : (TextView) ((ViewGroup) tab).getChildAt(1);
    }

    /** The icon view of the tab at [position] (shown once it has a drawable). */
    public ImageView getImageView(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab == null ? null : (ImageView) ((ViewGroup) tab).getChildAt(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setOnJudgeListener(OnJudgeListener judgeListener) {
        this.judgeListener = judgeListener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    protected void updateTabStyles() {
        for (int i = 0; i < getTabCount(); i++) {
            boolean selected = i == currentTab;
            TextView text = getTitleView(i);
            text.setTextColor(selected ? textSelectColor : textUnselectColor);
            text.setTypeface(null, textBold == 2 || (textBold == 1 && selected) ? Typeface.BOLD : Typeface.NORMAL);
            ImageView icon = getImageView(i);
            icon.setVisibility(icon.getDrawable() == null ? View.GONE : View.VISIBLE);
            tabsContainer.getChildAt(i).setSelected(selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        // In this stub the indicator is always a bar 2dp high and at most 20dp wide, centred under
        // the tab. FlycoTabLayout takes indicator height, width and style from attributes.
        float h = 2 * density;
        float w = Math.min(tab.getWidth(), 20 * density);
        float left = tab.getLeft() + (tab.getWidth() - w) / 2f;
        canvas.drawRect(left, getHeight() - h, left + w, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
