/*
 * Stores four integer switches as JSON under a single key-value entry, which save writes and get
 * reads back.
 */
package os.imlive.miyin.data.model

import com.google.gson.Gson
import os.imlive.miyin.data.repository.KV

data class SwitchConfig(
    val annualSkinShow: Int,
    val dynamicLikeHide: Int,
    val indexGray: Int,
    val iosStyleOpen: Int
) {

    fun save() {
        KV.setString("SwitchConfig", Gson().toJson(this))
    }

    companion object {
        fun get(): SwitchConfig {
            // When parsing yields null, the elvis supplies defaults 1, 0, 0, 1.
            return Gson().fromJson(
                KV.getString("SwitchConfig"),
                SwitchConfig::class.java
            ) ?: SwitchConfig(1, 0, 0, 1)
        }
    }

}
