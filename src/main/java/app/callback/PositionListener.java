/*
 * Callback that gives two double offsets, a total one and a video one.
 */
package app.callback;

/**
 * @brief 当前播放时间戳以及文件时长
 */
public interface PositionListener {
    void onPosition(double total_offset,double v_offset);
}
