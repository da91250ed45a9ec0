package os.imlive.miyin.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 置灰: draws a view (usually a window's decor view) in grey, as on days of mourning.
 */
public class GrayManager {

    private static final GrayManager INSTANCE = new GrayManager();

    public static GrayManager getInstance() {
        return INSTANCE;
    }

    public void setLayerGrayType(View view) {
        if (view == null) {
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
