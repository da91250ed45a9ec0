/*
 * Keeps the activity's content view as tall as the part of the window the soft keyboard leaves
 * uncovered. assistActivity builds an instance, and its constructor registers a global-layout
 * listener on the content frame's first child. On each layout pass, possiblyResizeChildOfContent
 * compares the visible frame's bottom with the last value seen. Only when that bottom has changed
 * does it set the child's layout height and request a new layout.
 */
package os.imlive.miyin.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen activity does not shrink when the soft keyboard opens (Android bug 5497): this
 * resizes the content view to the visible frame instead.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // The instance is not stored; the method-reference listener on the view tree observer
        // keeps it alive.
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass with a non-zero frame bottom always resizes.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge of the visible frame is used as the usable height measured from the top
        // of the root view.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: a root height of 2000 with a frame bottom of 1200 gives a difference of
            // 800, which is more than 500, so the child becomes 1200 tall; a bottom of 1900
            // (difference 100) counts as no keyboard and gives the full 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Resizing itself causes another layout pass; the stored bottom makes that pass a
            // no-op instead of resizing again.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
