/*
 * Groups three lists of LiveAudienceUser from JSON (admins, audience and VIPs) and makes them
 * Parcelable. The constructor reads and writeToParcel writes the lists in the order admin,
 * audience, vip. All three share one element type, so an order mismatch would not fail; it would
 * put users into the wrong list.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudiencesInfo implements Parcelable {

    @SerializedName("adminList")
    public List<LiveAudienceUser> adminList;
    @SerializedName("audienceList")
    public List<LiveAudienceUser> audienceList;
    @SerializedName("vipList")
    public List<LiveAudienceUser> vipList;

    public AudiencesInfo(Parcel in) {
        // Rebuilds each list through LiveAudienceUser.CREATOR; a list written as null comes back
        // as null.
        adminList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        audienceList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        vipList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
    }

    public static final Creator<AudiencesInfo> CREATOR = new Creator<AudiencesInfo>() {
        @Override
        public AudiencesInfo createFromParcel(Parcel in) {
            return new AudiencesInfo(in);
        }

        @Override
        public AudiencesInfo[] newArray(int size) {
            return new AudiencesInfo[size];
        }
    };

    public List<LiveAudienceUser> getAdminList() {
        return adminList;
    }

    public List<LiveAudienceUser> getAudienceList() {
        return audienceList;
    }

    public List<LiveAudienceUser> getVipList() {
        return vipList;
    }

    public void setAdminList(List<LiveAudienceUser> adminList) {
        this.adminList = adminList;
    }

    public void setAudienceList(List<LiveAudienceUser> audienceList) {
        this.audienceList = audienceList;
    }

    public void setVipList(List<LiveAudienceUser> vipList) {
        this.vipList = vipList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null list is written as a marker, so the reader restores it as null rather than as an
     * empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(adminList);
        dest.writeTypedList(audienceList);
        dest.writeTypedList(vipList);
    }
}
