/*
 * Immutable Serializable record pairing one user with a target user, along with a heartbeatValue
 * and a rank, filled by its constructor or by Gson. Each field is public final and is read back
 * through a matching final getter, so nothing changes after construction except by reflection. The
 * constructor rejects null for all six String fields but does not touch the numbers. Gson creates
 * instances without a constructor, so objects built from JSON may hold null Strings.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class UserRelationDetailBean implements Serializable {
    /**
     * Fields without the target prefix describe one side and the target-prefixed ones the other,
     * in matching sets: headWearUrl with targetHeadWearUrl, userHead with targetUserHead, userName
     * with targetUserName, and uuid with targetUuid.
     */
    @SerializedName("headWearUrl")
    public final String headWearUrl;
    /**
     * heartbeatValue and rank are stored as given; no range is enforced, and an absent JSON key
     * leaves them 0.
     */
    @SerializedName("heartbeatValue")
    public final long heartbeatValue;
    @SerializedName("rank")
    public final int rank;
    @SerializedName("targetHeadWearUrl")
    public final String targetHeadWearUrl;
    @SerializedName("targetUserHead")
    public final String targetUserHead;
    @SerializedName("targetUserName")
    public final String targetUserName;
    @SerializedName("targetUuid")
    public final long targetUuid;
    @SerializedName("userHead")
    public final String userHead;
    @SerializedName("userName")
    public final String userName;
    @SerializedName("uuid")
    public final long uuid;

    /**
     * Parameters are alphabetical: headWearUrl, heartbeatValue, rank, targetHeadWearUrl and so on.
     * Six Strings sit close together, so a swap compiles silently. Each String goes to Intrinsics.checkNotNullParameter with
     * its name before assignment. heartbeatValue, rank, targetUuid and uuid do not.
     */
    public UserRelationDetailBean(String headWearUrl, long heartbeatValue, int rank, String targetHeadWearUrl, String targetUserHead, String targetUserName, long targetUuid, String userHead, String userName, long uuid) {
        Intrinsics.checkNotNullParameter(headWearUrl, "headWearUrl");
        Intrinsics.checkNotNullParameter(targetHeadWearUrl, "targetHeadWearUrl");
        Intrinsics.checkNotNullParameter(targetUserHead, "targetUserHead");
        Intrinsics.checkNotNullParameter(targetUserName, "targetUserName");
        Intrinsics.checkNotNullParameter(userHead, "userHead");
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.headWearUrl = headWearUrl;
        this.heartbeatValue = heartbeatValue;
        this.rank = rank;
        this.targetHeadWearUrl = targetHeadWearUrl;
        this.targetUserHead = targetUserHead;
        this.targetUserName = targetUserName;
        this.targetUuid = targetUuid;
        this.userHead = userHead;
        this.userName = userName;
        this.uuid = uuid;
    }

    /**
     * Getters are final and return the stored reference, so every caller receives the same String
     * instance.
     */
    public final String getHeadWearUrl() {
        return this.headWearUrl;
    }

    public final long getHeartbeatValue() {
        return this.heartbeatValue;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getTargetHeadWearUrl() {
        return this.targetHeadWearUrl;
    }

    public final String getTargetUserHead() {
        return this.targetUserHead;
    }

    public final String getTargetUserName() {
        return this.targetUserName;
    }

    public final long getTargetUuid() {
        return this.targetUuid;
    }

    public final String getUserHead() {
        return this.userHead;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final long getUuid() {
        return this.uuid;
    }
}
