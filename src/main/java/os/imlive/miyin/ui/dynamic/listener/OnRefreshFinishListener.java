/*
 * Declares one callback, onFinish, which takes no arguments and returns nothing.
 */
package os.imlive.miyin.ui.dynamic.listener;

public interface OnRefreshFinishListener {
    void onFinish();
}
