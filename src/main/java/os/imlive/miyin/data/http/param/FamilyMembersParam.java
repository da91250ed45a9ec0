/*
 * Wraps one long id under the JSON key anchorId, with no range check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FamilyMembersParam {

    @SerializedName("anchorId")
    public long anchorId;

    public FamilyMembersParam(long anchorId) {
        this.anchorId = anchorId;
    }
}
