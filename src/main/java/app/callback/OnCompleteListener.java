/*
 * Callback invoked when playback ends, with a CompleteReason saying why.
 */
package app.callback;

import app.config.CompleteReason;

/**
 * Description:播放完成事件
 */

public interface OnCompleteListener {
    void onComplete(CompleteReason type);
}
