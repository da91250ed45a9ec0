/*
 * Pairs a long id with an int status in one Gson-serialized body; only the constructor or direct
 * field writes set them.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UpdateMyPropsParam {

    @SerializedName("id")
    public long id;
    @SerializedName("status")
    public int status;

    public UpdateMyPropsParam(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
