/*
 * Callback without arguments that signals a file has finished loading.
 */
package app.callback;

/**
 * Description:文件加载完成监听
 */

public interface OnPreparedListener {
    void onPrepared();
}
