/*
 * Holds one ranking row: a user's base profile, relation, live room and a long count, with plain
 * accessors; it implements Serializable.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class RankListInfo implements Serializable {

    public UserBase user;

    public Relation relation;

    public Live live;

    /**
     * count is a long that starts at 0 when not set; nothing here ties it to the other fields.
     */
    public long count;

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
