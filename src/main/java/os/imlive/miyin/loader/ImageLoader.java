/*
 * Wraps Glide behind static helpers that put an image from a URL, a resource id or any Glide model
 * into an ImageView, or hand it back as a Bitmap. Images can be circle-cropped, given rounded
 * corners or made grayscale. Every String-URL method trims the string, passes it through
 * ImageHostChanger, and then drops the request if checkVaild fails or the result is empty. Most
 * methods then build fresh RequestOptions with automatic disk caching and add placeholder or error
 * drawables when an id is given. Most of them also request a cross-fade before Glide loads into
 * the target.
 */
package os.imlive.miyin.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.util.BlurUtil;
import os.imlive.miyin.util.DensityUtil;

import app.image.GrayscaleTransformation;
import app.image.ImageHostChanger;

public class ImageLoader {
    /**
     * Shared options using Glide's AUTOMATIC disk strategy, which lets Glide choose for each
     * source whether to cache the original data, the decoded result or neither.
     */
    public static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * Glide.with throws for a destroyed Activity, so that case returns false; any other context
     * passes as long as it is non-null.
     */
    public static boolean checkVaild(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed();
        } else {
            return context != null;
        }
    }

    /**
     * Same rule as the one-argument check, plus the target view must be non-null; a null context
     * fails through the non-Activity branch.
     */
    public static boolean checkVaild(Context context, View targetView) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && (null != targetView);
        } else {
            return (context != null) && (null != targetView);
        }
    }

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, null);
    }

    /**
     * One drawable id serves as both the placeholder shown while loading and the image shown on
     * failure; null leaves both unset.
     */
    public static void load(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer error) {
        // Trimming comes before the emptiness check, so a URL of only spaces is dropped, while
        // null goes through ImageHostChanger and is then rejected by TextUtils.isEmpty if it stays
        // null.
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);

        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.placeholder(error).error(error);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Takes any model Glide accepts and skips the trim and host rewrite; besides checkVaild it
     * also stops when the Activity is finishing, not only destroyed.
     */
    public static void load(Context context, Object res, ImageView imageView, @DrawableRes @RawRes Integer error) {
        if (!checkVaild(context, imageView) || res == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.placeholder(error).error(error);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        Glide.with(context)
                .load(res)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Differs from load only in that the error id sets the failure image alone, so nothing is
     * shown as a placeholder, and a finishing Activity skips the load.
     */
    public static void loadWithErrorPlaceholder(Context context,
                                                String url,
                                                ImageView imageView, @DrawableRes @RawRes Integer error) {

        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.error(error);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadCircle(Context context, @DrawableRes @RawRes Integer res, ImageView imageView) {
        loadCircle(context, res, imageView, null);
    }

    /**
     * circleCrop scales the center of the image into a circle; no disk strategy is set here, so
     * Glide's default applies, and the error id is used only as the placeholder.
     */
    public static void loadCircle(Context context, @DrawableRes @RawRes Integer res, ImageView imageView, @DrawableRes @RawRes Integer error) {
        if (!checkVaild(context, imageView) || res == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options = options.circleCrop();
        if (error != null) {
            options = options.placeholder(error);
        }
        Glide.with(context)
                .load(res)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        loadCircle(context, url, imageView, null);
    }

    /**
     * URL version of the circle load; as with the resource version, the error id becomes only the
     * placeholder, so a failed load shows no dedicated error image.
     */
    public static void loadCircle(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer error) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.placeholder(error);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Falls back to a 16 dp corner radius, which the full overload converts to pixels through
     * DensityUtil.dp2px.
     */
    public static void loadRect(Context context, String url, ImageView imageView) {
        loadRect(context, url, imageView, 16, null);
    }

    public static void loadRect(Context context, String url, ImageView imageView, int radius) {
        loadRect(context, url, imageView, radius, null);
    }

    /**
     * RoundedCorners rounds the image as decoded, with no center crop first and no cross-fade; the
     * error id sets only the failure image.
     */
    public static void loadRect(Context context, String url, ImageView imageView, int radius, @DrawableRes @RawRes Integer error) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(radius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.error(error);
        }

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    /**
     * Crops to fill the view first and then rounds, so the rounded corners lie on the cropped
     * edges; rounding before cropping would let the crop cut the corners away.
     */
    public static void loadRectWithCenterCrop(Context context, String url, ImageView imageView, int radius, @DrawableRes @RawRes Integer error) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // transform applies the two steps in the order given: CenterCrop, then RoundedCorners with
        // the radius in pixels, e.g. 8 dp becomes 16 px at density 2.
        options.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.error(error);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Uses the 16 dp default radius and passes 0 as the error id.
     */
    public static void loadRect(Context context, @DrawableRes @RawRes Integer res, ImageView imageView) {
        loadRect(context, res, imageView, 16, 0);
    }

    public static void loadRect(Context context, @DrawableRes @RawRes Integer res, ImageView imageView, int radius) {
        loadRect(context, res, imageView, radius, null);

    }

    /**
     * Resource-id version; unlike the URL loadRect it always center-crops before rounding and uses
     * the error id only as the placeholder.
     */
    public static void loadRect(Context context, @DrawableRes @RawRes Integer res, ImageView imageView, int radius, @DrawableRes @RawRes Integer error) {
        if (!checkVaild(context, imageView) || res == null) {
            return;
        }
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.placeholder(error);
        }
        Glide.with(context)
                .load(res)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Loads with automatic disk caching and a cross-fade but sets neither a placeholder nor an
     * error drawable.
     */
    public static void loadNoPlace(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer error) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * asGif makes Glide decode the resource as an animated GIF drawable; options are set on the
     * request builder directly instead of through RequestOptions.
     */
    public static void loadGift(Context context,
                                @DrawableRes @RawRes Integer id,
                                ImageView imageView) {
        if (!checkVaild(context, imageView) || id == null) {
            return;
        }
        Glide.with(context)
                .asGif()
                .load(id)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * Uses the wasabeef GrayscaleTransformation written out in full, since the imported app.image
     * class has the same simple name.
     */
    public static void loadBlackWhite(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer error) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.placeholder(error).error(error);
        }
        Glide.with(context)
                .load(url)
                .apply(options.transform(new jp.wasabeef.glide.transformations.GrayscaleTransformation()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Applies only the imported app.image GrayscaleTransformation; no circle crop is set in this
     * method.
     */
    public static void loadCircleBlackWhite(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer error) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (error != null) {
            // The placeholder comes from error, but a failed load shows
            // R.drawable.comm_head_round, and both are set only when error is non-null.
            options = options.placeholder(error).error(R.drawable.comm_head_round);
        }
        options = options.transforms(new GrayscaleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * RoundedCornersTransformation rounds only the corners chosen by type; radius goes in as raw
     * pixels with a margin of 0 and is not converted from dp here.
     */
    public static void loadCorners(Context context,
                                   Object url,
                                   ImageView target,
                                   RoundedCornersTransformation.CornerType type,
                                   int radius,
                                   @DrawableRes @RawRes Integer error
    ) {
        if (!checkVaild(context, target) || url == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (error != null) {
            options = options.placeholder(error).error(error);
        }
        Glide.with(context)
                .load(url)
                .apply(options.transform(new RoundedCornersTransformation(radius, 0, type)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }


    /*------------------------------Bitmap start-------------------------------*/
    public interface OnBitmapLoadListener {
        /**
         * Receives the decoded bitmap; SimpleTarget's default failure handling does nothing, so
         * this is not called when the load fails.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Only the context is checked because no view is involved; a SimpleTarget built without a size
     * asks Glide for the image at its original dimensions.
     */
    public static void loadBitmap(Context context, String url, OnBitmapLoadListener listener) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context) || TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onBitmapLoaded(resource);
                        }
                    }
                });
    }


    /**
     * Glide is bound to the application context, so the request is not tied to the Activity's
     * lifecycle, although validity is still checked against the context passed in.
     */
    public static void loadBitmapforUrl(final Context context, String url, AppCompatImageView imageView) {
        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(context, imageView) || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The decoded bitmap goes through BlurUtil.fastblur with 19 before
                        // display; a null result leaves the view unchanged.
                        Bitmap bitmap = BlurUtil.fastblur(context, resource, 19);
                        if (bitmap != null && imageView != null)
                            imageView.setImageBitmap(bitmap);
                    }
                });
    }

    //================================================================================
    //CacheManager
    //================================================================================
    public static void onLowMemory(Context context) {
        // Forwards the system low-memory signal to Glide's shared instance so it can clear its
        // memory caches.
        Glide.get(context).onLowMemory();
    }

    public static void onTrimMemory(Context context, int level) {
        // Passes the trim level through unchanged; Glide decides from it how much of its memory
        // and bitmap caches to release.
        Glide.get(context).onTrimMemory(level);
    }


    /**
     * The validity check uses the application instance, not an Activity, so only a null view or
     * empty URL stops it; the view shows comm_head at once, then the center-cropped, rounded image
     * arrives and the view is resized so its longer side equals max_width_height, keeping the
     * aspect ratio.
     */
    public static void setImageWithWithRadiusReSize(String url, AppCompatImageView view, int radius, final int max_width_height) {

        url = (url == null ? url : url.trim());
        url = ImageHostChanger.changeImageHost(url);
        if (!checkVaild(FloatingApplication.getInstance(), view) || TextUtils.isEmpty(url)) {
            return;
        }

        view.setImageResource(R.drawable.comm_head);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.comm_head)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radius)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        final AppCompatImageView img = view;
         Glide.with(FloatingApplication.getInstance())
                                .load(url)
                                .apply(options)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // Sizes come from the drawable as Glide delivers it after
                                        // the transformations; the multiplication runs before the
                                        // integer division, so precision is kept before
                                        // truncation.
                                        int imgSize = max_width_height;
                                        int imgHeight = resource.getIntrinsicHeight();
                                        int imgWidth = resource.getIntrinsicWidth();
                                        // Square image: both sides get the maximum, e.g. 300 x
                                        // 300.
                                        if (imgHeight == imgWidth){
                                            ViewGroup.LayoutParams lp = img.getLayoutParams();
                                            lp.width = lp.height =  imgSize;
                                            img.setLayoutParams(lp);
                                        }else if (imgHeight > imgWidth){
                                            ViewGroup.LayoutParams lp = img.getLayoutParams();
                                            lp.width = imgSize * imgWidth / imgHeight;
                                            lp.height = imgSize;
                                            img.setLayoutParams(lp);
                                        }else {
                                            ViewGroup.LayoutParams lp = img.getLayoutParams();
                                            // Wide image: both sides first get the maximum, then
                                            // height is replaced, e.g. 400 wide and 200 high gives
                                            // width 300 and height 300 * 200 / 400 = 150.
                                            lp.width = lp.height =  imgSize;
                                            lp.height = imgSize * imgHeight / imgWidth ;
                                            img.setLayoutParams(lp);
                                        }
                                        img.setImageDrawable(resource);

                                    }
                                });
    }

}
