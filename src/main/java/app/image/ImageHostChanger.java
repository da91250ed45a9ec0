package app.image;

import android.util.Log;

public final class ImageHostChanger {
    public static final String changeImageHost(String source) {
        Log.e("ChangeHost", "before change image host : " + source);
        String imageHostDefault = "";
        if (source == null || source.length() == 0) {
            imageHostDefault = "";
        } else {
            imageHostDefault = m.g0.n_2.p(source, "oldimagehost666", "newimagehost888",
                    true);
        }
        String result = imageHostDefault;
        Log.e("ChangeHost", " after change image host : " + imageHostDefault);
        return result;

    }
}
