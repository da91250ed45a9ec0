/*
 * Gson reads one entry from JSON: an index, four long counts, a UserBase and an invite flag. The
 * four counts are stored under field names that differ from their JSON keys. A mask constructor
 * swaps chosen arguments for defaults, and the no-arg constructor uses it to zero every field.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CooperationPartnerItem {
    @SerializedName("index")
    public int index;
    /**
     * The JSON key juniorTask fills juniorNum, and middleTask, randomTask and seniorTask likewise
     * fill the three fields below. The fields can be renamed freely, but changing the annotation
     * values breaks parsing.
     */
    @SerializedName("juniorTask")
    public long juniorNum;
    @SerializedName("middleTask")
    public long middleNum;
    @SerializedName("randomTask")
    public long randomNum;
    @SerializedName("seniorTask")
    public long seniorNum;
    @SerializedName("user")
    public UserBase user;
    /**
     * The isInvite field is read by isInvite() and written by setInvite, so its getter and setter
     * do not share one name pattern.
     */
    @SerializedName("isInvite")
    public boolean isInvite;

    /**
     * No null check is made, so user may be null.
     */
    public CooperationPartnerItem(int index, long juniorNum, long middleNum, long randomNum, long seniorNum, UserBase userBase, boolean isInvite) {
        this.index = index;
        this.juniorNum = juniorNum;
        this.middleNum = middleNum;
        this.randomNum = randomNum;
        this.seniorNum = seniorNum;
        this.user = userBase;
        this.isInvite = isInvite;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getJuniorNum() {
        return this.juniorNum;
    }

    public final long getMiddleNum() {
        return this.middleNum;
    }

    public final long getRandomNum() {
        return this.randomNum;
    }

    public final long getSeniorNum() {
        return this.seniorNum;
    }

    public final UserBase getUser() {
        return this.user;
    }

    public final boolean isInvite() {
        return this.isInvite;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    public final void setJuniorNum(long juniorNum) {
        this.juniorNum = juniorNum;
    }

    public final void setMiddleNum(long middleNum) {
        this.middleNum = middleNum;
    }

    public final void setRandomNum(long randomNum) {
        this.randomNum = randomNum;
    }

    public final void setSeniorNum(long seniorNum) {
        this.seniorNum = seniorNum;
    }

    public final void setUser(UserBase userBase) {
        this.user = userBase;
    }

    // Bits in mask select which arguments fall back to their defaults.
    public CooperationPartnerItem(int index, long juniorNum, long middleNum, long randomNum, long seniorNum, UserBase userBase, boolean isInvite, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 64 map to the seven arguments in order, with index on bit 1 and isInvite on
        // bit 64; a set bit gives 0, null or false. marker only sets this signature apart.
        this((mask & 1) != 0 ? 0 : index, (mask & 2) != 0 ? 0 : juniorNum, (mask & 4) != 0 ? 0 : middleNum, (mask & 8) != 0 ? 0 : randomNum, (mask & 16) != 0 ? 0 : seniorNum, (mask & 32) != 0 ? null : userBase, (mask & 64) != 0 ? false : isInvite);
    }

    public CooperationPartnerItem() {
        // Mask 127 has all seven bits set, so every argument is replaced and the result is index
        // 0, all counts 0, user null and isInvite false. Because the class has a no-arg
        // constructor, Gson calls it before filling fields from JSON.
        this(0, 0, 0, 0, 0, (UserBase) null, false, 127, (DefaultConstructorMarker) null);
    }
}
