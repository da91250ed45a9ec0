package os.imlive.miyin.data.http.param

import os.imlive.miyin.data.model.UserBase

/**
 *
 * @property text String
 * @property num Int
 * @property numDesc String?
 * @property name String
 * @property iconUrl String
 * @property user UserBase
 * @constructor
 */
data class RedPacketPrizeUserInfo(
        val iconUrl: String,
        val name: String,
        val numDesc: String? = "",
        val num: Int,
        val text: String,
        val user: UserBase
)
