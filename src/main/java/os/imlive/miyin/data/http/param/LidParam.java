/*
 * Final Gson request body with one long id under the JSON key "lid", plus a plain getter and
 * setter.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class LidParam {

    @SerializedName("lid")
    public long lid;

    public final long getLid() {
        return this.lid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }


    public LidParam(long lid) {
        this.lid = lid;
    }
}
