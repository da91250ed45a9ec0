/*
 * Holds the accessToken and token strings for one-click login; both are final and set only through
 * a constructor. The no-argument constructor passes mask 3, binary 11, to the mask constructor, so
 * both bits are set and both fields end up null; mask 1 alone would null the access token and keep
 * the token.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Description: 一键登录 传递给后台的手机和字符串
 */
public final class OneClickListParam {

    @SerializedName(value = "accessToken")
    public final String accessToken;

    @SerializedName(value = "token")
    public final String token;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getToken() {
        return this.token;
    }

    public OneClickListParam(String accessToken, String token) {
        this.accessToken = accessToken;
        this.token = token;
    }

    // Default-argument constructor: each set bit in mask replaces that argument with null
    public OneClickListParam(String accessToken, String token, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : token);
    }

    public OneClickListParam() {
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

}
