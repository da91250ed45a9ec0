/*
 * Holds a headwear record made up only of its headwearUrl string.
 */
package os.imlive.miyin.data.http.param

data class HeadwearRecordInfo(
    val headwearUrl: String,
)
