/*
 * Holds a parcelable, editable item that can also carry a LocalMedia and an edit flag besides its
 * content fields.
 */
package os.imlive.miyin.ui.dynamic.entity

import android.os.Parcelable
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.parcelize.Parcelize

@Parcelize
data class SayHi(
    var content: String = "",
    var index: Int = 0,
    var type: SayHiType,
    var time: Long = 0,
    val id: Long = 0,
    var local: LocalMedia?=null,
    var editMode: Boolean = false
) : Parcelable {
    /**
     * Copies only content, index, type and time; id, local and editMode are dropped.
     */
    fun toRemote(): SayHiRemote {
        return SayHiRemote(content, index, type, time)
    }
}
