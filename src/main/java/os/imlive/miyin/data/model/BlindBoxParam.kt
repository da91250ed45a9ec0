/*
 * Carries a single Long gift code, with data-class equality and copy().
 */
package os.imlive.miyin.data.model

data class BlindBoxParam(
    val giftCode: Long
)
