/*
 * Gson-serialized body for starting a fight: the red and blue team member lists as uid wrappers,
 * plus duration and unRoomId.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class FightStartParam(
    @SerializedName("blueTeamMembers")
    var blueTeamMembers:List<FightStartChildParam>,
    @SerializedName("redTeamMembers")
    var redTeamMembers:List<FightStartChildParam>,
    @SerializedName("duration")
    var duration:Long,
    @SerializedName("unRoomId")
    var unRoomId:Long
)
