/*
 * Holds one user's profile as Gson parses it from a JSON object. It groups the base, detail and
 * privacy sub-objects with the viewer's relation to that user, four counters, and a set of
 * permission and moderation flags. Every field is public and also reachable through a plain getter
 * or setter that adds no checks or derived values, so the object only carries data between the
 * parser and its readers. Keys absent from the JSON leave the fields at null, false or zero.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfo {

    @SerializedName("user")
    public UserBase       mUserBase;
    @SerializedName("detail")
    public UserDetail     mUserDetail;
    @SerializedName("privacy")
    public UserPrivacy    mUserPrivacy;
    @SerializedName("forbidden")
    public boolean        isForbid;      //false - not forbidden, true - forbidden.
    /**
     * hasForbid is filled from the key "forbid" while isForbid comes from "forbidden"; they are
     * two separate flags, and nothing in this class keeps them in step.
     */
    @SerializedName("forbid")
    public boolean hasForbid;      //false - not operation, true - has forbid.
    @SerializedName("management")
    public boolean management;
    @SerializedName("viewMember")
    public boolean viewMember;
    @SerializedName("admin")
    public boolean mHasAdminPermission; //false - user has no admin permission, true - user has.
    @SerializedName("kick")
    public boolean mHasKickPermission; //false - user has no kick permission, true - user has.
    @SerializedName("levelRelationNum")
    public int             levelRelationNum;

    @SerializedName("relation")
    public Relation mRelation;

    /**
     * The four counters are longs, so they can hold counts beyond the int range.
     */
    @SerializedName("followCount")
    public long mFollowCount;

    @SerializedName("fansCount")
    public long mFansCount;

    @SerializedName("giftReceiveCount")
    public long mGiftReceiveCount;

    @SerializedName("giftSendCount")
    public long mGiftSendCount;

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public int getLevelRelationNum() {
        return levelRelationNum;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public boolean hasAdminPermission() {
        return mHasAdminPermission;
    }

    public boolean hasKickPermission() {
        return mHasKickPermission;
    }

    public boolean isForbid() {
        return isForbid;
    }

    /**
     * There is no setter for hasForbid, so outside Gson it can be written only through the public
     * field.
     */
    public boolean isHasForbid() {
        return hasForbid;
    }

    public boolean isManagement() {
        return management;
    }

    public boolean isViewMember() {
        return viewMember;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        mGiftReceiveCount = giftReceiveCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        mGiftSendCount = giftSendCount;
    }

    public void setKickPermission(boolean kickPermission) {
        mHasKickPermission = kickPermission;
    }

    public void setLevelRelationNum(int levelRelationNum) {
        this.levelRelationNum = levelRelationNum;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }

    /**
     * This one-argument overload of hasAdminPermission is the setter for the admin flag; the
     * no-argument overload is its getter.
     */
    public void hasAdminPermission(boolean hasAdminPermission) {
        mHasAdminPermission = hasAdminPermission;
    }

}
