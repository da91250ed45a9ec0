/*
 * Pairs a template name with its numeric type; Gson can read it and it can be parcelled.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomTemplate(
    @SerializedName("templateName")
    var templateName: String?,
    @SerializedName("templateType")
    var templateType: Int
) : Parcelable
