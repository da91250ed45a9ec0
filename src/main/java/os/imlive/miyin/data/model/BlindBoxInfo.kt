/*
 * Groups a blind box's image URLs, font color and BagInfos list into one Serializable value.
 */
package os.imlive.miyin.data.model

import java.io.Serializable

data class BlindBoxInfo(
    val actUrl: String,
    val actIconUrl: String?,
    val bodyUrl: String?,
    val giftBoxUrl: String?,
    val heardUrl: String?,
    val bagInfos: List<BagInfos>,
    val fontColor: String?
): Serializable
