/*
 * Linear layout manager whose RecyclerView measures no taller than maxHeight pixels and shrinks to
 * its content when that is shorter.
 */
package os.imlive.miyin.ui.live.widget.voice;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class HeightLinearLayoutManager extends LinearLayoutManager {
    public final int maxHeight;

    public HeightLinearLayoutManager(Context context, int maxHeight) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        Intrinsics.checkNotNullParameter(childrenBounds, "childrenBounds");
        // Replaces the parent's height spec with AT_MOST maxHeight; with maxHeight 600, content of
        // 900 px measures 600 and content of 400 px measures 400.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
