/*
 * Builds Html.ImageGetter instances that load inline images with Glide and show them at a height
 * of 14 dp, with the width taken from the image's aspect ratio. The TextView and Context are held
 * weakly, so a loaded image is dropped from display if the view is already gone. Each getDrawable
 * call returns an empty URLDrawable at once. The Glide callback later gives it a scaled bitmap and
 * bounds, then resets the text so layout picks them up. deinit frees the bitmap of the most
 * recently created drawable.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class ImageGetterUtils {

    public static MyImageGetter getImageGetter(Context context, TextView textView) {
        return new MyImageGetter(context,textView);
    }

    /**
     * 自定义Html图片大小
     */
    public static class MyImageGetter implements Html.ImageGetter {
        public final WeakReference<TextView> textView;
        public final WeakReference<Context> context;
        public URLDrawable urlDrawable = null;

        public MyImageGetter(Context context, TextView textView) {
            this.textView = new WeakReference<>(textView);
            this.context = new WeakReference<>(context);
        }

        @Override
        public Drawable getDrawable(String source) {

            final URLDrawable drawable = new URLDrawable();
            // Each call overwrites this field, so it only ever refers to the last drawable handed
            // out, and deinit reaches no earlier one.
            urlDrawable = drawable;
            // 获取图片
            if (context.get() != null) {
                Glide.with(context.get())
                        .asBitmap()
                        .load(source)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap is scaled with dp2px, while the bounds below use
                                // dp2px2. Their results set the pixel sizes of the drawn image and
                                // of its reserved box.
                                drawable.bitmap = changeBitmapSize(bitmap);
                                float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
                                int realHeight = DensityUtil.dp2px2(14);
                                // For a 300x100 image the ratio is 3, so if dp2px2(14) gave 42,
                                // the bounds would be 126x42, with the width truncated to an int.
                                int realWidth = (int) (realHeight*ratio);
                                drawable.setBounds(0, 0, realWidth, realHeight);
                                TextView textView1 = textView.get();
                                if (textView1 != null) {
                                    textView1.invalidate();
                                    textView1.setText(textView1.getText());
                                }
                            }
                        });
            }

            return urlDrawable;
        }

        // 高宽按照比例缩放
        private Bitmap changeBitmapSize(Bitmap bitmap) {
            float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
            float desHeight = DensityUtil.dp2px(14);
            // 用图片宽度还是高度看具体情况再做决定
            float desWidth = (int) (desHeight * ratio);
            float scaleX = desWidth / (float) bitmap.getWidth();
            float scaleY = desHeight / (float) bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int width = bitmapNew.getWidth();
            int height = bitmapNew.getHeight();
            return bitmapNew;
        }

        /**
         * Acts only when the last drawable still holds an unrecycled bitmap. After this it draws
         * nothing, and a second call does nothing.
         */
        public void deinit() {
            if (urlDrawable != null && urlDrawable.bitmap != null && !urlDrawable.bitmap.isRecycled()) {
                urlDrawable.bitmap.recycle();
                urlDrawable.bitmap = null;
                urlDrawable = null;
            }
        }

        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                // 绘制图片
                if (bitmap != null) {
                    // The bitmap is drawn at the canvas origin, which the bounds set in
                    // onResourceReady place at the image's spot in the text.
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
