/*
 * Gathers token, code and phone fields that Gson serializes under the annotated key names. Every
 * field is mutable and starts with an empty or fixed default.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * The phoneNum property is sent under the key phoneNumber, and type starts at 1.
 */
data class LogoutParam(
    @SerializedName("accessToken")
    var accessToken: String = "",
    @SerializedName("QQToken")
    var QQToken: String = "",
    @SerializedName("appId")
    var appId: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("contryCode")
    var contryCode: String = "",
    @SerializedName("phoneNumber")
    var phoneNum: String = "",
    @SerializedName("smsCode")
    var smsCode: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("type")
    var type: Int = 1
)
