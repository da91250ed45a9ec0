package os.imlive.miyin.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's visible frame and reports when the soft keyboard opens (with its height) or
 * closes.
 */
public class KeyboardWatcher {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final Context context;
    private boolean shown;

    public KeyboardWatcher(Context context) {
        this.context = context;
    }

    public void init(View decorView, OnKeyboardToggleListener listener) {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getRootView().getHeight();
                int heightDiff = screenHeight - r.bottom;
                // More than a quarter of the screen hidden counts as the keyboard.
                boolean nowShown = heightDiff > screenHeight / 4;
                if (nowShown && !shown) {
                    shown = true;
                    if (listener != null) listener.onKeyboardShown(heightDiff);
                } else if (!nowShown && shown) {
                    shown = false;
                    if (listener != null) listener.onKeyboardClosed();
                }
            }
        });
    }
}
