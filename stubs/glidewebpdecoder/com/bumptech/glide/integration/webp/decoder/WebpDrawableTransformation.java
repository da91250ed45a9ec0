// Stand-in for GlideWebpDecoder (com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation): applies a
// bitmap transformation (e.g. CenterCrop) to a WebpDrawable's frame.
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {

    private final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @NonNull
    @Override
    public Resource<WebpDrawable> transform(@NonNull Context context, @NonNull Resource<WebpDrawable> resource,
                                            int outWidth, int outHeight) {
        WebpDrawable drawable = resource.get();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Resource<Bitmap> frame = BitmapResource.obtain(drawable.getFirstFrame(), pool);
        if (frame == null) return resource;
        Resource<Bitmap> transformed = wrapped.transform(context, frame, outWidth, outHeight);
        if (transformed.equals(frame)) return resource;
        // In this stub the transformed bitmap goes into a new one-frame WebpDrawable.
        // GlideWebpDecoder instead passes the transformation to the drawable, which applies it to
        // every frame, and returns the same resource.
        final WebpDrawable result = new WebpDrawable(context.getResources(), transformed.get());
        return new Resource<WebpDrawable>() {
            @NonNull
            @Override
            public Class<WebpDrawable> getResourceClass() {
                return WebpDrawable.class;
            }

            @NonNull
            @Override
            public WebpDrawable get() {
                return result;
            }

            @Override
            public int getSize() {
                return Util.getBitmapByteSize(result.getBitmap());
            }

            @Override
            public void recycle() {
                transformed.recycle();
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation && wrapped.equals(((WebpDrawableTransformation) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }
}
