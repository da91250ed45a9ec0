/*
 * Wraps a single search keyword, serialized under the JSON key "keyword", with no null check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SearchUserRoomParam {
    @SerializedName("keyword")
    public String keyword;

    public SearchUserRoomParam(String keyword) {
        this.keyword = keyword;
    }
}
