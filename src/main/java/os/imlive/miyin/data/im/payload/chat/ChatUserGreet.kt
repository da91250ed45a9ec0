/*
 * Carries a chat greeting payload, mapped from JSON by Gson through its serialized names and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order, because a parcel holds values by position only.
 * Booleans are stored as ints, and the nullable isPop uses an extra presence int.
 */
package os.imlive.miyin.data.im.payload.chat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.miyin.data.model.ChatUser

data class ChatUserGreet(
        @SerializedName("knockOpen")
        var knockOpen: Boolean = false,
        @SerializedName("seconds")
        var seconds: Int = 0,
        @SerializedName("text")
        var text: String? = "",
        @SerializedName("type")
        var type: String? = "",
        @SerializedName("url")
        var url: String? = "",
        @SerializedName("textInList")
        var textInList: String? = "",
        @SerializedName("imgUrl")
        var imgUrl: String? = "",
        @SerializedName("audioUrl")
        var audioUrl: String? = "",
        @SerializedName("isSayHiMsg")
        var isSayHiMsg: Boolean = false,
        @SerializedName("isAutoSayHiMsg")
        var isAutoSayHiMsg: Boolean = false,
        @SerializedName("fromUser")
        var fromUser: ChatUser? = null,
        @SerializedName("isPop")
        var isPop: Boolean? = false
) : Parcelable {

    /**
     * Writes the fields in constructor order. Adding, removing or reordering a field here without
     * the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (knockOpen) 1 else 0)
        parcel.writeInt(seconds)
        parcel.writeString(text)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(textInList)
        parcel.writeString(imgUrl)
        parcel.writeString(audioUrl)
        parcel.writeInt(if (isSayHiMsg) 1 else 0)
        parcel.writeInt(if (isAutoSayHiMsg) 1 else 0)
        // A null fromUser is written as a null marker, so readParcelable gives back null.
        parcel.writeParcelable(fromUser, flags)
        // Nullable flag: a presence marker, followed by the value when present
        if (isPop == null) {
            // Null and false are kept apart: null writes only 0, false writes 1 then 0, and true
            // writes 1 then 1.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPop == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUserGreet> = Creator()
    }

    class Creator : Parcelable.Creator<ChatUserGreet> {
        override fun createFromParcel(parcel: Parcel): ChatUserGreet {
            // Reads positionally in the order written. The final argument reads the presence int
            // first and reads the value int only when the presence int is not 0.
            return ChatUserGreet(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable(ChatUserGreet::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        /**
         * Gives back an array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<ChatUserGreet?> {
            return arrayOfNulls(size)
        }
    }
}
