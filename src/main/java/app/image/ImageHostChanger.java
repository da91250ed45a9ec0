/*
 * Rewrites image URLs by replacing one fixed host string with another, logging the value before
 * and after.
 */
package app.image;

import android.util.Log;

public final class ImageHostChanger {
    public static final String changeImageHost(String source) {
        Log.e("ChangeHost", "before change image host : " + source);
        String imageHostDefault = "";
        if (source == null || source.length() == 0) {
            imageHostDefault = "";
        } else {
            // The replacement ignores case and covers every occurrence. Null or empty input yields
            // an empty string.
            imageHostDefault = kotlin.text.StringsKt.replace(source, "oldimagehost666", "newimagehost888",
                    true);
        }
        String result = imageHostDefault;
        Log.e("ChangeHost", " after change image host : " + imageHostDefault);
        return result;

    }
}
