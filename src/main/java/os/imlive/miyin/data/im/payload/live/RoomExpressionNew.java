package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.model.UserInfoMsg;

/**
 * Gson-mapped expression message. With no no-argument constructor, Gson builds instances without
 * running the constructor. Fields filled from JSON therefore bypass the Intrinsics.checkNotNullParameter calls below: a
 * missing string stays null and a missing number stays 0.
 */
public final class RoomExpressionNew {
    @SerializedName("dynamicImage")
    public String dynamicImage;
    @SerializedName("dynamicTime")
    public long dynamicTime;
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("expressionName")
    public String expressionName;
    @SerializedName("randomResult")
    public String randomResult;
    @SerializedName("seatIndex")
    public int seatIndex;
    @SerializedName("staticImage")
    public String staticImage;
    @SerializedName("type")
    public int type;
    @SerializedName("user")
    public UserInfoMsg user;

    /**
     * Each of the four String arguments is passed to Intrinsics.checkNotNullParameter with its own name before any field is
     * set. user and the numeric values are stored as given.
     */
    public RoomExpressionNew(String dynamicImage, long dynamicTime, long expressionId, String expressionName, String randomResult, int seatIndex, String staticImage, int type, UserInfoMsg user) {
        Intrinsics.checkNotNullParameter(dynamicImage, "dynamicImage");
        Intrinsics.checkNotNullParameter(expressionName, "expressionName");
        Intrinsics.checkNotNullParameter(randomResult, "randomResult");
        Intrinsics.checkNotNullParameter(staticImage, "staticImage");
        this.dynamicImage = dynamicImage;
        this.dynamicTime = dynamicTime;
        this.expressionId = expressionId;
        this.expressionName = expressionName;
        this.randomResult = randomResult;
        this.seatIndex = seatIndex;
        this.staticImage = staticImage;
        this.type = type;
        this.user = user;
    }


    public final String getDynamicImage() {
        return this.dynamicImage;
    }

    public final long getDynamicTime() {
        return this.dynamicTime;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final String getExpressionName() {
        return this.expressionName;
    }

    public final String getRandomResult() {
        return this.randomResult;
    }

    public final int getSeatIndex() {
        return this.seatIndex;
    }

    public final String getStaticImage() {
        return this.staticImage;
    }

    public final int getType() {
        return this.type;
    }

    public final UserInfoMsg getUser() {
        return this.user;
    }

    /**
     * The String setters pass the value through Intrinsics.checkNotNullParameter first, the same as the constructor. setUser
     * and the numeric setters store their argument unchanged.
     */
    public final void setDynamicImage(String dynamicImage) {
        Intrinsics.checkNotNullParameter(dynamicImage, "<set-?>");
        this.dynamicImage = dynamicImage;
    }

    public final void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setExpressionName(String expressionName) {
        Intrinsics.checkNotNullParameter(expressionName, "<set-?>");
        this.expressionName = expressionName;
    }

    public final void setRandomResult(String randomResult) {
        Intrinsics.checkNotNullParameter(randomResult, "<set-?>");
        this.randomResult = randomResult;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setStaticImage(String staticImage) {
        Intrinsics.checkNotNullParameter(staticImage, "<set-?>");
        this.staticImage = staticImage;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUser(UserInfoMsg user) {
        this.user = user;
    }
}
