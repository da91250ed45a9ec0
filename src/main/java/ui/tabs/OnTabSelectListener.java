/*
 * Tab callbacks for selecting a new tab and for tapping the tab that is already selected.
 */
package ui.tabs;

/**
 * TabLayout的Tab选中监听
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
