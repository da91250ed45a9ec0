package mvvm.library.base.ext.util;

import com.google.gson.Gson;

/**
 * Gson text of any object; null gives "null".
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object any) {
        return GSON.toJson(any);
    }
}
