/*
 * Pairs a limitType int with a randomResult string under keys of the same names, in a final class
 * whose getters and setters each touch a single field.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressionChat {

    /**
     * The fields are public, so randomResult can be set to null by direct assignment, which
     * bypasses the check in the constructor and setter.
     */
    @SerializedName("limitType")
    public int limitType;
    @SerializedName("randomResult")
    public String randomResult;

    /**
     * randomResult goes through Intrinsics.checkNotNullParameter in the constructor and setter. limitType is a plain int with
     * no range check.
     */
    public ExpressionChat(int limitType, String randomResult) {
        Intrinsics.checkNotNullParameter(randomResult, "randomResult");
        this.limitType = limitType;
        this.randomResult = randomResult;
    }

    public final int getLimitType() {
        return this.limitType;
    }

    public final String getRandomResult() {
        return this.randomResult;
    }

    public final void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public final void setRandomResult(String randomResult) {
        Intrinsics.checkNotNullParameter(randomResult, "<set-?>");
        this.randomResult = randomResult;
    }
}
