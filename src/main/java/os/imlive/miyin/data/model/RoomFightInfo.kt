/*
 * Carries a team fight's blue and red scores, its remaining time and the optional MVP and popular
 * users; it can be parcelled or serialized.
 */
package os.imlive.miyin.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class RoomFightInfo(
    val blueTeamScore: Long,
    val redTeamScore: Long,
    val remainTime: Int,
    val mvpUser: UserBase?,
    val popularUser: UserBase?
) : Parcelable, Serializable
