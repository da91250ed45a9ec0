/*
 * Holds a PK rush countdown in seconds and its text, readable by Gson and passable as a
 * Parcelable.
 */
package os.imlive.miyin.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PKRushIM(
    @SerializedName("rushRemainSecond")
    var rushRemainSecond: Int = 0,
    @SerializedName("text")
    var text: String? = ""
) : Parcelable
