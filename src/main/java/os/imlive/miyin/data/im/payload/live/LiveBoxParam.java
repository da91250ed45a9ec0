/*
 * Carries parameters for a blind-box view: anchor uuid and id, the join record, text, url, and
 * anchor name and picture. The String fields start as "", so a plain new instance or a Gson parse
 * that omits a key yields empty strings rather than null. The class and every accessor are final.
 * The String setters reject null through Kotlin's Intrinsics check, while the long setters accept
 * any value.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class LiveBoxParam implements Serializable {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("anchorId")
    public long anchorId;

    @SerializedName("joinId")
    public long joinId;

    /**
     * The "" default only covers keys absent from the JSON. Gson writes fields directly rather
     * than through the setters, so an explicit JSON null still lands in the field without passing
     * the null check.
     */
    @SerializedName("text")
    public String text = "";

    @SerializedName("url")
    public String url = "";


    @SerializedName("anchorName")
    public String anchorName = "";


    @SerializedName("anchorUrl")
    public String anchorUrl = "";


    public final long getAnchorId() {
        return anchorId;
    }

    public final String getAnchorName() {
        return anchorName;
    }

    public final String getAnchorUrl() {
        return anchorUrl;
    }

    public final long getAnchorUuid() {
        return anchorUuid;
    }

    public final long getJoinId() {
        return joinId;
    }

    public final String getText() {
        return text;
    }

    public final String getUrl() {
        return url;
    }

    public final void setAnchorId(long value) {
        anchorId = value;
    }

    public final void setAnchorName(String anchorName) {
        // Each String setter calls Intrinsics.checkNotNullParameter with the value and the label "<set-?>" before assigning
        // it; the long setters have no such step.
        Intrinsics.checkNotNullParameter(anchorName, "<set-?>");
        this.anchorName = anchorName;
    }

    public final void setAnchorUrl(String anchorUrl) {
        Intrinsics.checkNotNullParameter(anchorUrl, "<set-?>");
        this.anchorUrl = anchorUrl;
    }

    public final void setAnchorUuid(long value) {
        anchorUuid = value;
    }

    public final void setJoinId(long value) {
        joinId = value;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
