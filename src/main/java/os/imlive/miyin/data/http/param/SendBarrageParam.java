/*
 * Holds a barrage body, a live id and a type. The type field is declared below the constructor,
 * but Gson still serializes it under "type".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendBarrageParam {
    @SerializedName("body")
    public String body;
    @SerializedName("lid")
    public long mLid;

    public SendBarrageParam(String body, long lid, String type) {
        this.body = body;
        this.mLid = lid;
        this.type = type;
    }

    @SerializedName("type")
    public String type;
}
