/*
 * Gson model pairing a left and a right user id with a relation id and an optional name for each
 * side.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class RoomDatingRelationSelect(
    @SerializedName("relationId")
    var relationId: Long,
    @SerializedName("leftRelationName")
    var leftRelationName: String?,
    @SerializedName("rightRelationName")
    var rightRelationName: String?,
    @SerializedName("leftUid")
    var leftUid: Long,
    @SerializedName("rightUid")
    var rightUid: Long
)
