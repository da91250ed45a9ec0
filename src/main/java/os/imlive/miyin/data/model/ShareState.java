/*
 * Enumerates the three outcomes a share attempt can report.
 */
package os.imlive.miyin.data.model;

public enum ShareState {
    /**
     * 分享成功
     */
    SUCCEED,
    /**
     * 分享失败
     */
    FAILED,
    /**
     * 分享取消
     */
    CANCEL;
}
