// Stand-in for BigImageViewer's Fresco module (com.github.piasy.biv.view.FrescoImageViewFactory): the view factory for
// animated images (GIF / animated WebP); here an ImageView showing the image decoded by the platform.
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;

public class FrescoImageViewFactory extends ImageViewFactory {

    @Override
    public boolean isAnimatedContent(int imageType) {
        return imageType == ImageInfoExtractor.TYPE_GIF || imageType == ImageInfoExtractor.TYPE_ANIMATED_WEBP;
    }

    @Override
    protected View createAnimatedImageView(Context context, int imageType, int initScaleType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    public void loadAnimatedContent(View view, int imageType, File imageFile) {
        if (view instanceof ImageView) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }
}
