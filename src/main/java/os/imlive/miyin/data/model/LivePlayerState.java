/*
 * Two outcomes a live stream playback attempt can report.
 */
package os.imlive.miyin.data.model;

public enum LivePlayerState {
    /**
     * 播放成功
     */
    PLAY_SUCCESS,
    /**
     * 播放失败
     */
    PLAY_FAIL
}
