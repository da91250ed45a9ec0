/*
 * Gson model pairing two optional users with a day count, a type code and a nullable relation
 * name.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.miyin.data.model.UserBase

/**
 * The empty default for relationName applies only when Kotlin code calls the constructor without
 * it.
 */
data class RoomDatingResult(
    @SerializedName("day")
    var day: Int,
    @SerializedName("leftUser")
    var leftUser: UserBase?,
    @SerializedName("relationName")
    var relationName: String? = "",
    @SerializedName("rightUser")
    var rightUser: UserBase?,
    @SerializedName("type")
    var type: Int
)
