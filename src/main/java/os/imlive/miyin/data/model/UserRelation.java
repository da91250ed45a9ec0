/*
 * Pairs a Relation with the UserBase it refers to, as Gson reads them from the relation and user
 * keys; the getters and setters only touch the two fields, with no checks.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class UserRelation {

    @SerializedName("relation")
    public Relation mRelation;
    @SerializedName("user")
    public UserBase mUser;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
