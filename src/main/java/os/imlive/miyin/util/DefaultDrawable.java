/*
 * Zero-argument Kotlin function object that builds a default background. It has the same color at
 * both gradient ends, so the fill is uniform, with 8 dp rounded corners. Each invoke returns a new
 * drawable.
 */
package os.imlive.miyin.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultDrawable extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
    public static final DefaultDrawable INSTANCE = new DefaultDrawable();


    public DefaultDrawable() {
        // Arity 0 matches Function0; callers share INSTANCE.
        super(0);
    }

    @Override
    public final GradientDrawable invoke() {
        int[] colors = new int[]{Color.parseColor("#59000000"), Color.parseColor("#59000000")};
        return new DrawableBuild()
                .setColors(colors, GradientDrawable.Orientation.LEFT_RIGHT, 0)
                .setCornerRadius(DensityUtil.dp2px(8))
                .build();
    }
}
