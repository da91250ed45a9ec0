package app.callback;

import android.graphics.Bitmap;

/**
 * @brief 采集自定义回调
 */
public interface BitmapListener {
    // 实时Bitmap回调
    void onBitmap(Bitmap btimap);
}
