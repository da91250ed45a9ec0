/*
 * Holds one online-user ranking snapshot. It has a list of "match" strings, a match score, an MVP
 * user id, the caller's own score, and a list of Self entries. Each Self entry pairs a
 * LiveOnlineUser with a count. All members are public fields with plain getters and setters, and
 * no code here computes any score from the entries.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

public class LiveOnlineUserList implements Serializable {
    public List<String> match;
    public int matchScore;
    public int mvpUid;
    /**
     * Null until it is set. Each element pairs a user with a long count.
     */
    public List<Self> self;
    /**
     * A long, while matchScore is an int. Code that compares the two works with the wider type.
     */
    public long selfScore;

    public List<String> getMatch() {
        return match;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public int getMvpUid() {
        return mvpUid;
    }

    public List<Self> getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public void setMatch(List<String> match) {
        this.match = match;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public void setMvpUid(int mvpUid) {
        this.mvpUid = mvpUid;
    }

    public void setSelf(List<Self> self) {
        this.self = self;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing LiveOnlineUserList
     * instance, as in list.new Self().
     */
    public class Self {
        public long count;
        public LiveOnlineUser user;

        public long getCount() {
            return count;
        }

        public LiveOnlineUser getUser() {
            return user;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setUser(LiveOnlineUser user) {
            this.user = user;
        }
    }
}
