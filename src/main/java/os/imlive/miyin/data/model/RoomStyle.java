/*
 * Read-only Gson model of a style tag, a numeric tagId with its display tagName; tagId is 0 when
 * the key is absent.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A room style tag.
 */
public class RoomStyle {

    @SerializedName("tagId")
    public int tagId;
    @SerializedName("tagName")
    public String tagName;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

}
