/*
 * Immutable-style user summary for chat messages, with age, a number, gender, avatar, name, short
 * id, uid and VIP level. It is read from JSON by Gson and passed through a Parcel using Kotlin
 * runtime helpers. The mask constructor fills in defaults, and the no-arg constructor sets all
 * eight fields to 0 or "". writeToParcel and Creator.createFromParcel must agree on the order
 * long, long, String, String, String, long, long, String.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMsgUserBase implements Parcelable {
    @SerializedName("age")
    public long age;
    @SerializedName("auspiciousNum")
    public long auspiciousNum;
    @SerializedName("gender")
    public String gender;
    @SerializedName("head")
    public String head;
    @SerializedName("name")
    public String name;
    @SerializedName("shortId")
    public long shortId;
    @SerializedName("uid")
    public long uid;
    @SerializedName("vipLevel")
    public String vipLevel;

    public ChatMsgUserBase(long age, long auspiciousNum, String gender, String head, String name, long shortId, long uid, String vipLevel) {
        this.age = age;
        this.auspiciousNum = auspiciousNum;
        this.gender = gender;
        this.head = head;
        this.name = name;
        this.shortId = shortId;
        this.uid = uid;
        this.vipLevel = vipLevel;
    }

    public final long getAge() {
        return this.age;
    }

    public final long getAuspiciousNum() {
        return this.auspiciousNum;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getHead() {
        return this.head;
    }

    public final String getName() {
        return this.name;
    }

    public final long getShortId() {
        return this.shortId;
    }

    public final long getUid() {
        return this.uid;
    }

    public final String getVipLevel() {
        return this.vipLevel;
    }

    public final void setAge(long age) {
        this.age = age;
    }

    public final void setAuspiciousNum(long auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public static final Parcelable.Creator<ChatMsgUserBase> CREATOR = new Creator();

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public ChatMsgUserBase(long age, long auspiciousNum, String gender, String head, String name, long shortId, long uid, String vipLevel, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 0x18 (8 | 16) replaces head and name with "" and keeps the other six
        // arguments. A mask of 0 keeps all of them.
        this((defaultsMask & 1) != 0 ? 0L : age,
                (defaultsMask & 2) != 0 ? 0L : auspiciousNum,
                (defaultsMask & 4) != 0 ? "" : gender,
                (defaultsMask & 8) != 0 ? "" : head,
                (defaultsMask & 0x10) != 0 ? "" : name,
                (defaultsMask & 0x20) != 0 ? 0L : shortId,
                (defaultsMask & 0x40) != 0 ? 0L : uid,
                (defaultsMask & 0x80) != 0 ? "" : vipLevel);
    }

    /**
     * Passes 255 (0xFF), which sets all eight bits, so the long fields become 0 and the nulls
     * given for the String fields are replaced by "". A default instance therefore has no null
     * Strings.
     */
    public ChatMsgUserBase() {
        this(0, 0, (String)null, (String)null, (String)null, 0, 0, (String)null, 255, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Throws at once if out is null, before any field is written.
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the argument order in Creator.createFromParcel.
        out.writeLong(age);
        out.writeLong(this.auspiciousNum);
        out.writeString(this.gender);
        out.writeString(this.head);
        out.writeString(this.name);
        out.writeLong(this.shortId);
        out.writeLong(this.uid);
        out.writeString(this.vipLevel);
    }

    /**
     * Android uses this to unparcel instances.
     */
    public static final class Creator implements android.os.Parcelable.Creator<ChatMsgUserBase> {
        public final ChatMsgUserBase createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments from left to right, so the reads happen in the written
            // order. Strings that were null when written come back as null, not as the "" default.
            return new ChatMsgUserBase(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString());
        }

        public final ChatMsgUserBase[] newArray(int size) {
            return new ChatMsgUserBase[size];
        }
    }
}
