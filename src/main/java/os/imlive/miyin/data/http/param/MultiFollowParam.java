/*
 * Carries a list of tids under the JSON key tids; the no-argument constructor leaves that list
 * null.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiFollowParam {
    @SerializedName("tids")
    public List<Long> tidList;

    public MultiFollowParam() {

    }

    public MultiFollowParam(List<Long> tidList) {
        this.tidList = tidList;
    }
}
