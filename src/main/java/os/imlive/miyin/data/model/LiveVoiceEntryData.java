/*
 * Describes a voice chat room on entry: the room, a channel token, two banner lists with their
 * cycle times, chat-world pricing, a background URL and an interaction score. Gson fills it from
 * JSON, and the Parcel constructor and writeToParcel let it pass between Android components. Those
 * two must read and write the same fields in the same order, and that order differs from the order
 * in which the fields are declared. toString prints every field for logging.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * General information of voice chat room.
 */
public class LiveVoiceEntryData implements Parcelable {


    /**
     * The room comes from the "fullRoom" key, not "room".
     */
    @SerializedName("fullRoom")
    public Room                  room;
    @SerializedName("bannerList")
    public List<Banner>          bannerList;
    @SerializedName("webViewBannerList")
    public List<Banner>          webViewBannerList;
    @SerializedName("forbidden")
    public boolean               forbidden;
    @SerializedName("chatWorldPrice")
    public int                   chatWorldPrice;
    @SerializedName("liveBackgroundUrl")
    public String                liveBackgroundUrl;
    @SerializedName("chatWorldOriginalPrice")
    public int                   chatWorldOriginalPrice;
    @SerializedName("chatWorldNum")
    public int                   chatWorldNum;
    @SerializedName("bannerCycleSecs")
    public int                   bannerCycleSecs;
    @SerializedName("webViewCycleSecs")
    public int                   webViewCycleSecs;
    //互动分值
    @SerializedName("hotValueSum")
    public long                  hotValueSum;

    //进入房间后，token
    @SerializedName("token")
    public AgoraChannelToken token;

    /**
     * role is deprecated but is still parcelled and printed, so it keeps its slot in the Parcel
     * order until the reader and writer drop it together.
     */
    @Deprecated
    @SerializedName("role")
    public String role;

    /**
     * Reads fields in this fixed sequence: room, token, banner list, web-view banner list,
     * forbidden byte, the five ints, background URL, role and hotValueSum; any change here needs
     * the matching change in writeToParcel.
     */
    public LiveVoiceEntryData(Parcel source) {
        // Each nested parcelable is read with its own class's loader so the framework can
        // instantiate the concrete class; a null written for room or token reads back as null.
        room = source.readParcelable(Room.class.getClassLoader());
        token = source.readParcelable(AgoraChannelToken.class.getClassLoader());
        // readParcelableArray returns a Parcelable[] even though each element is a Banner, so the
        // array is copied into a Banner[] before it is wrapped as a list; with two banners
        // written, bannList has length 2 and the list holds those same two objects.
        Parcelable[] bannList = source.readParcelableArray(Banner.class.getClassLoader());
        bannerList = Arrays.asList(Arrays.asList(bannList).toArray(new Banner[bannList.length]));
        Parcelable[] webViewBannList = source.readParcelableArray(Banner.class.getClassLoader());
        webViewBannerList = Arrays.asList(Arrays.asList(webViewBannList).toArray(new Banner[webViewBannList.length]));
        // The boolean travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        forbidden = source.readByte() != 0;
        // Five ints follow in this order: price, original price, banner cycle, web-view cycle,
        // chatWorldNum; they carry no type tag, so a swap here would silently exchange values
        // rather than fail.
        chatWorldPrice = source.readInt();
        chatWorldOriginalPrice = source.readInt();
        bannerCycleSecs = source.readInt();
        webViewCycleSecs = source.readInt();
        chatWorldNum = source.readInt();
        liveBackgroundUrl = source.readString();
        role = source.readString();
        hotValueSum = source.readLong();
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public long getHotValueSum() {
        return hotValueSum;
    }

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    @Deprecated
    public String getRole() {
        return role;
    }

    public Room getRoom() {
        return room;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setHotValueSum(long hotValueSum) {
        this.hotValueSum = hotValueSum;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    @Override
    public String toString() {
        return "LiveVoiceEntryData{" +
                "room=" + room +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", token=" + token +
                ", hotValueSum=" + hotValueSum +
                ", role='" + role + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(room, flags);
        dest.writeParcelable(token, flags);
        // A null banner list is written as an empty array, as is an empty list; either reads back
        // as an empty fixed-size list.
        dest.writeParcelableArray(bannerList == null ? new Banner[0] : bannerList.toArray(new Banner[bannerList.size()]), flags);
        dest.writeParcelableArray(webViewBannerList == null ? new Banner[0] : webViewBannerList.toArray(new Banner[webViewBannerList.size()]), flags);
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        dest.writeString(liveBackgroundUrl);
        dest.writeString(role);
        dest.writeLong(hotValueSum);
    }

    /**
     * Parcel unmarshalling finds this field by reflection, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Parcelable.Creator<LiveVoiceEntryData> CREATOR = new Parcelable.Creator<LiveVoiceEntryData>() {
        public LiveVoiceEntryData createFromParcel(Parcel in) {
            return new LiveVoiceEntryData(in);
        }

        public LiveVoiceEntryData[] newArray(int size) {
            return new LiveVoiceEntryData[size];
        }
    };
}
