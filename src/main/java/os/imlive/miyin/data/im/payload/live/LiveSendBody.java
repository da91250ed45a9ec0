/*
 * Wraps an outgoing message as a body string plus a target id, both set through the constructor.
 */
package os.imlive.miyin.data.im.payload.live;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LiveSendBody {

    @SerializedName("body")
    public String mBody;
    @SerializedName("targetUuid")
    public String targetUuid;

    public LiveSendBody(String body, String targetUuid) {
        mBody = body;
        this.targetUuid = targetUuid;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /**
     * Serializes the object with a fresh Gson instance, so ("hi","42") gives
     * {"body":"hi","targetUuid":"42"}. Null fields are left out under Gson's defaults.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
