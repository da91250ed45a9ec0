/*
 * Draws an image span's drawable 2dp below the line bottom. With baseline alignment, it is raised
 * by the font descent when the text holds any letter or digit.
 */
package os.imlive.miyin.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class StickerSpan extends ImageSpan {

    public StickerSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
//        计算y方向的位移
        int transY = bottom - b.getBounds().bottom + DensityUtil.dp2px(2);
        // The whole text passed in is scanned, not just start to end. Example: bottom 60 and
        // drawable bottom 40, with 2dp as 6px, give 26; a descent of 8 moves the drawable up to
        // 18.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            int lenght = text.length();
            for (int i = 0; i < lenght; i++) {
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    transY -= paint.getFontMetricsInt().descent;
                    break;
                }
            }
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
