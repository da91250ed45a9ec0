package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * @description ：对战加时
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightAddTimeIM(
    /**
     * 持续时间
     */
    @SerializedName("duration")
    var duration: Int = 0,
    /**
     * 剩余时间
     */
    @SerializedName("remainTime")
    var remainTime: Int = 0,
    @SerializedName("text")
    var text: String? = ""
) : Parcelable
