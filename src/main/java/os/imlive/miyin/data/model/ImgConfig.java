/*
 * Holds a background image URL plus integer height and width. A Kotlin null check guards bgUrl in
 * the main constructor and in the setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImgConfig {
    @SerializedName("bgUrl")
    public String bgUrl;

    @SerializedName("high")
    public int high;

    @SerializedName("width")
    public int width;

    public final String getBgUrl() {
        return this.bgUrl;
    }

    public final void setBgUrl(String bgUrl) {
        Intrinsics.checkNotNullParameter(bgUrl, "<set-?>");
        this.bgUrl = bgUrl;
    }

    public final int getHigh() {
        return this.high;
    }

    public final void setHigh(int high) {
        this.high = high;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public ImgConfig(String bgUrl, int high, int width) {
        Intrinsics.checkNotNullParameter(bgUrl, "bgUrl");
        this.bgUrl = bgUrl;
        this.high = high;
        this.width = width;
    }

    // Default-argument constructor: bit 0 of the mask means the bgUrl was omitted
    public ImgConfig(String bgUrl, int high, int width, int defaultsMask, DefaultConstructorMarker marker) {
        // Tests only bit 0 of the mask. A set bit swaps bgUrl for a non-null default so the
        // checked constructor cannot throw; a clear bit forwards bgUrl, and a null still fails the
        // check.
        this((defaultsMask & 1) != 0 ? "" : bgUrl, high, width);
    }
}
