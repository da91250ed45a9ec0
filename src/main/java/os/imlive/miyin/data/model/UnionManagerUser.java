/*
 * Represents a user entry with a mic switch, a speaking value and a manager flag. Gson fills
 * micSwitch and user from JSON, and the object passes between Android components as a Parcelable.
 * Only micSwitch and user travel through the parcel. A copy rebuilt by Creator therefore gets
 * voiceSpeaking 0 and isManager true from the two-argument constructor, whatever the sender held.
 */
package os.imlive.miyin.data.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class UnionManagerUser implements Parcelable {

    public static final Parcelable.Creator<UnionManagerUser> CREATOR = new UnionManagerUser.Creator();

    @SerializedName(value = "micSwitch")
    public int micSwitch;

    public int voiceSpeaking;
    public boolean isManager;

    @SerializedName(value = "user")
    public UserBase user;

    public final int getMicSwitch() {
        return this.micSwitch;
    }

    public final void setMicSwitch(int micSwitch) {
        this.micSwitch = micSwitch;
    }

    public final int getVoiceSpeaking() {
        return this.voiceSpeaking;
    }

    public final void setVoiceSpeaking(int voiceSpeaking) {
        this.voiceSpeaking = voiceSpeaking;
    }

    public final boolean isManager() {
        return this.isManager;
    }

    public final void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public final UserBase getUser() {
        return this.user;
    }

    public final void setUser(UserBase user) {
        this.user = user;
    }

    /**
     * Every constructor path ends here, so each new instance starts with isManager true. This
     * includes an instance Gson builds through the no-argument constructor, before Gson applies
     * any isManager value from the JSON.
     */
    public UnionManagerUser(int micSwitch, UserBase userBase) {
        this.micSwitch = micSwitch;
        this.user = userBase;
        this.isManager = true;
    }

    // Kotlin default-arguments constructor: bits in mask select the defaults
    public UnionManagerUser(int micSwitch, UserBase userBase, int mask, DefaultConstructorMarker marker) {
        // Mask 3 sets both bits and gives micSwitch 0 with a null user; mask 1 zeroes micSwitch
        // but keeps the given user.
        this((mask & 1) != 0 ? 0 : micSwitch, (mask & 2) != 0 ? null : userBase);
    }

    public UnionManagerUser() {
        // Passes mask 3, so the placeholder arguments are ignored and the result is micSwitch 0,
        // user null, isManager true.
        this(0, (UserBase) null, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws if out is null instead of failing later inside the writes.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.micSwitch);
        // user is written with writeParcelable, so UserBase must be Parcelable; createFromParcel
        // reads it back using this class's class loader.
        out.writeParcelable(this.user, flags);
    }


    public static final class Creator implements Parcelable.Creator<UnionManagerUser> {
        @Override
        public final UnionManagerUser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UnionManagerUser(parcel.readInt(), (UserBase) parcel.readParcelable(UnionManagerUser.class.getClassLoader()));
        }

        @Override
        public final UnionManagerUser[] newArray(int size) {
            return new UnionManagerUser[size];
        }
    }
}
