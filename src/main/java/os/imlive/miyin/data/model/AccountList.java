/*
 * Generic Gson wrapper that pairs a JSON "list" array with a "logoutList" array of the same
 * element type T. It implements Serializable so it can be passed as a whole, which works only if
 * the list elements are serializable too.
 */
package os.imlive.miyin.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountList<T> implements Serializable {

    @SerializedName("list")
    public List<T> list;
    @SerializedName("logoutList")
    public List<T> logoutList;

    /**
     * Returns null when the JSON had no "list" key, so callers must check for null before
     * iterating.
     */
    @Nullable
    public List<T> getList() {
        return list;
    }

    @Nullable
    public List<T> getLogoutList() {
        return logoutList;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setLogoutList(List<T> logoutList) {
        this.logoutList = logoutList;
    }
}
