package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account safety check; type names the check (1 account safety, 2 real name).
 */
public class AuthSafeParam {

    @SerializedName("type")
    public int type;

    public AuthSafeParam(int type) {
        this.type = type;
    }

}
