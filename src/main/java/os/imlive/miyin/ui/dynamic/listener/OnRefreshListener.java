/*
 * Declares a single-method interface whose onStartRefresh takes no arguments and returns nothing.
 */
package os.imlive.miyin.ui.dynamic.listener;

public interface OnRefreshListener {
    void onStartRefresh();
}
