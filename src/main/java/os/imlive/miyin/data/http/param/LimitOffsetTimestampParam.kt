/*
 * Holds the paging values that Gson serializes under the annotated keys. The timestamp defaults to
 * the clock reading taken when each instance is built.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class LimitOffsetTimestampParam(
    @SerializedName("limit")
    var limit: Int = 20,
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
)
