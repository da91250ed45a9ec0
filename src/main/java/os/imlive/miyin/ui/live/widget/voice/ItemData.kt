/*
 * Immutable pairing of an integer id with a string value.
 */
package os.imlive.miyin.ui.live.widget.voice

data class ItemData(val id: Int, val value: String)
