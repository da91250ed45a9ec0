/*
 * Immutable Serializable record of one relation to another user, built either through its
 * constructor or by Gson from JSON. All nine fields are public final, the getters return them
 * directly, and there are no setters. Only direct construction applies the non-null checks on the
 * four String fields. Gson creates such classes without running a constructor, so a missing JSON
 * key can still leave a String null and a number 0.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用户与用户之间的亲密关系（例：夫妻、兄妹、好友等）
 */
public final class UserRelationBean implements Serializable {
    /**
     * exp and expireTime are stored exactly as given; no unit, range or ordering between them is
     * checked here.
     */
    @SerializedName("exp")
    public final long exp;
    @SerializedName("expireTime")
    public final long expireTime;
    @SerializedName("level")
    public final int level;
    @SerializedName("levelTag")
    public final String levelTag;
    /**
     * recordId and relateUid are plain longs with no check, so 0 or negative values pass through
     * the constructor unchanged.
     */
    @SerializedName("recordId")
    public final long recordId;
    @SerializedName("relateUid")
    public final long relateUid;
    @SerializedName("relationName")
    public final String relationName;
    @SerializedName("userHead")
    public final String userHead;
    @SerializedName("userName")
    public final String userName;

    /**
     * Parameters run in alphabetical order, not by meaning. Several adjacent Strings share a type,
     * so swapped arguments still compile. The four String arguments go to Intrinsics.checkNotNullParameter with their own
     * names before any field is set. The numeric arguments do not.
     */
    public UserRelationBean(long exp, long expireTime, int level, String levelTag, long recordId, long relateUid, String relationName, String userHead, String userName) {
        Intrinsics.checkNotNullParameter(levelTag, "levelTag");
        Intrinsics.checkNotNullParameter(relationName, "relationName");
        Intrinsics.checkNotNullParameter(userHead, "userHead");
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.exp = exp;
        this.expireTime = expireTime;
        this.level = level;
        this.levelTag = levelTag;
        this.recordId = recordId;
        this.relateUid = relateUid;
        this.relationName = relationName;
        this.userHead = userHead;
        this.userName = userName;
    }

    public final long getExp() {
        return this.exp;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getLevelTag() {
        return this.levelTag;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final long getRelateUid() {
        return this.relateUid;
    }

    public final String getRelationName() {
        return this.relationName;
    }

    public final String getUserHead() {
        return this.userHead;
    }

    public final String getUserName() {
        return this.userName;
    }
}
