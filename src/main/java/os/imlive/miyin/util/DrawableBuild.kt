/*
 * Configures a single GradientDrawable through chained setters. build() returns that same
 * instance, so setters called afterwards still change it.
 */
package os.imlive.miyin.util

import android.graphics.drawable.GradientDrawable

class DrawableBuild {

    private var drawable: GradientDrawable = GradientDrawable()

    fun build() = drawable

    fun setColor(color: Int): DrawableBuild {
        drawable.setColor(color);
        return this
    }

    fun setColors(
        colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        type: Int = GradientDrawable.LINEAR_GRADIENT
    ): DrawableBuild {
        drawable.orientation = orientation
        drawable.colors = colors
        drawable.gradientType = type
        return this
    }

    fun setCornerRadius(radius: Float): DrawableBuild {
        drawable.cornerRadius = radius
        return this
    }

    fun setStroke(width: Int, color: Int?): DrawableBuild {
        // A null color leaves any stroke unchanged and ignores width, so the nullable
        // strToHextColor result can be passed directly.
        color?.let { drawable.setStroke(width,it) }
        return this
    }
}
