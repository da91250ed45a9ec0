/*
 * Request body carrying a room id, serialized by Gson under the name unRoomId.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomFightPrepareParam(
    @SerializedName("unRoomId")
    var unRoomId: Long
)
