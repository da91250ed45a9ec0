/*
 * Holds the entry data for a union live room, which Gson fills from JSON. It carries the live
 * record, two banner lists with their cycle seconds, chat-world price and count values, a
 * background URL, a channel token, the live and manager users, and a queue count. It moves between
 * Android components as a Parcelable. writeToParcel turns each list into an array, writing an
 * empty array for a null list, and the Parcel constructor reads every value back in the same
 * order. As a result, a null banner list comes back as an empty list after a round trip.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class LiveUnionEntryData implements Parcelable {
    @SerializedName("live")
    public UnionLive mUnionLive;

    @SerializedName("bannerList")
    public List<Banner> bannerList;

    @SerializedName("webViewBannerList")
    public List<Banner> webViewBannerList;

    @SerializedName("forbidden")
    public boolean forbidden;
    @SerializedName("chatWorldPrice")
    public int chatWorldPrice;
    @SerializedName("chatWorldOriginalPrice")
    public int chatWorldOriginalPrice;
    @SerializedName("bannerCycleSecs")
    public int bannerCycleSecs;
    @SerializedName("webViewCycleSecs")
    public int webViewCycleSecs;
    @SerializedName("chatWorldNum")
    public int chatWorldNum;

    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;

    @SerializedName("token")
    public AgoraChannelToken token;

    @SerializedName("liveUser")
    public UnionLiveUser liveUser;

    @SerializedName("managerUser")
    public UnionManagerUser managerUser;

    @SerializedName("anchorQueueNum")
    public int anchorQueueNum;

    /**
     * Each read must mirror writeToParcel's order: one parcelable, two Banner arrays, one byte,
     * five ints, one string, three parcelables and one int. Any mismatch shifts every later field.
     */
    public LiveUnionEntryData(Parcel in) {
        mUnionLive = in.readParcelable(UnionLive.class.getClassLoader());


        // writeToParcel always writes an array, so pb is non-null for parcels from this class. For
        // example, a null bannerList is written as Banner[0] and read back here as an empty list.
        Parcelable[] pb = in.readParcelableArray(Banner.class.getClassLoader());

        // Arrays.asList(pb) views the Parcelable array as a list. toArray then copies it into a
        // Banner array, which throws ArrayStoreException if any element is not a Banner. The outer
        // asList wraps that array as a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException. A list built by Gson is a resizable ArrayList and does
        // not throw.
        bannerList = Arrays.asList(Arrays.asList(pb).toArray(new Banner[pb.length]));

        // Reuses pb for the second array. The web view banner list is read after the banner list
        // because it is written second.
        pb = in.readParcelableArray(Banner.class.getClassLoader());
        webViewBannerList = Arrays.asList(Arrays.asList(pb).toArray(new Banner[pb.length]));

        // The boolean is stored as one byte, with any non-zero value read as true, matching the
        // 1/0 write.
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();

        liveBackgroundUrl = in.readString();

        // The token and the two user objects are read with their own class loaders. A null written
        // for any of them reads back as null.
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());

        liveUser = in.readParcelable(UnionLiveUser.class.getClassLoader());

        managerUser = in.readParcelable(UnionManagerUser.class.getClassLoader());

        // This is the last value read, matching the last value written.
        anchorQueueNum = in.readInt();
    }


    /**
     * Android calls createFromParcel to rebuild an instance from the constructor above, and
     * newArray to make typed arrays.
     */
    public static final Creator<LiveUnionEntryData> CREATOR = new Creator<LiveUnionEntryData>() {
        @Override
        public LiveUnionEntryData createFromParcel(Parcel in) {
            return new LiveUnionEntryData(in);
        }

        @Override
        public LiveUnionEntryData[] newArray(int size) {
            return new LiveUnionEntryData[size];
        }
    };

    public int getAnchorQueueNum() {
        return anchorQueueNum;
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

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public UnionLiveUser getLiveUser() {
        return liveUser;
    }

    public UnionManagerUser getManagerUser() {
        return managerUser;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public UnionLive getUnionLive() {
        return mUnionLive;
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

    public void setAnchorQueueNum(int anchorQueueNum) {
        this.anchorQueueNum = anchorQueueNum;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setChatWorldOriginalPrice(int chatWorldOriginalPrice) {
        this.chatWorldOriginalPrice = chatWorldOriginalPrice;
    }

    public void setChatWorldPrice(int chatWorldPrice) {
        this.chatWorldPrice = chatWorldPrice;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public void setLiveUser(UnionLiveUser liveUser) {
        this.liveUser = liveUser;
    }

    public void setManagerUser(UnionManagerUser managerUser) {
        this.managerUser = managerUser;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    public void setUnionLive(UnionLive unionLive) {
        this.mUnionLive = unionLive;
    }

    public void setWebViewBannerList(List<Banner> webViewBannerList) {
        this.webViewBannerList = webViewBannerList;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    /**
     * Prints every field for logging. Nested objects and lists appear through their own toString
     * output.
     */
    @Override
    public String toString() {
        return "LiveUnionEntryData{" +
                "mUnionLive=" + mUnionLive +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", token=" + token +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", liveUser=" + liveUser +
                ", managerUser=" + managerUser +
                ", anchorQueueNum=" + anchorQueueNum +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order identical to the Parcel constructor. Adding a field means writing it here
     * and reading it there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUnionLive, flags);
        // A banner list left null, as by a JSON response that lacks the key, is written as an
        // empty array.
        dest.writeParcelableArray(bannerList == null ? new Banner[0] : bannerList.toArray(new Banner[bannerList.size()]), flags);
        dest.writeParcelableArray(webViewBannerList == null ? new Banner[0] : webViewBannerList.toArray(new Banner[webViewBannerList.size()]), flags);
        // Written as 1 for true and 0 for false, because the constructor reads a byte.
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        dest.writeString(liveBackgroundUrl);
        dest.writeParcelable(token, flags);
        dest.writeParcelable(liveUser, flags);
        dest.writeParcelable(managerUser, flags);
        dest.writeInt(anchorQueueNum);
    }

}
