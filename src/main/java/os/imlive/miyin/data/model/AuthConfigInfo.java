/*
 * Holds one auth config entry from JSON: a count, a scene string and an integer status. It is
 * Serializable so it can be passed or stored as a whole.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthConfigInfo implements Serializable {

    @SerializedName("count")
    public int count;
    @SerializedName("scene")
    public String scene;
    @SerializedName("status")
    public int status;

    public int getCount() {
        return count;
    }

    public String getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
