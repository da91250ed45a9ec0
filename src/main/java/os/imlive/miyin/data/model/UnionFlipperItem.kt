/*
 * Holds a type code, two text lines, two flags and a remaining live time.
 */
package os.imlive.miyin.data.model

data class UnionFlipperItem(
    var type: Int,
    var textAbove: String,
    var textBelow: String,
    var offical: Boolean,
    var usable: Boolean,
    var remainLiveTime: Long,
) {
}
