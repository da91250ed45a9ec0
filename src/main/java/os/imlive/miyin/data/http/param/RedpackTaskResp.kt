/*
 * Gson-mapped response with a followed user id, room id and password-send flag, defaulting to zero
 * or false.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class RedpackTaskResp(
    @SerializedName("followUid")
    var followUid: Long = 0,
    @SerializedName("followUnRoomId")
    var followUnRoomId: Long = 0,
    @SerializedName("passwordSend")
    var passwordSend: Boolean = false,
)
