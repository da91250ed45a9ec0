package app.callback;

/**
 * @brief 播放过程控制接口,例如退出/跳转/淡入淡出
 */
public interface PlaybackControl {
    /**
     * 开始播放
     */
    void start();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 跳转
     *
     * @param start_time 起始时间
     * @param v_o        是否同步视频
     */
    void seekTo(double start_time, int v_o);

    /**
     * 淡入
     *
     * @param interval  间隔时间
     * @param full_mute 是否全量渐变
     */
    void fadeIn(double interval, int full_mute);


    /**
     * 淡出
     *
     * @param interval  间隔时间
     * @param full_mute 是否全量渐变
     */
    void fadeOut(double interval, int full_mute);

    /**
     * 释放所有资源
     */
    void release();
}
