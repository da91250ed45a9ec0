/*
 * Splits a user's car entries into owned and not-owned mutable lists.
 */
package os.imlive.miyin.data.http.param

data class CarDateParam(
    val userOwned: MutableList<CarParam>,
    val userNotOwned: MutableList<CarParam>
)
