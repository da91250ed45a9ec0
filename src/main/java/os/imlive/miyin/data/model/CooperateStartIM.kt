/*
 * Gson-mapped cooperation task start: remaining time, level, name and task score. Missing JSON
 * fields keep the zero or empty defaults.
 */
package os.imlive.miyin.data.model

import com.google.gson.annotations.SerializedName

data class CooperateStartIM(
    @SerializedName("remainTime")
    var remainTime: Int = 0,
    @SerializedName("taskLevel")
    var taskLevel: Int = 0,
    @SerializedName("taskName")
    var taskName: String? = "",
    @SerializedName("taskScore")
    var taskScore: Long = 0,
)
