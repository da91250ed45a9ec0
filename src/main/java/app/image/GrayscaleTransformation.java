/*
 * A Glide bitmap transformation that makes the image grayscale and then crops it into a circle.
 * transform hands each bitmap to toGrayscale, which rewrites every pixel as an opaque gray. It
 * then copies the pixels into a new RGB_565 bitmap and passes that to Glide's circle crop at the
 * source size.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {

    public final Bitmap toGrayscale(BitmapPool pool, Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        int[] pixels = new int[width * height];
        bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel is fully opaque, so any transparency in the source is lost.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pixel = pixels[width * i + j];
                int red = ((pixel & 0x00FF0000) >> 16);
                int green = ((pixel & 0x0000FF00) >> 8);
                int blue = (pixel & 0x000000FF);
                // Weighted luminance with weights 0.30, 0.59 and 0.11. For example, red 200, green
                // 100 and blue 50 give 60 + 59 + 5.5 = 124.5, which is truncated to 124 for all
                // three channels.
                red = green = blue = (int) (red * 0.30 + green * 0.59 + blue * 0.11);
                pixels[width * i + j] = alpha | (red << 16) | (green << 8) | blue;
            }
        }
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmpGrayscale.setPixels(pixels, 0, width, 0, 0, width, height);


        // Crop the grayscale image into a circle
        return TransformationUtils.circleCrop(pool, ThumbnailUtils.extractThumbnail(bmpGrayscale, width, height), width, height);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toGrayscale(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
