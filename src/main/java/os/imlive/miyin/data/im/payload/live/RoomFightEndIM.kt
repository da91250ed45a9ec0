package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * @description ：PK结束
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightEndIM(
    /**
     * blueTeamFightMembers
     */
    @SerializedName("blueTeamFightMembers")
    var blueTeamFightMembers: MutableList<RoomFightScore> = mutableListOf(),
    @SerializedName("blueTeamTotal")
    var blueTeamTotal: Long = 0,
    @SerializedName("mvpName")
    var mvpName: String? = "",
    @SerializedName("popularName")
    var popularName: String? = "",
    /**
     * redTeamFightMembers
     */
    @SerializedName("redTeamFightMembers")
    var redTeamFightMembers: MutableList<RoomFightScore> = mutableListOf(),
    @SerializedName("redTeamTotal")
    var redTeamTotal: Long = 0,
    /**
     * sendRankMembers
     */
    @SerializedName("sendRankMembers")
    var sendRankMembers: MutableList<RoomFightScore> = mutableListOf(),
    @SerializedName("tips")
    var tips: String? = "",
    @SerializedName("winTeam")
    var winTeam: String? = RoomFightPart.NONE.name
) : Parcelable
