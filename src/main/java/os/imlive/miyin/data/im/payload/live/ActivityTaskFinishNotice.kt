/*
 * Gson maps a task-finished notice's pop-up URL and task id into this class.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ActivityTaskFinishNotice(
    @SerializedName("taskFinishPopUrl")
    var taskFinishPopUrl: String,
    @SerializedName("taskId")
    var taskId: Int
)
