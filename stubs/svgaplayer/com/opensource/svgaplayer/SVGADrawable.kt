// Stand-in for SVGAPlayer (com.opensource.svgaplayer): SVGADrawable, the drawable that shows an SVGAVideoEntity
// (here its first image, fitted into the bounds; vector sprites are not drawn).
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The frame being shown. */
    var currentFrame = 0
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /** A cleared drawable draws nothing. */
    var cleared = false
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    override fun getIntrinsicWidth(): Int = videoItem.videoWidth.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoHeight.toInt()

    override fun draw(canvas: Canvas) {
        if (cleared) return
        // Draws one bitmap, the map's first, the same on every frame, where the library paints
        // each frame's sprites; bounds 200x100 with a 50x50 bitmap give a centred 100x100 image.
        val bitmap = videoItem.images.values.firstOrNull() ?: return
        val b = bounds
        if (b.isEmpty || bitmap.width == 0 || bitmap.height == 0) return
        val scale = minOf(b.width() / bitmap.width.toFloat(), b.height() / bitmap.height.toFloat())
        val w = (bitmap.width * scale).toInt()
        val h = (bitmap.height * scale).toInt()
        val left = b.left + (b.width() - w) / 2
        val top = b.top + (b.height() - h) / 2
        canvas.drawBitmap(bitmap, null, Rect(left, top, left + w, top + h), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
