/*
 * Holds a selection string, an isAllType flag that defaults to 1, and a selected flag.
 */
package os.imlive.miyin.data.model

data class SelectGiftAllModel(
    var selection: String? = "",
    var isAllType: Int = 1,
    var selected: Boolean = false

)
