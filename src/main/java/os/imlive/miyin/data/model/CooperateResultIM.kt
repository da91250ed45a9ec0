/*
 * Holds the outcome of a cooperation task, mapped from JSON by Gson and also Parcelable so it can
 * travel between Android components. writeToParcel writes the eleven fields in constructor order,
 * and createFromParcel reads them back in that same order. Changing one method without the other
 * misreads every later field. Because every constructor parameter has a default, Kotlin also
 * generates a no-argument constructor.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CooperateResultIM(
    @SerializedName("currTaskLevel")
    var currTaskLevel: Int = 0,
    @SerializedName("currTaskName")
    var currTaskName: String? = "",
    @SerializedName("inviteeInfo")
    var inviteeInfo: UserBase? = null,
    @SerializedName("inviterInfo")
    var inviterInfo: UserBase? = null,
    @SerializedName("result")
    var result: Int = 0,
    @SerializedName("showRemainTime")
    var showRemainTime: Long = 0,
    @SerializedName("taskLevel")
    var taskLevel: Int = 0,
    @SerializedName("taskName")
    var taskName: String? = "",
    @SerializedName("cooperateId")
    var cooperateId: String? = "",
    @SerializedName("currentScore")
    var currentScore: Long = 0,
    @SerializedName("awardPersonNum")
    var awardPersonNum: Int = 0,
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires. The lint suppression above covers that check.
     */
    companion object CREATOR : Parcelable.Creator<CooperateResultIM> {
        override fun createFromParcel(parcel: Parcel): CooperateResultIM {
            // The arguments are positional and must follow the write order exactly: Int, String,
            // two UserBase parcelables, Int, Long, Int, String, String, Long, Int.
            return CooperateResultIM(
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(CooperateResultIM::class.java.classLoader),
                parcel.readParcelable(CooperateResultIM::class.java.classLoader),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                )
        }

        override fun newArray(size: Int): Array<CooperateResultIM?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(currTaskLevel)
        out.writeString(currTaskName)
        // Both UserBase values are read back with this class's class loader, and a null writes and
        // reads as null.
        out.writeParcelable(inviteeInfo,flags)
        out.writeParcelable(inviterInfo,flags)
        out.writeInt(result)
        out.writeLong(showRemainTime)
        out.writeInt(taskLevel)
        out.writeString(taskName)
        out.writeString(cooperateId)
        out.writeLong(currentScore)
        out.writeInt(awardPersonNum)
    }
}
