/*
 * Holds one live room as Gson decodes it from JSON through the SerializedName keys on its public
 * fields, and carries it between Android components as a Parcelable. Gson calls the empty
 * constructor first, so any key missing from the payload leaves its field at zero, false or null.
 * writeToParcel and the Parcel constructor move the same 29 fields in one fixed order, which is
 * not the declaration order. CREATOR is what the platform uses to rebuild an instance from a
 * parcel. The getters and setters only read and assign fields, with no checks or copies.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Live implements Parcelable {
    @SerializedName("audienceCount")
    public long mAudienceCount;
    /**
     * Filled from the JSON key coverUrl, not cover; the annotation string, not the field name, has
     * to match the payload.
     */
    @SerializedName("coverUrl")
    public String mCover;
    /**
     * Filled from the key tagList and null when that key is absent. A null list crosses the parcel
     * as null again, because writeStringList and createStringArrayList both encode it as a
     * negative length.
     */
    @SerializedName("tagList")
    public List<String> mTags;
    @SerializedName("diamondSum")
    public long mDiamondSum;
    @SerializedName("luxuriousSum")
    public long luxuriousSum;
    /**
     * Held as a double, unlike the other sums, which are longs, and parcelled with writeDouble and
     * readDouble.
     */
    @SerializedName("contributeSum")
    public double contributeSum;
    @SerializedName("contributePageUrl")
    public String contributePageUrl;
    /**
     * Room id taken from the key lid and read through getLiveId.
     */
    @SerializedName("lid")
    public long mLiveId;
    /**
     * Taken from the key uid, although the field and its accessors are named uuid.
     */
    @SerializedName("uid")
    public long uuid;
    /**
     * Mapped from the key passphaseOn, spelled exactly as it stands, and read through
     * passphraseOn().
     */
    @SerializedName("passphaseOn")
    public boolean mPassphraseOn;
    @SerializedName("priceOn")
    public boolean mPriceOn;
    @SerializedName("price")
    public int mPrice;
    /**
     * Mapped from the key secret and read through secretOn().
     */
    @SerializedName("secret")
    public boolean mSecretOn;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("tag")
    public String tag;//自定义标签
    @SerializedName("pullUrl")
    public String pullUrl;
    @SerializedName("baseTag")
    public String baseTag;//基础标签
    @SerializedName("pk")
    public boolean pk;
    @SerializedName("redpack")
    public boolean redpack;
    @SerializedName("agoraPullStreamUrl")
    public String agoraPullStreamUrl;
    @SerializedName("charmNumber")
    public long charmNumber;//魅力值
    @SerializedName("rectangleCoverUrl")
    public String rectangleCoverUrl;
    @SerializedName("iconUrl")
    public String iconUrl;//房间佩戴的标签
    @SerializedName("type")
    public int type;
    @SerializedName("onLive")
    public boolean onLive;//是否有直播
    @SerializedName("guildId")
    public long guildId;
    @SerializedName("official")
    public int official;
    @SerializedName("cooperate")
    public boolean cooperate;//是否已连麦
    @SerializedName("redpackIcon")
    public String redpackIcon;
    
    /**
     * Parcel carries no field names, so each read here has to sit at the same position as its
     * write in writeToParcel; one moved or missing read shifts every value after it. Example:
     * charmNumber is read right after contributeSum here and written right after it there, even
     * though it is declared much later.
     */
    public Live(Parcel in) {
        mAudienceCount = in.readLong();
        mCover = in.readString();
        mTags = in.createStringArrayList();
        mDiamondSum = in.readLong();
        luxuriousSum = in.readLong();
        contributeSum = in.readDouble();
        charmNumber = in.readLong();
        mLiveId = in.readLong();
        uuid = in.readLong();
        // Each boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        mPassphraseOn = in.readByte() != 0;
        mPriceOn = in.readByte() != 0;
        mPrice = in.readInt();
        mSecretOn = in.readByte() != 0;
        mTitle = in.readString();
        tag = in.readString();
        pullUrl = in.readString();
        agoraPullStreamUrl = in.readString();
        baseTag = in.readString();
        redpack = in.readByte() != 0;
        pk = in.readByte() != 0;
        contributePageUrl = in.readString();
        rectangleCoverUrl = in.readString();
        iconUrl = in.readString();
        type = in.readInt();
        onLive = in.readByte() != 0;
        guildId = in.readLong();
        official = in.readInt();
        cooperate = in.readByte() != 0;
        redpackIcon = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR when it unparcels Live
     * objects, so the field must keep that name and modifiers.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };

    /**
     * Gson calls a no-argument constructor when one exists, so every field starts at zero, false
     * or null before JSON values are assigned.
     */
    public Live() {
        
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public void setAudienceCount(long audienceCount) {
        this.mAudienceCount = audienceCount;
    }

    @Override
    public String toString() {
        return "Live{" +
                "mAudienceCount=" + mAudienceCount +
                ", mCover='" + mCover + '\'' +
                ", mTags=" + mTags +
                ", mDiamondSum=" + mDiamondSum +
                ", luxuriousSum=" + luxuriousSum +
                ", contributeSum=" + contributeSum +
                ", contributePageUrl='" + contributePageUrl + '\'' +
                ", mLiveId=" + mLiveId +
                ", uuid=" + uuid +
                ", mPassphraseOn=" + mPassphraseOn +
                ", mPriceOn=" + mPriceOn +
                ", mPrice=" + mPrice +
                ", mSecretOn=" + mSecretOn +
                ", mTitle='" + mTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", pullUrl='" + pullUrl + '\'' +
                ", baseTag='" + baseTag + '\'' +
                ", pk=" + pk +
                ", redpack=" + redpack +
                ", agoraPullStreamUrl='" + agoraPullStreamUrl + '\'' +
                ", charmNumber=" + charmNumber +
                ", rectangleCoverUrl='" + rectangleCoverUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", type=" + type +
                ", onLive=" + onLive +
                ", guildId=" + guildId +
                ", official=" + official +
                ", cooperate=" + cooperate +
                ", redpackIcon='" + redpackIcon + '\'' +
                '}';
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object and in the next parcel write.
     */
    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        this.mTags = tags;
    }

    public long getDiamondSum() {
        return mDiamondSum;
    }

    public void setDiamondSum(long diamondSum) {
        this.mDiamondSum = diamondSum;
    }

    public long getLuxuriousSum() {
        return luxuriousSum;
    }

    public void setLuxuriousSum(long luxuriousSum) {
        this.luxuriousSum = luxuriousSum;
    }

    public double getContributeSum() {
        return contributeSum;
    }

    public void setContributeSum(long contributeSum) {
        this.contributeSum = contributeSum;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public boolean passphraseOn() {
        return mPassphraseOn;
    }

    public boolean priceOn() {
        return mPriceOn;
    }

    public int getPrice() {
        return mPrice;
    }

    public boolean secretOn() {
        return mSecretOn;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public void setLiveId(long liveId) {
        this.mLiveId = liveId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setPassphraseOn(boolean passphraseOn) {
        this.mPassphraseOn = passphraseOn;
    }

    public void setPriceOn(boolean priceOn) {
        this.mPriceOn = priceOn;
    }

    public void setPrice(int price) {
        this.mPrice = price;
    }

    public void setSecretOn(boolean secretOn) {
        this.mSecretOn = secretOn;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getAgoraPullStreamUrl() {
        return agoraPullStreamUrl;
    }

    public void setAgoraPullStreamUrl(String agoraPullStreamUrl) {
        this.agoraPullStreamUrl = agoraPullStreamUrl;
    }

    public String getBaseTag() {
        return baseTag;
    }

    public void setBaseTag(String baseTag) {
        this.baseTag = baseTag;
    }

    public long getCharmNumber() {
        return charmNumber;
    }

    public void setCharmNumber(long charmNumber) {
        this.charmNumber = charmNumber;
    }

    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isRedpack() {
        return redpack;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public String getContributePageUrl() {
        return contributePageUrl;
    }

    public String getRectangleCoverUrl() {
        return rectangleCoverUrl;
    }

    public void setRectangleCoverUrl(String rectangleCoverUrl) {
        this.rectangleCoverUrl = rectangleCoverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isOnLive() {
        return onLive;
    }

    public void setOnLive(boolean onLive) {
        this.onLive = onLive;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public boolean isCooperate() {
        return cooperate;
    }

    public void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }

    public String getRedpackIcon() {
        return redpackIcon;
    }

    public void setRedpackIcon(String redpackIcon) {
        this.redpackIcon = redpackIcon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mAudienceCount);
        dest.writeString(mCover);
        // writeStringList writes the element count and then each string, or -1 for a null list.
        dest.writeStringList(mTags);
        dest.writeLong(mDiamondSum);
        dest.writeLong(luxuriousSum);
        dest.writeDouble(contributeSum);
        dest.writeLong(charmNumber);
        dest.writeLong(mLiveId);
        dest.writeLong(uuid);
        dest.writeByte((byte) (mPassphraseOn ? 1 : 0));
        dest.writeByte((byte) (mPriceOn ? 1 : 0));
        dest.writeInt(mPrice);
        dest.writeByte((byte) (mSecretOn ? 1 : 0));
        dest.writeString(mTitle);
        dest.writeString(tag);
        dest.writeString(pullUrl);
        dest.writeString(agoraPullStreamUrl);
        dest.writeString(baseTag);
        dest.writeByte((byte) (redpack ? 1 : 0));
        dest.writeByte((byte) (pk ? 1 : 0));
        dest.writeString(contributePageUrl);
        dest.writeString(rectangleCoverUrl);
        dest.writeString(iconUrl);
        dest.writeInt(type);
        dest.writeByte((byte) (onLive ? 1 : 0));
        dest.writeLong(guildId);
        dest.writeInt(official);
        dest.writeByte((byte) (cooperate ? 1 : 0));
        dest.writeString(redpackIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
