/*
 * Layout chooser put into the adapter's type pool for a concrete class. Like the interface
 * variant, it ignores model and position and returns its one layout id.
 */
package os.imlive.miyin.ui.me.info.activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReportItemTypeLayout extends Lambda implements Function2 {
    public final int layout;

    public ReportItemTypeLayout(int layout) {
        super(2);
        this.layout = layout;
    }

    @NotNull
    public final Integer invoke(@NotNull Object model, int position) {
        Intrinsics.checkNotNullParameter(model, "$this$null");
        return Integer.valueOf(this.layout);
    }

    @Override
    public Object invoke(Object model, Object position) {
        // Unboxes the position and delegates to the typed overload.
        return invoke(model, ((Number) position).intValue());
    }
}
