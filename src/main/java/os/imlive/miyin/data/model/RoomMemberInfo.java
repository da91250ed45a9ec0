/*
 * Holds one room member's avatar, name, operation time and uid, filled by Gson from JSON or built
 * directly. It is Java-serializable so it can travel inside a Bundle or Intent. The no-argument
 * constructor goes through the mask constructor, which picks a default for each argument whose bit
 * is set.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomMemberInfo implements Serializable {

    @SerializedName(value = "head")
    public String head;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "operateTime")
    public String operateTime;
    /**
     * Held as a primitive long, so a member built through the defaults path has uid 0 rather than
     * null.
     */
    @SerializedName(value = "uid")
    public long uid;

    public RoomMemberInfo(String head, String name, String operateTime, long uid) {
        this.head = head;
        this.name = name;
        this.operateTime = operateTime;
        this.uid = uid;
    }

    public final String getHead() {
        return head;
    }

    public final String getName() {
        return name;
    }

    public final String getOperateTime() {
        return operateTime;
    }

    public final long getUid() {
        return uid;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    // Defaults constructor: each set bit in mask replaces the matching argument with its default value
    public RoomMemberInfo(String head, String name, String operateTime, long uid, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears head, bit 2 name, bit 4 operateTime and bit 8 uid. For example, mask 5
        // (1+4) keeps name and uid and nulls head and operateTime. The marker argument is never
        // read.
        this((mask & 1) != 0 ? null : head, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : operateTime,
                (mask & 8) != 0 ? 0L : uid);
    }

    public RoomMemberInfo() {
        // Mask 15 is 1+2+4+8, so every bit is set and all four fields get their defaults: three
        // nulls and uid 0.
        this(null, null, null, 0L, 15, null);
    }
}
