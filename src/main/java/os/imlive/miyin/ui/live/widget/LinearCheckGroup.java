/*
 * A horizontal or vertical group that keeps exactly one child selected. Clicks from check views
 * arrive through childCheck, are turned into a child index, and check then updates every child's
 * selected state and tells the listener.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

public class LinearCheckGroup extends LinearLayout implements ICheckGroup {


    public LinearCheckGroup(@NonNull Context context) {
        this(context, null);
    }

    public LinearCheckGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnItemCheckListener onItemCheckListener;

    @Override
    public void check(int checkIndex) {
        // Out-of-range indexes, including -1 for a view that is not a child, are ignored without
        // notifying the listener.
        if (checkIndex >= 0 && checkIndex < getChildCount()) {
            int index = 0;
            for (Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext(); ) {
                // With three children, check(1) clears children 0 and 2 and selects child 1.
                iterator.next().setSelected(index++ == checkIndex);
            }
            if (getOnItemCheckListener() != null) {
                // Fires even when the index was already selected.
                getOnItemCheckListener().onItemCheck(checkIndex);
            }
        }

    }

    @Override
    public void childCheck(@NonNull View view) {
        int currentPosition = indexOfChild(view);
        check(currentPosition);

    }

    public OnItemCheckListener getOnItemCheckListener() {
        return onItemCheckListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }
}
