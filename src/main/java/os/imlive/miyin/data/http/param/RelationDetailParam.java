/*
 * Wraps a single recordId as a Gson request body, with one getter and one setter for it.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RelationDetailParam {
    @SerializedName("recordId")
    public long recordId;

    public RelationDetailParam(long recordId) {
        this.recordId = recordId;
    }

    public final long getRecordId() {
        return recordId;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
