/*
 * Turns a text view's touch stream into recording callbacks. DOWN starts a recording unless the
 * callback intercepts; MOVE tracks whether the finger is above the cancel line and reports only
 * changes; UP or CANCEL end the recording. The recording flag ties these together: MOVE and UP are
 * refused until a DOWN has set it, and stop clears it along with the pressed state. Leaving the
 * window mid-recording reports onTerminate. With no callback, every event goes to the plain text
 * view handling.
 */
package os.imlive.miyin.ui.msg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.miyin.ui.msg.viewInterface.ButtonTouchCallback;

/**
 * 描述 按住说话
 * Press and hold to record. Sliding up past CANCEL_DISTANCE arms the cancel; releasing there
 * cancels, releasing elsewhere finishes with the held seconds. A press shorter than
 * MIN_INTERVAL is cancelled and reported as too short.
 */
public class VoiceRecordButton extends AppCompatTextView {

    /**
     * Measured in pixels above the view's top edge: a finger Y below -100 in view coordinates is
     * in the cancel area.
     */
    private static final int CANCEL_DISTANCE = 100;
    /**
     * Milliseconds; a hold shorter than this is too short.
     */
    private static final long MIN_INTERVAL = 1000;

    private ButtonTouchCallback callback;
    private boolean recording = false;
    private boolean inCancelArea = false;
    private long startTime;

    public VoiceRecordButton(Context context) {
        super(context);
    }

    public VoiceRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonTouchCallback getCallback() {
        return callback;
    }

    public void setButtonTouchCallback(ButtonTouchCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callback.isIntercept()) {
                    // Returning false on DOWN refuses the gesture, so its later events do not
                    // reach this view and recording stays false.
                    return false;
                }
                recording = true;
                inCancelArea = false;
                // Wall-clock start, used on UP to measure how long the button was held.
                startTime = System.currentTimeMillis();
                setPressed(true);
                callback.onStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!recording) {
                    return false;
                }
                // Y is relative to the view's top, so above the view it is negative: -101 is in
                // the cancel area, -100 is not.
                boolean cancel = event.getY() < -CANCEL_DISTANCE;
                // Only crossings are reported, so the callback gets one call each time the finger
                // enters or leaves the area, not one per move.
                if (cancel != inCancelArea) {
                    inCancelArea = cancel;
                    if (cancel) {
                        callback.onTouchCancelArea();
                    } else {
                        callback.onRestoreNormalTouchArea();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!recording) {
                    return false;
                }
                // Stops first, so the button is already unpressed and not recording when the
                // callback runs.
                stop();
                // Truncated to whole seconds: a 2500 ms hold finishes with 2, 1000 ms with 1, and
                // 999 ms is too short.
                long held = System.currentTimeMillis() - startTime;
                // Checked before the duration, so even a long hold released in the cancel area is
                // only cancelled.
                if (inCancelArea) {
                    callback.onCancel();
                } else if (held < MIN_INTERVAL) {
                    callback.onCancel();
                    callback.onTouchIntervalTimeSmall();
                } else {
                    callback.onFinish((int) (held / 1000));
                }
                return true;
            // A gesture taken away by the system ends with onCancel alone, without the too-short
            // report.
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    stop();
                    callback.onCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void stop() {
        recording = false;
        setPressed(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recording cut off by the view leaving its window is reported as onTerminate rather
        // than onCancel.
        if (recording && callback != null) {
            stop();
            callback.onTerminate();
        }
    }
}
