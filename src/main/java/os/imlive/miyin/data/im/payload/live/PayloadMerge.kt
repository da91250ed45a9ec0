/*
 * Gson model that carries several wrapped payloads, each of type Any, in one message under the key
 * list.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.miyin.data.im.payload.PayloadWrapper

data class PayloadMerge(
        @SerializedName("list")
        val list: List<PayloadWrapper<Any>>
)
