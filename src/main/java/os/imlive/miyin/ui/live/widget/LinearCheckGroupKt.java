/*
 * Wires a view's clicks to its direct parent: if that parent is an ICheckGroup, the click asks it
 * to select this view.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;
import android.view.ViewParent;

import org.jetbrains.annotations.NotNull;

public final class LinearCheckGroupKt {

    public static final void initCheckView(@NotNull final View view) {
        // Replaces any click listener already on the view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ViewParent parent = view.getParent();
                ICheckGroup checkGroup;
                // Only the immediate parent is checked, so a check view nested inside another
                // layout does nothing when clicked.
                if (parent instanceof ICheckGroup) {
                    checkGroup = (ICheckGroup) parent;
                } else {
                    checkGroup = null;
                }

                if (checkGroup != null) {
                    checkGroup.childCheck(view);
                }

            }
        });
    }
}
