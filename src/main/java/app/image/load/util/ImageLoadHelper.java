/*
 * Static forwarders that pass the context, URL and target view unchanged to GlideLoader's methods
 * of the same name.
 */
package app.image.load.util;

import android.content.Context;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.GlideLoader;

public class ImageLoadHelper {

    public static void loadCircleAvatar(Context context, String url, CircleImageView imageView) {
        GlideLoader.loadCircleAvatar(context, url, imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView) {
        GlideLoader.loadWithPlaceholder(context, url, imageView);
    }
}
