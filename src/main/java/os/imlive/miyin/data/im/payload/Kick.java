/*
 * Holds the clientId string that Gson binds from a kick message's "clientId" key.
 */
package os.imlive.miyin.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class Kick {
    @SerializedName("clientId")
    public String mClientId;

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }
}
