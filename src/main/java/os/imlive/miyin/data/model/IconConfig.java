/*
 * Holds an image URL plus integer height and width. A Kotlin null check guards the URL in the main
 * constructor and in the setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IconConfig {
    @SerializedName("url")
    public String url;

    @SerializedName("high")
    public int high;

    @SerializedName("width")
    public int width;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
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

    public IconConfig(String url, int high, int width) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.high = high;
        this.width = width;
    }

    // Default-argument constructor: bit 0 of the mask means the url was omitted
    public IconConfig(String url, int high, int width, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0 of the mask is tested. With mask 1, url is replaced by a non-null default
        // before the checked constructor runs, so a null url passes. With mask 0, url is forwarded
        // as given, and a null still throws.
        this((defaultsMask & 1) != 0 ? "" : url, high, width);
    }
}
