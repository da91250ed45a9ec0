/*
 * Abstract callback that receives the index of the tab that was switched to.
 */
package ui.tabs.event;

/**
 * @brief Tab页切换事件
 */
public abstract class TabChangeListener {

    public abstract void onTabChanged(int tabIdx);
}
