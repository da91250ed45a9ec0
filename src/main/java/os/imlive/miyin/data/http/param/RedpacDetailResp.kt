/*
 * Wraps an optional RedpackProcessDetailResp and an optional RedpackInfoVo as Gson maps them from
 * JSON, and lets the pair travel in an Android Parcel. writeToParcel puts a 1/0 presence marker
 * before each nested object, and Creator reads the markers back in the same order, handing the
 * nested bytes to each type's own CREATOR.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *
 * @property processInfo RedpackProcessDetailResp?
 * @property redpackInfoVo RedpackInfoVo?
 * @constructor
 */
data class RedpacDetailResp(
        @SerializedName("processInfo")
        var processInfo: RedpackProcessDetailResp? = null,
        @SerializedName("redpackInfoVo")
        var redpackInfoVo: RedpackInfoVo? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * processInfo is always written before redpackInfoVo; swapping them here without swapping them
     * in createFromParcel would make each nested reader consume the other's bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (processInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            processInfo!!.writeToParcel(dest, flags)
        }
        if (redpackInfoVo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redpackInfoVo!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<RedpacDetailResp> {
        override fun createFromParcel(source: Parcel): RedpacDetailResp =
                RedpacDetailResp(
                        source.readInt().let {
                            // Marker 0 means the section is absent, so nothing more is read and
                            // the next int is taken as redpackInfoVo's marker.
                            if (it == 0) null else RedpackProcessDetailResp.CREATOR.createFromParcel(source)
                        },
                        source.readInt().let {
                            if (it == 0) null else RedpackInfoVo.CREATOR.createFromParcel(source)
                        }
                )

        override fun newArray(size: Int): Array<RedpacDetailResp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpacDetailResp> = Creator()
    }
}
