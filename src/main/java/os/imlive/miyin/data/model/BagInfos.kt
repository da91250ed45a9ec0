/*
 * Describes one gift entry: its price, reward, label and webp image fields. It is Serializable,
 * and as a data class it compares field by field.
 */
package os.imlive.miyin.data.model

import java.io.Serializable

/**
 * No field is nullable, so a missing value cannot be held here.
 */
data class BagInfos (
    val activityType: Int,
    val bursts: Int,
    val columnType: Int,
    val description: String,
    val gid: Long,
    val iconUrl: String,
    val label: String,
    val luckGiftDescribe: String,
    val name: String,
    val price: Int,
    val priceTurnover: Int,
    val priceUnit: String,
    val rewardNum: Int,
    val rewardType: Int,
    val salesPlatform: String,
    val sequence: Int,
    val type: Int,
    val vipLabel: String,
    val webpHeight: Int,
    val webpMillis: Int,
    val webpUrl: String,
    val webpWidth: Int
): Serializable
