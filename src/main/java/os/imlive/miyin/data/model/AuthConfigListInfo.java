/*
 * Wraps the JSON "list" array of AuthConfigInfo entries; the list stays null when the key is
 * absent.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthConfigListInfo implements Serializable {

    @SerializedName("list")
    public List<AuthConfigInfo> list;

    public List<AuthConfigInfo> getList() {
        return list;
    }

    public void setList(List<AuthConfigInfo> list) {
        this.list = list;
    }
}
