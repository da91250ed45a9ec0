/*
 * Maps the hot-live response into several lists of Anchor, a banner list, one LiveHotPK pair, and
 * a rank flag with its URL. Any list whose key is missing from the JSON stays null, not empty.
 * Each field has a plain getter and setter, and nothing here merges, sorts or checks the lists
 * against each other.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHotData {
    /**
     * Bound to "anchorList". This is a separate list from mAnchors, which comes from "liveList".
     */
    @SerializedName("anchorList")
    public List<Anchor> anchorList;
    /**
     * JSON "liveList" is stored in mAnchors and exposed as getAnchors and setAnchors. Searching
     * for "liveList" in Java names will not find these accessors.
     */
    @SerializedName("liveList")
    public List<Anchor> mAnchors;
    /**
     * JSON "bannerList" is stored in mBanners and exposed as getBanners and setBanners.
     */
    @SerializedName("bannerList")
    public List<Banner> mBanners;
    /**
     * A single LiveHotPK object, not a list. It is null when the response has no "livePk".
     */
    @SerializedName("livePk")
    public LiveHotPK livePk;
    @SerializedName("liveRecommendList")
    public List<Anchor> liveRecommendList;
    @SerializedName("luckyRedpackList")
    public List<Anchor> luckyRedpackList;
    /**
     * The same two keys, "rankFlag" and "rankUrl", also appear on LiveHotBanner. This class only
     * stores them and does not copy them into a banner.
     */
    @SerializedName("rankFlag")
    public boolean rankFlag;
    @SerializedName("rankUrl")
    public String rankUrl;
    @SerializedName("topLiveList")
    public List<Anchor> topLiveList;

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public List<Anchor> getAnchors() {
        return mAnchors;
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public LiveHotPK getLivePk() {
        return livePk;
    }

    public List<Anchor> getLiveRecommendList() {
        return liveRecommendList;
    }

    public List<Anchor> getLuckyRedpackList() {
        return luckyRedpackList;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public List<Anchor> getTopLiveList() {
        return topLiveList;
    }

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setAnchors(List<Anchor> anchors) {
        mAnchors = anchors;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public void setLivePk(LiveHotPK livePk) {
        this.livePk = livePk;
    }

    public void setLiveRecommendList(List<Anchor> liveRecommendList) {
        this.liveRecommendList = liveRecommendList;
    }

    public void setLuckyRedpackList(List<Anchor> luckyRedpackList) {
        this.luckyRedpackList = luckyRedpackList;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public void setTopLiveList(List<Anchor> topLiveList) {
        this.topLiveList = topLiveList;
    }
}
