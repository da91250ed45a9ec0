/*
 * Layout chooser registered through addInterfaceType. It returns the same layout id for every
 * model and position, so all matching rows share one layout.
 */
package os.imlive.miyin.ui.me.info.activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReportItemInterfaceTypeLayout extends Lambda implements Function2 {
    public final int layout;

    public ReportItemInterfaceTypeLayout(int layout) {
        super(2);
        this.layout = layout;
    }

    @NotNull
    public final Integer invoke(@NotNull Object model, int position) {
        Intrinsics.checkNotNullParameter(model, "$this$addInterfaceType");
        return Integer.valueOf(this.layout);
    }

    @Override
    public Object invoke(Object model, Object position) {
        // Unboxes the position and delegates to the typed overload.
        return invoke(model, ((Number) position).intValue());
    }
}
