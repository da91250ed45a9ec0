/*
 * Holds one entry of a ranking list: a user's ids, name and avatar, turnover, a next level value,
 * rank position and next rank value, live duration, week, and live and award flags. All fields are
 * public with no JSON annotations, and the accessors read and write them directly.
 */
package os.imlive.miyin.data.model;

public class PlumFlowerRankModel {
    /**
     * uid, shortId and uuid are three separate long identifiers; none is computed from another
     * here.
     */
    public long uid;
    public long shortId;
    public long uuid;
    public String name;
    public String head;
    public long beautyId;
    public String beautyName;
    public long turnover;
    public long nextLevel;
    /**
     * ranking is an int but nextRanking is a long, so moving a value between them needs a cast.
     */
    public int ranking;
    public long nextRanking;
    public long liveDuration;
    public long week;
    /**
     * isLive and awarded are ints, not booleans; the class gives their values no meaning, so
     * callers decide what nonzero stands for.
     */
    public int isLive;
    public int awarded;
    /**
     * Every numeric field starts at 0 until set, so a 0 cannot tell a real zero from a missing
     * value.
     */
    public int count;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getBeautyId() {
        return beautyId;
    }

    public void setBeautyId(long beautyId) {
        this.beautyId = beautyId;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public long getTurnover() {
        return turnover;
    }

    public void setTurnover(long turnover) {
        this.turnover = turnover;
    }

    public long getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(long nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public long getNextRanking() {
        return nextRanking;
    }

    public void setNextRanking(long nextRanking) {
        this.nextRanking = nextRanking;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public long getWeek() {
        return week;
    }

    public void setWeek(long week) {
        this.week = week;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getAwarded() {
        return awarded;
    }

    public void setAwarded(int awarded) {
        this.awarded = awarded;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
