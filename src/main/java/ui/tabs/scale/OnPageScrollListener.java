/*
 * Scroll callback that receives the page index, the fractional offset and the offset in pixels.
 */
package ui.tabs.scale;

/**
 * ViewPagers的页面滚动监听器
 */
public interface OnPageScrollListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
