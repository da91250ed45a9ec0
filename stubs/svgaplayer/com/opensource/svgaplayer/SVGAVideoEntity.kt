// Stand-in for SVGAPlayer (com.opensource.svgaplayer): SVGAVideoEntity, a decoded SVGA movie (its size, frame rate,
// frame count and bitmaps).
package com.opensource.svgaplayer

import android.graphics.Bitmap

class SVGAVideoEntity internal constructor(
    /** The movie's view box width and height. */
    val videoWidth: Double,
    val videoHeight: Double,
    /** Frames per second. */
    val FPS: Int,
    /** Number of frames. */
    val frames: Int,
    /** The movie's images by key. */
    val images: Map<String, Bitmap>
)
