/*
 * Carries three strings as final fields with getters only, so an instance cannot change after
 * construction.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WechatUserListParam {

    @SerializedName("code")
    public final String code;
    @SerializedName("appId")
    public final String appId;
    @SerializedName("inviteRedpackCode")
    public final String inviteRedpackCode;
	
	public WechatUserListParam() {
		// Passes null for all three fields, giving an instance with no values set.
		this(null,null,null);
	}

	public WechatUserListParam(String code, String appId, String inviteRedpackCode) {
		this.code = code;
		this.appId = appId;
		this.inviteRedpackCode = inviteRedpackCode;
	}

	/**
	 * Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with null.
	 */
	public WechatUserListParam(String code, String appId, String inviteRedpackCode, int mask,
			DefaultConstructorMarker marker) {
		// Bits 1, 2 and 4 replace code, appId and inviteRedpackCode with null; mask 5, for
		// example, keeps only appId.
		this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : appId,
				(mask & 4) != 0 ? null : inviteRedpackCode);
	}

    public final String getAppId() {
        return this.appId;
    }


    public final String getCode() {
        return this.code;
    }

    public final String getInviteRedpackCode() {
        return this.inviteRedpackCode;
    }
}
