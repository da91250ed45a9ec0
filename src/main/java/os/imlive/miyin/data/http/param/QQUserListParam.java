/*
 * Holds an access token, an appId and an inviteRedpackCode, all final and fixed at construction.
 * In the mask constructor, bit 1 covers accessToken, bit 2 appId and bit 4 inviteRedpackCode, with
 * null for the strings and 0 for the int. The no-argument constructor passes 7, binary 111, so all
 * three bits are set and the result is null, null and 0.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QQUserListParam {

  @SerializedName("access_token")
  public final String accessToken;

  @SerializedName("appId")
  public final String appId;

  @SerializedName("inviteRedpackCode")
  public final int inviteRedpackCode;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getAppId() {
    return this.appId;
  }

  public final int getInviteRedpackCode() {
    return this.inviteRedpackCode;
  }

  public QQUserListParam(String accessToken, String appId, int inviteRedpackCode) {
    this.accessToken = accessToken;
    this.appId = appId;
    this.inviteRedpackCode = inviteRedpackCode;
  }

  // Default-argument constructor: each set bit in mask replaces that argument with its default
  public QQUserListParam(String accessToken, String appId, int inviteRedpackCode, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : appId,
        (mask & 4) != 0 ? 0 : inviteRedpackCode);
  }

  public QQUserListParam() {
    this((String)null, (String)null, 0, 7, (DefaultConstructorMarker)null);
  }
}
