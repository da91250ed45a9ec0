/*
 * Holds what Gson reads from a blind-box result: names and image links of the gift plus its value.
 * The getters only return fields, and Serializable lets the object be put in an Intent or Bundle
 * as is.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Result of opening a blind box: the gift won.
 */
public class LiveBlindBoxResult implements Serializable {

    @SerializedName("giftName")
    public String giftName;
    @SerializedName("giftUrl")
    public String giftUrl;
    @SerializedName("url")
    public String url;
    /**
     * value arrives as a String, not a number, so any arithmetic on it needs parsing first.
     */
    @SerializedName("value")
    public String value;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

}
