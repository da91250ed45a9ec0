/*
 * Blurs a bitmap with a separable box filter that averages each pixel with its neighbours.
 * fastblur copies the bitmap to a mutable one and reads its pixels into an array. blurPass then
 * runs along rows into a second array and along columns back into the first, and the result is
 * written into the copy.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtil {

    /**
     * Box blur of the given radius (in pixels) over a copy of the bitmap; two passes, horizontal
     * then vertical. A radius below 1 returns the copy unchanged.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        // Falls back to ARGB_8888 when the source's config is null; the copy is mutable so
        // setPixels can write into it.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, true);
        blurPass(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Each output value is the average of up to 2r+1 samples centred on it along one line, clipped
     * at the ends, so n shrinks near the borders. With r = 2, the first pixel averages indices
     * 0..2 (n = 3); the work is lines × len × (2r+1).
     */
    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The 0xff masks keep each channel in 0..255 whatever the sign bit of the
                    // packed pixel.
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each average, and each stays within 0..255, so the
                // four channels repack without overlapping.
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
