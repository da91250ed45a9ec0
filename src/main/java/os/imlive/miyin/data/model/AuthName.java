/*
 * Built with its setters and then written by Gson as the real-name check body under the keys uuid,
 * name and identity.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Name and identity number sent for a real-name check.
 */
public class AuthName {

    /**
     * uuid is a primitive long, so it goes out as 0 if setUuid is never called.
     */
    @SerializedName("uuid")
    public long uuid;
    @SerializedName("name")
    public String name;
    @SerializedName("identity")
    public String identity;

    public AuthName() {
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

}
