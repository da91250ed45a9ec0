/*
 * Wraps one tid, sent under the JSON key tid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PickUpParam {


    @SerializedName("tid")
    public long tid;

    public PickUpParam(long tid) {
        this.tid = tid;
    }

}
