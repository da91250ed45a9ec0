/*
 * Gson target pairing a nullable UserBase, read from the userInfoMsg key, with an int type.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.miyin.data.model.UserBase

data class ULiveManagerChange(
    @SerializedName("userInfoMsg")var userInfoMsg: UserBase? = null,
    @SerializedName("type") var type: Int
)
