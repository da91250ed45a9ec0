/*
 * Keeps the four fields SayHi.toRemote copies; time alone is read-only here.
 */
package os.imlive.miyin.ui.dynamic.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SayHiRemote(
    var content: String = "",
    var index: Int = 0,
    var type: SayHiType,
    val time: Long = 0,
) : Parcelable
