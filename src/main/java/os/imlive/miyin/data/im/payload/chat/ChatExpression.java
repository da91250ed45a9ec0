/*
 * Holds an expression payload, built either through the six-argument constructor or through the
 * masked constructor that substitutes defaults, and turns itself into JSON with toJson. Gson reads
 * and writes the fields by the annotated keys. The class has no no-argument constructor, so
 * instances that Gson creates run neither constructor, and absent keys leave nulls and zero
 * instead of the empty-string defaults.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatExpression {

    @SerializedName("dynamicImage")
    public String dynamicImage;

    @SerializedName("dynamicName")
    public String dynamicName;

    @SerializedName("dynamicTime")
    public long dynamicTime;

    @SerializedName("randomResult")
    public String randomResult;

    @SerializedName("staticImage")
    public String staticImage;

    @SerializedName("type")
    public int type;


    /**
     * Assigns all six values exactly as given, with no null or range checks.
     */
    public ChatExpression(String dynamicImage, String dynamicName, long dynamicTime,
                          String randomResult, String staticImage, int type) {
        this.dynamicImage = dynamicImage;
        this.dynamicName = dynamicName;
        this.dynamicTime = dynamicTime;
        this.randomResult = randomResult;
        this.staticImage = staticImage;
        this.type = type;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ChatExpression(String dynamicImage, String dynamicName, long dynamicTime,
                          String randomResult, String staticImage, int type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8 and 16 cover the first five arguments in order; type has no bit and is
        // always passed through, and the marker argument is never read. For example, mask 5 (1
        // plus 4) gives dynamicImage "" and dynamicTime 0, while dynamicName, randomResult and
        // staticImage keep their passed values.
        this((mask & 1) != 0 ? "" : dynamicImage,
                (mask & 2) != 0 ? "" : dynamicName,
                (mask & 4) != 0 ? 0L : dynamicTime,
                (mask & 8) != 0 ? "" : randomResult,
                (mask & 16) != 0 ? "" : staticImage,
                type);
    }

    public final String getDynamicImage() {
        return this.dynamicImage;
    }

    public final String getDynamicName() {
        return this.dynamicName;
    }

    public final long getDynamicTime() {
        return this.dynamicTime;
    }

    public final String getRandomResult() {
        return this.randomResult;
    }

    public final String getStaticImage() {
        return this.staticImage;
    }

    public final int getType() {
        return this.type;
    }

    public final void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public final void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public final void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public final void setRandomResult(String randomResult) {
        this.randomResult = randomResult;
    }

    public final void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String toJson() {
        String json = new Gson().toJson(this);
        return json;
    }


}
