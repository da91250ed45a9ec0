/*
 * Callback that delivers volume, file duration and current position together as ints.
 */
package app.callback;

/**
 * Description:声音大小、文件时长和当前播放时间回调
 */

public interface OnValuesListener {
    void onValues(int volume, int duration,int position);
}
