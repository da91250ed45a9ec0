package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * IM payload telling a union room it is banned.
 */
public class ULiveBan {

    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

}
