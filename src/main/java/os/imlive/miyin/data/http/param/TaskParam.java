/*
 * Wraps one assignment id as a long, serialized under "assignmentId".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class TaskParam {
    @SerializedName("assignmentId")
    public long mAssignmentId;

    public TaskParam(long assignmentId) {
        this.mAssignmentId = assignmentId;
    }
}
