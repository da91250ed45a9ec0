package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Short entry points of the image module, as the callers name them; each one loads through
 * GlideLoader.
 */
public class l_2 {

    /** 加载图片 (网络地址或本地文件) */
    public static void o(Context context, String url, ImageView imageView) {
        GlideLoader.loadImage(context, url, imageView);
    }

    /** 加载图片, 动图 webp 照常播放 */
    public static void q(Context context, String url, ImageView imageView) {
        GlideLoader.loadWebp(context, url, imageView);
    }

    /** 加载资源图片 */
    public static void y(Context context, int resId, ImageView imageView) {
        GlideLoader.loadResourceId(context, resId, imageView);
    }

    /** 加载图片, 以当前图片作占位 */
    public static void k(Context context, String url, ImageView imageView) {
        GlideLoader.loadKeepPlaceholder(context, url, imageView);
    }

    /** 加载图片, 资源图片作占位和错误图 */
    public static void r(Context context, String url, ImageView imageView, int resId) {
        if (!GlideLoader.isViewAlive(context, imageView)) {
            return;
        }
        Glide.with(context.getApplicationContext())
                .load(ImageHostChanger.changeImageHost(url != null ? url.trim() : null))
                .placeholder(resId)
                .error(resId)
                .into(imageView);
    }

    /** 按宽高缩放加载 */
    public static void j(Context context, String url, int width, int height, ImageView imageView) {
        GlideLoader.loadImageResized(context, url, width, height, imageView, false);
    }

    /** 缩略图加载 */
    public static void w(Context context, String url, ImageView imageView) {
        GlideLoader.loadThumbnail(context, url, imageView);
    }
}
