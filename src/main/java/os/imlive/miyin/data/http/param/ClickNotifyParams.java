/*
 * Carries five values, four Strings and one int, as a Serializable bean. The constructor fills all
 * five at once, each setter replaces one, and the final getters return the stored values. Unlike
 * most param classes here, no field has a @SerializedName annotation, so any JSON key is the field
 * name itself.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every String field goes through Intrinsics.checkNotNullParameter in the constructor and setters. pushMsgType is an int and
 * skips that call, so any value, including 0, is kept.
 */
public final class ClickNotifyParams implements Serializable {

    /**
     * The fields are public, so code that assigns them directly skips the null checks the
     * constructor and setters make.
     */
    public String content;
    public String img;
    public String msgUniqueId;
    public int pushMsgType;
    public String title;

    /**
     * All four null checks run before any assignment, so a null String throws before a single
     * field is set.
     */
    public ClickNotifyParams(String content, String img, String msgUniqueId, int pushMsgType, String title) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(msgUniqueId, "msgUniqueId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.content = content;
        this.img = img;
        this.msgUniqueId = msgUniqueId;
        this.pushMsgType = pushMsgType;
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getMsgUniqueId() {
        return this.msgUniqueId;
    }

    public final int getPushMsgType() {
        return this.pushMsgType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setImg(String img) {
        Intrinsics.checkNotNullParameter(img, "<set-?>");
        this.img = img;
    }

    public final void setMsgUniqueId(String msgUniqueId) {
        Intrinsics.checkNotNullParameter(msgUniqueId, "<set-?>");
        this.msgUniqueId = msgUniqueId;
    }

    public final void setPushMsgType(int pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
