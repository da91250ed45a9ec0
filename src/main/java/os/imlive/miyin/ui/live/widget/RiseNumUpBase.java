/*
 * Declares a text view that animates one integer to another or sets it directly.
 */
package os.imlive.miyin.ui.live.widget;

public interface RiseNumUpBase {

    void setOnEnd(RiseNumUpTextView.EndListener mEndListener);

    void start(int formNum, int toNum);

    void startWithoutAnimation(int num);

    RiseNumUpTextView setDuration(long duration);
}
