/*
 * Supplies inline images for Html.fromHtml text shown in one TextView. Each image is scaled to a
 * fixed height while keeping its aspect ratio. getDrawable returns an empty placeholder at once,
 * and ImageLoader fills it later. Setting the same text again makes the TextView lay out and draw
 * the new bounds.
 */
package os.imlive.miyin.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.loader.ImageLoader;

public class HtmlImageGetter implements Html.ImageGetter {

    public static final String TAG = "HtmlImageGetter";

    public TextView mTextView;
    public int mTagHeight;

    public HtmlImageGetter(TextView textView,int height) {
        this.mTextView = textView;
        this.mTagHeight = height;
    }

    @Override
    public Drawable getDrawable(String url) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        ImageLoader.loadBitmap(FloatingApplication.getInstance(), url, bitmap -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Multiplying before dividing keeps integer precision: with mTagHeight 40 and a
            // 200x100 bitmap, realWidth is 40*200/100 = 80.
            int realWidth = mTagHeight * width / height;

            urlDrawable.setBounds(0,0,realWidth, mTagHeight);

            // Returns null if createBitmap throws, leaving the placeholder with no bitmap to draw.
            Bitmap resizeBitmap = resizeBitmap(bitmap, realWidth, mTagHeight);

            urlDrawable.setBitmap(resizeBitmap);
            mTextView.invalidate();
            mTextView.setText(mTextView.getText());

        });
        return urlDrawable;
    }



    public class UrlDrawable extends BitmapDrawable {

        public Bitmap mBitmap;

        /**
         * Only the outer class can create these, so each one comes from getDrawable.
         */
        private UrlDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

    }

    private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For a 200x100 bitmap resized to 80x40, both scale factors are 0.4.
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        return newBitmap;
    }

}
