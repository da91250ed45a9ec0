/*
 * One entry in a gift ranking: a UserBase, a Live, a long count and a Relation. Each is mapped
 * from its JSON key and exposed through accessors.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftRank {

    @SerializedName(value = "user")
    public UserBase mUser;

    /**
     * mLive has a getter but no setter, so it is set only from JSON or through the public field.
     */
    @SerializedName(value = "live")
    public Live mLive;

    @SerializedName(value = "count")
    public long mCount;

    @SerializedName(value = "relation")
    public Relation mRelation;

    public long getCount() {
        return mCount;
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

    public void setCount(long count) {
        mCount = count;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
