/*
 * Gson fills the avatar, name and status of the red packet from the server; status stays a raw
 * int, and the getters return the fields unchanged.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The new-user red packet state.
 */
public class UserRedPacketInfo {

    @SerializedName("head")
    public String head;
    @SerializedName("name")
    public String name;
    @SerializedName("status")
    public int status;

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

}
