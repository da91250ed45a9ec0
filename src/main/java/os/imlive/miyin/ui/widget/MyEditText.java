/*
 * Takes the clear icon from the right compound drawable set in XML and keeps it in clearDrawable.
 * It shows or hides the icon by putting that drawable or null into the right slot, keeping the
 * other three slots as they are. A text watcher and focus changes decide when the icon shows, and
 * onTouchEvent clears the text when the touch is released over the icon's area.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit text with a clear button at its right end: it shows while the field has focus and text,
 * and a tap on it empties the field. setEditTextDrawable / setEditTextDrawableGone show or hide it
 * from outside, resetDrawable changes its picture.
 */
public class MyEditText extends AppCompatEditText {

    /**
     * Kept separately because the right slot is set to null while the icon is hidden, so this
     * field holds the only reference to it.
     */
    private Drawable clearDrawable;

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This must run before setEditTextDrawableGone below, or the drawable from XML would be
        // removed before it is saved; index 2 is the right slot.
        clearDrawable = getCompoundDrawables()[2];
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only acts while the field has focus, so text set in code on an unfocused field
                // does not bring up the icon.
                if (hasFocus()) {
                    if (length() > 0) setEditTextDrawable();
                    else setEditTextDrawableGone();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts hidden even when the XML gives the field text; the icon appears on focus.
        setEditTextDrawableGone();
    }

    public void resetDrawable(int resId) {
        clearDrawable = ContextCompat.getDrawable(getContext(), resId);
        // Swaps the picture at once only when the icon is visible; otherwise it shows at the next
        // setEditTextDrawable.
        if (getCompoundDrawables()[2] != null) setEditTextDrawable();
    }

    public void setEditTextDrawable() {
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without them the icon would
            // draw at zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        Drawable[] d = getCompoundDrawables();
        // Even when called from outside, the icon shows only when there is text.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    public void setEditTextDrawableGone() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon; gaining focus shows it only when there is text.
        if (focused && length() > 0) setEditTextDrawable();
        else setEditTextDrawableGone();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // Example: width 600, right padding 20 and a 48px icon make releases at x > 532 count as a
        // tap on the icon. Only ACTION_UP is checked here, and all other events go to super.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            // Emptying the text fires the watcher, which hides the icon while the field has focus.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
