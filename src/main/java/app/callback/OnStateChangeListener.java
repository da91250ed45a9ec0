/*
 * Callback that reports a playback state change as one isPlaying flag.
 */
package app.callback;

public interface OnStateChangeListener {
    void onStateChanged(boolean isPlaying);
}
