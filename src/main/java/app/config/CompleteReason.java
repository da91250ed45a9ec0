/*
 * Reasons playback can end: end of file, caller stop, file error, forced skip to next, loop
 * continuation or timeout, coded 0 to 5.
 */
package app.config;

public enum CompleteReason {
    /**
     * 正常播放完成
     */
    WL_COMPLETE_EOF("WL_COMPLETE_EOF", 0),
    /**
     * 使用方调用了停止接口进行退出
     */
    WL_COMPLETE_HANDLE("WL_COMPLETE_HANDLE", 1),
    /**
     * 文件错误
     */
    WL_COMPLETE_ERROR("WL_COMPLETE_ERROR", 2),
    /**
     * 使用方调用了下一个节目，该节目被强制停止
     */
    WL_COMPLETE_NEXT("WL_COMPLETE_NEXT", 3),
    /**
     * 被外界调用，进行继续播放
     */
    WL_COMPLETE_LOOP("WL_COMPLETE_LOOP", 4),
    /**
     * 超时
     */
    WL_COMPLETE_TIMEOUT("WL_COMPLETE_TIMEOUT", 5);

    ;

    public String type;

    /**
     * This enum has no getter, so callers read the int code directly from this public field.
     */
    public int value;

    CompleteReason(String type, int value) {
        this.type = type;
        this.value = value;
    }
}
