/*
 * Groups a nested LiveFull, two Banner lists, chat world and banner settings, a background URL and
 * an AgoraChannelToken. Gson fills it through the SerializedName keys. As a Parcelable it nests
 * LiveFull, Banner and AgoraChannelToken, so those types must be Parcelable too. The Parcel
 * constructor reads in writeToParcel order, which places liveBackgroundUrl second to last even
 * though it is declared first.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class LiveEntryData implements Parcelable {

    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;

    @SerializedName("fullLive")
    public LiveFull mLiveFull;

    @SerializedName("bannerList")//跑马灯
    public List<Banner> bannerList;

    @SerializedName("webViewBannerList")
    public List<Banner> webViewBannerList;

    @SerializedName("forbidden")//禁言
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

    @SerializedName("agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public LiveFull getLiveFull() {
        return mLiveFull;
    }

    /**
     * Returns the stored list; it is fixed-size after unparcelling, and null if Gson found no
     * bannerList key.
     */
    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    /**
     * Parcel carries no field names, so each read here has to sit at the same position as its
     * write in writeToParcel.
     */
    public LiveEntryData(Parcel in) {
        mLiveFull = in.readParcelable(LiveFull.class.getClassLoader());
        Parcelable[] bannerListPara = in.readParcelableArray(Banner.class.getClassLoader());
        // Arrays.asList over a Banner-typed copy gives a fixed-size list, so add or remove on it
        // after unparcelling throws UnsupportedOperationException. Example: three banners written
        // come back as a three-element list.
        bannerList = Arrays.asList(Arrays.copyOf(bannerListPara, bannerListPara.length, Banner[].class));

        Parcelable[] webviewBannerListPara = in.readParcelableArray(Banner.class.getClassLoader());
        webViewBannerList = Arrays.asList(Arrays.copyOf(webviewBannerListPara,
                webviewBannerListPara.length, Banner[].class));
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
        liveBackgroundUrl = in.readString();
        // Uses the AgoraChannelToken class loader to resolve the class name that writeParcelable
        // stored before the object.
        agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
    }

    public static final Creator<LiveEntryData> CREATOR = new Creator<LiveEntryData>() {
        @Override
        public LiveEntryData createFromParcel(Parcel in) {
            return new LiveEntryData(in);
        }

        @Override
        public LiveEntryData[] newArray(int size) {
            return new LiveEntryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null or empty banner list writes an empty array that reads back as an empty list. A null
     * mLiveFull or agoraChannelToken is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLiveFull, flags);
        dest.writeParcelableArray(bannerList == null ? new Banner[0] : bannerList.toArray(new Banner[bannerList.size()]), flags);
        dest.writeParcelableArray(webViewBannerList == null ? new Banner[0] : webViewBannerList.toArray(new Banner[webViewBannerList.size()])
                , flags);
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        dest.writeString(liveBackgroundUrl);
        dest.writeParcelable(agoraChannelToken, flags);
    }
}
