/*
 * Static helpers that load images into views through Glide, plus small bitmap and display
 * utilities. Most URL loaders follow one path: trim the URL, pass it through ImageHostChanger and
 * stop if isViewAlive rejects the context or view. They then build a Glide request, usually on the
 * application context with RGB_565 decoding and automatic disk caching. They differ mainly in
 * placeholders, transforms and thumbnails. loadImageResized and loadScaledBitmap first fetch a
 * bitmap to size the view, then either show it or hand the URL to loadImage or loadLiveBackground
 * for a second load that the cache can serve.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.ui.common.display.util.DisplayHelper;

import java.io.ByteArrayOutputStream;

import os.imlive.miyin.R;

public class GlideLoader {

    /**
     * Shared by the bitmap-target loaders, loadLiveBackground and loadObject; AUTOMATIC lets Glide
     * choose whether to keep source data or decoded results on disk, based on where the image came
     * from.
     */
    public static final RequestOptions defaultOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    // ========== 通用工具方法 ==========

    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        // Draws the source through a zero-saturation color matrix into a new ARGB_8888 bitmap of
        // the same size; the source bitmap is left unchanged.
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        return bmpGrayscale;
    }

    /**
     * dipToPx, getScreenHeight and bytesToBitmap only forward to toPx, screenHeight and
     * decodeBytes.
     */
    public static int dipToPx(float dipValue) {
        return toPx(dipValue);
    }

    public static int getScreenHeight() {
        return screenHeight();
    }

    public static Bitmap bytesToBitmap(byte[] bytes, BitmapFactory.Options options) {
        return decodeBytes(bytes, options);
    }

    public static int toPx(float dipValue) {
        // Density comes from the system resources, so no context is needed; adding 0.5 rounds
        // positive values, 7 dip at density 2.5 giving 17.5 + 0.5, cast to 18.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static boolean isViewAlive(Context context, View view) {
        // An Activity context must also be alive, because Glide.with rejects a destroyed Activity;
        // any other context only has to be non-null. A null view fails in both branches.
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed() && view != null;
        } else {
            return context != null && view != null;
        }
    }

    public static Bitmap decodeBytes(byte[] bytes, BitmapFactory.Options options) {
        // bytes must be non-null since its length is read; an array that cannot be decoded gives a
        // null bitmap.
        if (options == null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static int screenHeight() {
        // Height in pixels from the system display metrics, not from any window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // ========== 核心加載方法 ==========

    /**
     * 基础圖片加載
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Trimming happens before the host change, so surrounding spaces never reach
        // ImageHostChanger.
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        // A null or empty URL, a destroyed Activity or a null view ends the call with the view
        // untouched.
        if (!isViewAlive(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }

        // Binding to the application context keeps the request apart from any Activity lifecycle;
        // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for opaque images, while Glide keeps
        // ARGB_8888 for images with alpha.
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    public static void loadImageResized(final Context context, String url, final int maxWidth, final int maxHeight, final ImageView imageView, boolean persist) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }

        // Copied into a final local so the anonymous target can pass the processed URL on to
        // loadImage.
        final String finalUrl = url;
        // The bitmap fetched here mainly sizes the view; once the layout params change, loadImage
        // sets the visible image again.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(defaultOptions)
                .load(finalUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // If either limit is zero, no resizing happens and the fetched bitmap is
                        // shown directly.
                        if (maxWidth == 0 || maxHeight == 0) {
                            imageView.setImageBitmap(resource);
                            return;
                        }

                        float proportion = (float) resource.getWidth() / (float) resource.getHeight();
                        // Width follows the image ratio at the given height: a 400 x 300 image
                        // with maxHeight 150 gives 200 x 150. A wider result is cut to maxWidth,
                        // and the height then follows the ratio.
                        int targetWidth = (int) (maxHeight * proportion);
                        int targetHeight = maxHeight;
                        if (targetWidth > maxWidth) {
                            targetWidth = maxWidth;
                            targetHeight = (int) (maxWidth / proportion);
                        }

                        // getLayoutParams must be non-null, so the view has to sit in a layout
                        // before the bitmap arrives.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = targetHeight;
                        layoutParams.width = targetWidth;
                        imageView.setLayoutParams(layoutParams);

                        // Reloading through loadImage applies its RGB_565 request to the resized
                        // view, and the disk cache can serve the bytes already fetched.
                        loadImage(context, finalUrl, imageView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // loadImage returns at once on an empty URL, so after a failure the view
                        // keeps whatever it showed.
                        loadImage(context, "", imageView);
                    }
                });
    }

    /**
     * AppCompatImageView专用
     */
    public static void loadResizedCompat(Context context, String url, int maxWidth, int maxHeight, AppCompatImageView imageView) {
        // Only forwards to loadImageResized with persist set to false.
        loadImageResized(context, url, maxWidth, maxHeight, imageView, false);
    }

    /**
     * 頭像加載 - 圓形
     */
    public static void loadAvatar(final Context context, String url, final ImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        // Unlike loadImage, a null or empty URL is not filtered out here, so Glide can fall back
        // to the default head photo.
        if (!isViewAlive(context, imageView)) {
            return;
        }

        // CircleCrop clips the bitmap to a circle, and thumbnail(0.3f) first shows a copy at 30%
        // of the target size while the full image decodes.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.default_head_photo)
                .error(R.mipmap.default_head_photo)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .thumbnail(0.3f)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * CircleImageView專用加載
     */
    public static void loadCircleAvatar(final Context context, String url, CircleImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // No CircleCrop here, because CircleImageView draws its bitmap as a circle itself.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.default_head_photo)
                .error(R.mipmap.default_head_photo)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 直播背景圖加載
     */
    public static void loadLiveBackground(Context context, String url, ImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // defaultOptions is applied first, then RGB_565 decoding and the live-background image for
        // both loading and error.
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(defaultOptions)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.mipmap.default_live_bg)
                .placeholder(R.mipmap.default_live_bg)
                .into(imageView);
    }

    /**
     * 加載並自動縮放
     */
    public static void loadScaledBitmap(final Context context, final String url, final ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .apply(defaultOptions)
                .format(DecodeFormat.PREFER_RGB_565)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                        int picHeight = resource.getHeight();
                        int picWidth = resource.getWidth();
                        // rate is height over width, so a 300 x 600 image gives 2.0.
                        float rate = (float) picHeight / picWidth;

                        int screenWidth = DisplayHelper.getScreenWidth(context);
                        // On a 1080 px screen at density 3, 20 dip is 60 px and availableWidth is
                        // 1020, so the 0.6 factor below gives a width of 612.
                        int availableWidth = screenWidth - dipToPx(20f);

                        Bitmap scaledResource = null;

                        // A portrait taller than 5:3, such as 300 x 600 (600 > 500), gets a fixed
                        // 612 x 1020 box and shows this bitmap; a milder portrait such as 300 x
                        // 400 gets 612 x 816 from rate and is reloaded through loadLiveBackground.
                        if (picHeight > picWidth) {
                            if (picHeight > picWidth * (5f / 3f)) {
                                layoutParams.width = (int) (availableWidth * 0.6f);
                                layoutParams.height = (int) (layoutParams.width * (5f / 3f));
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource);
                            } else {
                                layoutParams.width = (int) (availableWidth * 0.6f);
                                layoutParams.height = (int) (layoutParams.width * rate);
                                loadLiveBackground(context, url, imageView);
                            }
                        } else if (picHeight < picWidth) {
                            // A landscape wider than 5:3, such as 600 x 300, gets width 612 and
                            // height 408 and shows this bitmap; a milder one such as 400 x 300
                            // gets 612 x 459 from rate 0.75.
                            if (picWidth > picHeight * (5f / 3f)) {
                                layoutParams.height = (int) (availableWidth * 0.4f);
                                layoutParams.width = (int) (availableWidth * 0.6f);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource);
                            } else {
                                layoutParams.width = (int) (availableWidth * 0.6f);
                                layoutParams.height = (int) (layoutParams.width * rate);
                                loadLiveBackground(context, url, imageView);
                            }
                        } else {
                            // A square image has rate 1, so both sides become 0.6 of the full
                            // screen width without the 20 dip margin: 648 on a 1080 px screen.
                            layoutParams.height = (int) (DisplayHelper.getScreenWidth(context) * 0.6f);
                            layoutParams.width = (int) (layoutParams.height / rate);
                            loadLiveBackground(context, url, imageView);
                        }

                        // 圖片過大時以一半採樣重新解碼
                        if (picHeight > getScreenHeight() * 3 || picWidth > DisplayHelper.getScreenWidth(context) * 3) {
                            // Too large means more than three times the screen height or width.
                            // The bitmap goes through JPEG at quality 100 so BitmapFactory can
                            // apply inSampleSize 2, halving each side (6000 x 3000 becomes 3000 x
                            // 1500). JPEG drops alpha, and the result replaces whatever the
                            // branches above put in the view.
                            BitmapFactory.Options options1 = new BitmapFactory.Options();
                            options1.inSampleSize = 2;
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            scaledResource = bytesToBitmap(out.toByteArray(), options1);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(scaledResource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加載縮略圖
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }

        // Same request as loadImage, with a 30% thumbnail shown first.
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 圓角圖片加載
     */
    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int cornerRadius) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // RoundedCorners takes its radius in pixels, so a dip radius needs toPx first; placeholder
        // and error both use the live-background image.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.default_live_bg)
                .error(R.mipmap.default_live_bg)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .thumbnail(0.3f)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 帶佔位圖的圖片加載
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // Differs from loadThumbnail by skipping the empty-URL check and by showing the
        // live-background image while loading and on failure.
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .error(R.mipmap.default_live_bg)
                .placeholder(R.mipmap.default_live_bg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 帶自定義佔位圖的加載
     */
    public static void loadWithResPlaceholder(Context context, String url, AppCompatImageView imageView, int resId) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // resId serves as both placeholder and error image; otherwise the request matches
        // loadWithPlaceholder.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(resId)
                .error(resId)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * SimpleDraweeView專用加載
     */
    public static void loadDrawee(Context context, String url, SimpleDraweeView imageView) {
        // SimpleDraweeView is an ImageView subclass, so Glide draws into it directly through
        // loadWebp.
        loadWebp(context, url, imageView);
    }

    /**
     * 以控件當前圖片作為佔位圖加載
     */
    public static void loadKeepPlaceholder(Context context, String url, ImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // Captured before the new request starts, so the old image stays on screen while the new
        // one loads; a view with no drawable gets no placeholder.
        Drawable drawable = imageView.getDrawable();

        // centerCrop is added to the shared options and crops the result to the view's bounds.
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .centerCrop()
                .placeholder(drawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加載圖片，以資源圖片作為佔位圖和錯誤圖
     */
    public static void loadResPlaceholderCenter(Context context, String url, AppCompatImageView imageView, int resId) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // Same as loadWithResPlaceholder, but with no crop, so the view's scale type decides the
        // fit.
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .error(resId)
                .placeholder(resId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * Webp加載
     */
    public static void loadWebp(Context context, String url, final ImageView imageView) {
        url = url != null ? url.trim() : null;
        url = ImageHostChanger.changeImageHost(url);

        if (!isViewAlive(context, imageView)) {
            return;
        }

        // optionalTransform applies the CenterCrop only when the result is a WebpDrawable, and
        // FRAME_CACHE_STRATEGY AUTO leaves the frame caching to the WebP integration; Glide.with
        // takes the given context, so the load follows that context's lifecycle.
        Glide.with(context)
                .load(url)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 預加載圖片
     */
    public static void preloadImage(Context context, String url, AppCompatImageView imageView) {
        // 預加載
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .error(R.mipmap.default_head_photo)
                .placeholder(R.mipmap.default_head_photo)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();

        // 實際加載
        Glide.with(context.getApplicationContext())
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.3f)
                .error(R.mipmap.default_head_photo)
                .placeholder(R.mipmap.default_head_photo)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    /**
     * 灰度圖片加載
     */
    public static void loadGrayscale(final Context context, String url, final ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(defaultOptions)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The view gets a new grayscale copy, not the bitmap Glide manages, so it
                        // stays valid after the request is cleared.
                        imageView.setImageBitmap(toGrayscale(resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 資源ID加載
     */
    public static void loadResourceId(Context context, int resourceId, ImageView imageView) {
        if (!isViewAlive(context, imageView)) {
            return;
        }
        // Resource ids skip the URL trimming and host change; Glide.with follows the given
        // context's lifecycle.
        Glide.with(context).load(resourceId).into(imageView);
    }

    /**
     * 通用對象加載
     */
    public static void loadObject(Context context, Object model, ImageView imageView) {
        if (!isViewAlive(context, imageView)) {
            return;
        }
        // model can be any type Glide has a loader for, such as a String, Uri, File or resource
        // id; it bypasses ImageHostChanger and gets defaultOptions plus a 500 ms cross-fade.
        Glide.with(context)
                .load(model)
                .apply(defaultOptions)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }
}
