// Stand-in for GlideWebpDecoder (com.bumptech.glide.integration.webp.decoder.WebpDrawable): the drawable of an animated
// WebP; here it holds one frame (the native WebP frame decoder can't run here, so no decoder produces animations).
package com.bumptech.glide.integration.webp.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class WebpDrawable extends BitmapDrawable {

    public WebpDrawable(Resources resources, Bitmap firstFrame) {
        super(resources, firstFrame);
    }

    /** The frame shown. */
    public Bitmap getFirstFrame() {
        return getBitmap();
    }
}
