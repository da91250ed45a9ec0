/*
 * Carries a knock flag and its list text, built from JSON through Gson names and sent between
 * components as a Parcelable. The parcel holds knock as an int followed by textInList. toJson
 * turns the object back into JSON.
 */
package os.imlive.miyin.data.im.payload.chat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ChatUserKnock(
        @SerializedName("knock")
        var knock: Boolean,
        @SerializedName("textInList")
        var textInList: String? = ""
) : Parcelable {

    /**
     * The order here, knock and then textInList, must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (knock) 1 else 0)
        parcel.writeString(textInList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUserKnock> = Creator()
    }

    class Creator : Parcelable.Creator<ChatUserKnock> {
        override fun createFromParcel(parcel: Parcel): ChatUserKnock {
            // The argument order matches the write order, and textInList comes back null if null
            // was written.
            return ChatUserKnock(
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ChatUserKnock?> {
            return arrayOfNulls(size)
        }
    }

    fun toJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

}
