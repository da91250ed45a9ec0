/*
 * Holds a keyword, an osType, a style and a type that Gson reads from JSON. The constructor and
 * the keyword and style setters reject null strings, while the int fields are stored unchecked.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DateChangeConfig {
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("osType")
    public int osType;
    @SerializedName("style")
    public String style;
    @SerializedName("type")
    public int type;

    public DateChangeConfig(String keyword, int osType, String style, int type) {
        // keyword is checked before style, and either null throws before any field is set. Gson
        // creates instances without calling this constructor, so a missing JSON key can still
        // leave a null string.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(style, "style");
        this.keyword = keyword;
        this.osType = osType;
        this.style = style;
        this.type = type;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final int getOsType() {
        return this.osType;
    }

    public final String getStyle() {
        return this.style;
    }

    public final int getType() {
        return this.type;
    }

    public final void setKeyword(String keyword) {
        // Each setter keeps the constructor's non-null rule for its string field.
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    /**
     * osType and type accept any int; no range is enforced.
     */
    public final void setOsType(int value) {
        this.osType = value;
    }

    public final void setStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "<set-?>");
        this.style = style;
    }

    public final void setType(int value) {
        this.type = value;
    }
}
