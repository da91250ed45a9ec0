package os.imlive.miyin.data.model;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class BarrageStyleKt {

    /**
     * 获取int数据
     * @param jsonObject jsonObject
     * @param key key
     * @param defalut default
     */
    public static final int getJsonIntDate(@NotNull final JSONObject jsonObject,@NotNull final String key,final int defalut)
            throws JSONException {
        // The default applies only when the key is missing. A key that is present but not readable
        // as an int throws JSONException instead.
        if (jsonObject.has(key)){
            return jsonObject.getInt(key);
        } else {
            return defalut;
        }
    }

    /**
     * 获取String数据
     * @param jsonObject jsonObject
     * @param key key
     * @param defalut default
     */
    public static final String getJsonStringDate(@NotNull final JSONObject jsonObject,
                                                 @NotNull final String key,@NotNull final String  defalut) throws JSONException {
        // Same rule as getJsonIntDate: only a missing key yields the default.
        if (jsonObject.has(key)){
            return jsonObject.getString(key);
        } else {
            return defalut;
        }
    }
}
