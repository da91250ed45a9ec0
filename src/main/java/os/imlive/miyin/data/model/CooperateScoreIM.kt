/*
 * Gson-mapped total score and timestamp, both zero when missing from the JSON.
 */
package os.imlive.miyin.data.model

import com.google.gson.annotations.SerializedName

data class CooperateScoreIM(
    @SerializedName("totalScore")
    var totalScore: Long = 0,
    @SerializedName("timestamp")
    var timestamp: Long = 0
)
