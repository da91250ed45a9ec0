/*
 * Carries one cooperation award entry (icon URL, prize description, task level, task name) that
 * Gson fills by the listed JSON keys and that can pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since the Parcel holds values without
 * keys.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CooperateAwardInfo(
        @SerializedName(value = "iconUrl")
        var iconUrl: String? = "",
        @SerializedName(value = "prizeDesc")
        var prizeDesc: String? = "",
        @SerializedName(value = "taskLevel")
        var taskLevel: Int = 0,
        @SerializedName(value = "taskName")
        var taskName: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes string, string, int, string; createFromParcel reads back in exactly this order, so
     * both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(prizeDesc)
        dest.writeInt(taskLevel)
        dest.writeString(taskName)
    }

    companion object CREATOR : Parcelable.Creator<CooperateAwardInfo> {
        /**
         * The string fields are nullable, so a null written here comes back as null rather than
         * failing.
         */
        override fun createFromParcel(parcel: Parcel): CooperateAwardInfo {
            return CooperateAwardInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CooperateAwardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
