/*
 * Holds the fields of a recommendation as Gson reads them from the annotated keys. It implements
 * Serializable, so Java serialization writes every field, and for that to succeed the type field's
 * class must be serializable too.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.miyin.data.im.payload.PayloadType;

public class ChatRecommendAnchor implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("name")
    public String name;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * shortId and uuid are longs, so an absent key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("shortId")
    public long shortId;
    /**
     * Declared as PayloadType, so Gson converts the JSON value with whatever adapter applies to
     * that type rather than storing the raw text.
     */
    @SerializedName("type")
    public PayloadType type;
    @SerializedName("url")
    public String url;
    @SerializedName("uuid")
    public long uuid;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public long getShortId() {
        return shortId;
    }

    public PayloadType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setType(PayloadType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
