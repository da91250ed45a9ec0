/*
 * Holds one invite-task message read from JSON by Gson, where each @SerializedName key decides
 * which JSON field fills which Java field. Values are then read and replaced through plain getters
 * and setters. The nine-argument constructor rejects a null head, nickName or taskName. The
 * eleven-argument constructor resolves the inviterUid default from its mask and then forwards to
 * the nine-argument one. The three String setters keep the same non-null rule, while the int and
 * long fields accept any value.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteIM {

    @SerializedName("head")
    public String head;

    /**
     * This field and the middleTask, randomTask and seniorTask fields below map a JSON key ending
     * in Task onto a Java field ending in Num. Only the annotation string has to match the
     * payload, so a field can be renamed freely, but editing the key stops that count from being
     * parsed.
     */
    @SerializedName("juniorTask")
    public int juniorNum;

    @SerializedName("middleTask")
    public int middleNum;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("randomTask")
    public int randomNum;

    @SerializedName("seniorTask")
    public int seniorNum;

    @SerializedName("taskLevel")
    public int taskLevel;

    @SerializedName("taskName")
    public String taskName;

    /**
     * Held as a long, so uid values beyond the int range survive parsing and copying.
     */
    @SerializedName("inviterUid")
    public long inviterUid;

    /**
     * head, nickName and taskName each pass through Intrinsics.checkNotNullParameter with their own name before any field is
     * assigned.
     */
    public InviteIM(String head, int juniorNum, int middleNum, String nickName, int randomNum, int seniorNum, int taskLevel, String taskName, long inviterUid) {
        // The checks run in argument order, so when several strings are null the one reported is
        // head first, then nickName, then taskName.
        Intrinsics.checkNotNullParameter(head, "head");
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(taskName, "taskName");
        this.head = head;
        this.juniorNum = juniorNum;
        this.middleNum = middleNum;
        this.nickName = nickName;
        this.randomNum = randomNum;
        this.seniorNum = seniorNum;
        this.taskLevel = taskLevel;
        this.taskName = taskName;
        this.inviterUid = inviterUid;
    }

    public final String getHead() {
        return this.head;
    }

    public final long getInviterUid() {
        return this.inviterUid;
    }

    public final int getJuniorNum() {
        return this.juniorNum;
    }

    public final int getMiddleNum() {
        return this.middleNum;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final int getRandomNum() {
        return this.randomNum;
    }

    public final int getSeniorNum() {
        return this.seniorNum;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    /**
     * The three String setters pass "<set-?>" to Intrinsics.checkNotNullParameter. The number setters store any value as
     * given.
     */
    public final void setHead(String head) {
        // A null argument throws before the assignment, so the previous head stays in place.
        Intrinsics.checkNotNullParameter(head, "<set-?>");
        this.head = head;
    }

    public final void setInviterUid(long inviterUid) {
        this.inviterUid = inviterUid;
    }

    public final void setJuniorNum(int juniorNum) {
        this.juniorNum = juniorNum;
    }

    public final void setMiddleNum(int middleNum) {
        this.middleNum = middleNum;
    }

    public final void setNickName(String nickName) {
        Intrinsics.checkNotNullParameter(nickName, "<set-?>");
        this.nickName = nickName;
    }

    public final void setRandomNum(int randomNum) {
        this.randomNum = randomNum;
    }

    public final void setSeniorNum(int seniorNum) {
        this.seniorNum = seniorNum;
    }

    public final void setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
    }

    public final void setTaskName(String taskName) {
        Intrinsics.checkNotNullParameter(taskName, "<set-?>");
        this.taskName = taskName;
    }

    // Default-argument constructor: bit 8 of the mask selects the default inviterUid (0)
    public InviteIM(String head, int juniorNum, int middleNum, String nickName, int randomNum, int seniorNum, int taskLevel, String taskName, long inviterUid, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 256, 256 & 256 is non-zero, so inviterUid becomes 0L whatever was
        // passed; with mask 0 the passed value is kept. The marker argument is never read.
        this(head, juniorNum, middleNum, nickName, randomNum, seniorNum, taskLevel, taskName, (mask & 256) != 0 ? 0L : inviterUid);
    }
}
