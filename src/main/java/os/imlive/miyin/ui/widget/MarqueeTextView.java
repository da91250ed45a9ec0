package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls from right to left through its box, once per startScroll; a whole
 * pass takes the duration set by setRndDuration (ms). pauseScroll stops it where it is.
 */
public class MarqueeTextView extends AppCompatTextView {

    private Scroller scroller;
    private int rndDuration = 10000;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(null);
    }

    public void setRndDuration(int rndDuration) {
        this.rndDuration = rndDuration;
    }

    public void startScroll() {
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);
        int textWidth = (int) getPaint().measureText(getText().toString());
        int distance = textWidth + getWidth();
        scroller.startScroll(-getWidth(), 0, distance, 0, rndDuration);
        invalidate();
    }

    public void pauseScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.forceFinished(true);
            scroller = null;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && scroller.isFinished()) {
            scrollTo(0, 0);
        }
    }
}
