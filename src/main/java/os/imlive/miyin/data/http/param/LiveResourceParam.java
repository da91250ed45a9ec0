/*
 * Wraps one userType integer, sent under the JSON key userType.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveResourceParam {
    @SerializedName("userType")
    public int userType;

    public LiveResourceParam(int userType) {
        this.userType = userType;
    }
}
