/*
 * Copies a bitmap and draws one line of white text near its top, at a left or right position
 * chosen by an alignment constant. The static AddTimeWatermark forwards to the companion's method,
 * which measures the text with getFontScope before drawing it.
 */
package os.imlive.miyin.ui.live.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.util.DensityUtil;

public final class MarkBitmap  {

    public static final int ALIGN_LEFT=1;
    public static final int ALIGN_RIGHT=2;
    /**
     * Single shared companion instance; the constructor taking the marker argument only delegates
     * to the no-argument one.
     */
    public  static final Companion Companion=new Companion(null);

    /** Kotlin callers call the companion's watermark as MarkBitmap.AddTimeWatermark(...). */
    public static Bitmap AddTimeWatermark(Bitmap mBitmap, String text, int align, int textSizeDp) {
        return Companion.AddTimeWatermark(mBitmap, text, align, textSizeDp);
    }

    public  static final  class Companion {
        public Companion() {
        }

        /**
         * Returns the text's measured width in x and its full line height (bottom minus top) in y,
         * both truncated to int; text must not be null.
         */
        private final Point getFontScope(String text, float textSize) {
            Point point = new Point();
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            Intrinsics.checkNotNull(text);
            int length = text.length();
            point.x = (int) paint.measureText(text, 0, length);
            point.y = (int) (fontMetrics.bottom - fontMetrics.top);
            return point;
        }

        /**
         * Draws text in white onto a new ARGB_8888 copy of mBitmap and returns the copy; mBitmap
         * itself is only read.
         */
        public final Bitmap AddTimeWatermark(Bitmap mBitmap, String text, int align, int textSizeDp) {
            Bitmap createBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(mBitmap, 0.0f, 0.0f, null);
            Paint paint = new Paint();
           paint.setColor(Color.parseColor("white"));
            // The dp size is converted to pixels once for the paint and again for measuring, so
            // drawing and measuring use the same pixel size.
            paint.setTextSize((float) (DensityUtil.dp2px(textSizeDp)));
            Point fontScope = getFontScope(text, (float) (DensityUtil.dp2px(textSizeDp)));
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int x = 0;
            // The baseline sits one pixel below a full line height so the whole glyph box fits
            // inside the bitmap; when the bitmap is not taller than that line height, the baseline
            // drops to 0.
            int y = fontScope.y;
            if (height > y) {
                y = y + 1;
            } else {
                y = 0;
            }
            if (align == ALIGN_LEFT) {
                // The left margin is half the text width: a text 200px wide starts at x=100.
                x = fontScope.x / 2;
            } else if (align == ALIGN_RIGHT) {
                // Right alignment leaves the same half-width margin on the right: width 1080 and
                // text 200 give x=1080-300=780, so the text ends at 980. Any other align value
                // keeps x at 0.
                x = (int) (((double) width) - (((double) fontScope.x) * 1.5d));
            }
            canvas.drawText(text, (float) x, (float) y, paint);
            canvas.save();
            canvas.restore();
            return createBitmap;
        }
        public final int getALIGN_LEFT() {
            return ALIGN_LEFT;
        }
        public final int getALIGN_RIGHT() {
            return ALIGN_RIGHT;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
