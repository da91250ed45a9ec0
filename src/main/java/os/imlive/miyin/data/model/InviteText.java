/*
 * Holds one invite text line, a break flag and the invitee's uid, each mapped from a JSON key of
 * the same name. The constructor and setText reject a null text, while the flag and uid setters
 * store any value.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InviteText {

    @SerializedName("text")
    public String text;

    @SerializedName("isBreak")
    public boolean isBreak;

    @SerializedName("inviteeUid")
    public int inviteeUid;

    /**
     * text passes through Intrinsics.checkNotNullParameter. inviteeUid is held as an int, while InviteIM keeps inviterUid as
     * a long.
     */
    public InviteText(String text, boolean isBreak, int inviteeUid) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.isBreak = isBreak;
        this.inviteeUid = inviteeUid;
    }

    public final int getInviteeUid() {
        return this.inviteeUid;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The boolean field isBreak is read through isBreak() and written through setBreak, so by
     * JavaBeans naming the property is called break.
     */
    public final boolean isBreak() {
        return this.isBreak;
    }

    public final void setBreak(boolean isBreak) {
        this.isBreak = isBreak;
    }

    public final void setInviteeUid(int inviteeUid) {
        this.inviteeUid = inviteeUid;
    }

    public final void setText(String text) {
        // A null argument throws before the assignment, so the earlier text remains.
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }
}
