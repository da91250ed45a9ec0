/*
 * Contract for a number view: setting a duration, an end callback, and moving from one int to
 * another, with or without animation.
 */
package os.imlive.miyin.ui.live.widget.risenum;

public interface RiseNumberBase {
    RiseNumberTextView setDuration(long duration);
    void setOnEnd(RiseNumberTextView.EndListener callback);
    void start(int fromNumber, int toNumber);
    void startWithoutAnimation(int number);
}
