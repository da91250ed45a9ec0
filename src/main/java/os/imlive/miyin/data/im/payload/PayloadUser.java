/*
 * Carries a user's avatar, headwear image URL and numeric id, mapped by Gson to the JSON keys
 * named in each annotation.
 */
package os.imlive.miyin.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class PayloadUser {

    @SerializedName("head")
    public String head;

    @SerializedName("headwearUrl")
    public String headwearUrl;


    /**
     * When the JSON has no uid key, Gson leaves this field at 0.
     */
    @SerializedName("uid")
    public long uid;

    public String getHead() {
        return head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
