/*
 * Groups two PKContribution lists, one per side, with a score for each side and a mvpUid value.
 * With no annotations, a Gson mapping would use the field names as keys.
 */
package os.imlive.miyin.data.model;

import java.util.List;

public class PKContributionList {
    /**
     * Both lists default to null rather than empty, so callers that iterate match or self need a
     * null check when the data leaves them out.
     */
    public List<PKContribution> match;
    public long matchScore;
    /**
     * Nothing here ties mvpUid to an entry in either list; it is 0 until set.
     */
    public long mvpUid;
    public List<PKContribution> self;
    public long selfScore;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<PKContribution> getMatch() {
        return match;
    }

    public long getMatchScore() {
        return matchScore;
    }

    public long getMvpUid() {
        return mvpUid;
    }

    public List<PKContribution> getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public void setMatch(List<PKContribution> match) {
        this.match = match;
    }

    public void setMatchScore(long matchScore) {
        this.matchScore = matchScore;
    }

    public void setMvpUid(long mvpUid) {
        this.mvpUid = mvpUid;
    }

    public void setSelf(List<PKContribution> self) {
        this.self = self;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }

}
