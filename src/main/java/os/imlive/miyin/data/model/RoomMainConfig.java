/*
 * Holds the room home-screen configuration as Gson maps it from JSON: banner entries, category
 * entries, a ranking flag and a ranking URL. Getters and setters expose each field directly.
 * Instances can also cross a Parcel, where the banner list is written before the category list and
 * read back in the same order through each element type's CREATOR.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomMainConfig implements Parcelable {

    @SerializedName("bannerList")
    public List<Banner> bannerList;
    @SerializedName("catList")
    public List<CatList> catList;
    @SerializedName("roomRankFlag")
    public boolean roomRankFlag;
    @SerializedName("roomRankUrl")
    public String roomRankUrl;

    /**
     * Reads the two lists in the order writeToParcel writes them. A list written as null comes
     * back null rather than empty, so callers should check before iterating.
     */
    public RoomMainConfig(Parcel in) {
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        catList = in.createTypedArrayList(CatList.CREATOR);
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<CatList> getCatList() {
        return catList;
    }

    public String getRoomRankUrl() {
        return roomRankUrl;
    }

    public boolean isRoomRankFlag() {
        return roomRankFlag;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCatList(List<CatList> catList) {
        this.catList = catList;
    }

    public void setRoomRankFlag(boolean roomRankFlag) {
        this.roomRankFlag = roomRankFlag;
    }

    public void setRoomRankUrl(String roomRankUrl) {
        this.roomRankUrl = roomRankUrl;
    }

    public static final Creator<RoomMainConfig> CREATOR = new Creator<RoomMainConfig>() {
        @Override
        public RoomMainConfig createFromParcel(Parcel in) {
            return new RoomMainConfig(in);
        }

        @Override
        public RoomMainConfig[] newArray(int size) {
            return new RoomMainConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order matched with the constructor above. Swapping the lines would make
        // Banner.CREATOR try to decode CatList data.
        parcel.writeTypedList(bannerList);
        parcel.writeTypedList(catList);
    }
}
