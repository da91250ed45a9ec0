/*
 * Draws a divider between the items of a RecyclerView and reserves room for it, in either list
 * direction. getItemOffsets leaves a gap after each item except the adapter's last, and onDraw
 * paints the divider into that same gap. Both measure the gap with size(), which reads the current
 * drawable's intrinsic height or width. The divider can therefore be swapped at any time, and the
 * next layout and draw both follow the new one.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a list (orientation 1 = vertical list: a line under each row but
 * the last; 0 = horizontal: a line after each column but the last). The divider is a thin grey
 * line unless setDrawable gives another.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;

    public MyItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Thickness is half a dp, truncated and never below one pixel. At density 3, 1.5 becomes
        // 1; at density 1, 0 is raised to 1.
        int size = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        ColorDrawable line = new ColorDrawable(Color.parseColor("#EEEEEE"));
        line.setBounds(0, 0, size, size);
        // The wrapper gives the colour an intrinsic size, which size() needs.
        divider = new SizedDrawable(line, size);
    }

    /**
     * A replacement must report an intrinsic height (vertical) or width (horizontal); a drawable
     * with no size makes size() fall back to one pixel.
     */
    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private int size() {
        // Any orientation other than VERTICAL is treated as horizontal.
        int s = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(s, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Skipped by adapter position, not child index, so only the true last item goes
            // without a divider even when the list is scrolled.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            if (orientation == RecyclerView.VERTICAL) {
                // The divider fills the gap getItemOffsets left below the child and spans the
                // parent's width inside its padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) return;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    /**
     * A colour has no size of its own; this gives the default line its thickness.
     */
    private static class SizedDrawable extends android.graphics.drawable.DrawableWrapper {
        private final int size;

        SizedDrawable(Drawable drawable, int size) {
            super(drawable);
            this.size = size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }
    }
}
