/*
 * Bundles one guild member's data for passing around through Java serialization: a user record, a
 * guild id, a relation, details, fan and hot-value counts, several permission flags and a rank
 * list. Every field is public and also has a matching getter and setter. Nothing checks one field
 * against another or derives one field from another.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so the JVM computes one from the class shape; adding,
 * removing or renaming members changes it, and copies serialized before the change can then no
 * longer be read. Every non-null referenced object, including each RankListInfo in the list, must
 * itself be serializable, or writing fails with NotSerializableException.
 */
public class UnionAnchorInfo implements Serializable {

    public UserBase user;
    public long guildId;
    public Relation relation;
    public UserDetail detail;
    public int fansCount;
    public long hotValueSum;
    public boolean forbid;
    public boolean kick;
    public boolean admin;
    public boolean forbidden;
    /**
     * May be null, and getRankList returns this same list reference, so a caller that edits the
     * returned list edits this object.
     */
    public List<RankListInfo> rankList;
    public boolean hasManagePower;

    public boolean isManagement() {
        return management;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    /**
     * management and viewMember are declared between accessor pairs rather than with the other
     * fields, but they are serialized like every other field.
     */
    public boolean management;

    public boolean isViewMember() {
        return viewMember;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }

    public boolean viewMember;



    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public UserDetail getDetail() {
        return detail;
    }

    public void setDetail(UserDetail detail) {
        this.detail = detail;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public long getHotValueSum() {
        return hotValueSum;
    }

    public void setHotValueSum(long hotValueSum) {
        this.hotValueSum = hotValueSum;
    }

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    public boolean isKick() {
        return kick;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public List<RankListInfo> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListInfo> rankList) {
        this.rankList = rankList;
    }

    public boolean isHasManagePower() {
        return hasManagePower;
    }

    public void setHasManagePower(boolean hasManagePower) {
        this.hasManagePower = hasManagePower;
    }

}
