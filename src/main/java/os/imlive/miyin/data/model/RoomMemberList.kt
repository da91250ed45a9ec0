/*
 * Holds a room's member list with the current and maximum counts; roomUserList defaults to null,
 * so callers must handle a missing list.
 */
package os.imlive.miyin.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomMemberList(
    @SerializedName("currentAmount")
    val currentAmount: Int = 0,
    @SerializedName("maxAmount")
    val maxAmount: Int = 0,
    @SerializedName("roomUserList")
    val roomUserList: List<RoomMemberInfo>? = null
) : Serializable
