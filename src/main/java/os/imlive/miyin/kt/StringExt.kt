@file:JvmName("StringExtKt")

package os.imlive.miyin.kt

/**
 * Splits at the last separator: "a/b/c.svga" with '/' gives ["a/b", "c.svga"]; without the
 * separator the list is empty.
 */
fun String.splitLast(separator: Char): List<String> {
    val index = lastIndexOf(separator)
    if (index < 0) {
        return emptyList()
    }
    return listOf(substring(0, index), substring(index + 1))
}
