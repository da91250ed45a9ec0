/*
 * Holds a live record, a relation and a base user profile, plus a bio string, all mapped by Gson.
 * It has plain accessors only. Any part is null when its key is absent from the JSON.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUser {
    @SerializedName("live")
    public Live mLive;
    @SerializedName("relation")
    public Relation mRelation;
    @SerializedName("user")
    public UserBase mUser;
    @SerializedName("bio")
    public String bio;
    public String getBio() {
        return bio;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setLive(Live live) {
        this.mLive = live;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public void setUser(UserBase user) {
        this.mUser = user;
    }
}
