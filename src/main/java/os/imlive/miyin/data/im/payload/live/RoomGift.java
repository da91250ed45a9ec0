/*
 * Models a gift payload as Gson reads it from JSON and as it is flattened into an Android Parcel.
 * RoomGift holds a User, a list of toUsers, the Gift itself and extra display data including a
 * PayloadStyle and a SourceGift; User and Gift are nested Parcelables of their own. Each class
 * writes its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back
 * in exactly that order. A field added to one side must therefore go at the same position on the
 * other. None of the three classes has a no-argument constructor, so Gson builds them without
 * running a constructor and absent keys keep Java defaults.
 */
package os.imlive.miyin.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.miyin.data.model.SourceGift;

/**
 * The only constructor takes a Parcel, so code outside Gson and unparcelling cannot create a
 * RoomGift directly.
 */
public class RoomGift implements Parcelable {

    @SerializedName("fromIndex")
    public int fromIndex;

    /**
     * Declared as List<Object>, so Gson fills it with its generic types: JSON numbers arrive as
     * Double rather than Integer, and callers must convert them before treating them as ints.
     */
    @SerializedName("toIndexs")
    public List<Object> toIndexs;

    /**
     * Kept as the raw int from JSON; nothing in this class interprets its value.
     */
    @SerializedName("isAll")
    public int isAll;

    /**
     * Parcelled with writeParcelable, which stores the class name ahead of the fields; a null gift
     * is allowed and reads back as null.
     */
    @SerializedName("gift")
    public Gift gift;

    @SerializedName("user")
    public User user;

    /**
     * Parcelled with writeTypedList and read with createTypedArrayList, so a null list stays null
     * and a non-null list comes back as a new ArrayList of User objects.
     */
    @SerializedName("toUsers")
    public List<User> toUsers;

    @SerializedName("popoUrl")
    public String popoUrl;

    /**
     * Restored through its own CREATOR, which readParcelable finds using SourceGift's class
     * loader.
     */
    @SerializedName("sourceGift")
    public SourceGift sourceGift;


    /**
     * Written last in writeToParcel and read last in the constructor; a new field placed before it
     * must be inserted at the same spot on both sides.
     */
    @SerializedName("payloadStyle")
    public PayloadStyle payloadStyle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This sequence is the Parcel layout: fromIndex, isAll, gift, user, toUsers, popoUrl,
        // sourceGift, payloadStyle. A Parcel carries no field names, so if RoomGift(Parcel) read
        // in another order, every later read would land on the wrong bytes.
        parcel.writeInt(fromIndex);
        parcel.writeInt(isAll);
        parcel.writeParcelable(gift, flags);
        parcel.writeParcelable(user, flags);
        parcel.writeTypedList(toUsers);
        parcel.writeString(popoUrl);
        parcel.writeParcelable(sourceGift, flags);
        parcel.writeParcelable(payloadStyle, flags);
    }

    public PayloadStyle getPayloadStyle() {
        return payloadStyle;
    }

    public void setPayloadStyle(PayloadStyle payloadStyle) {
        this.payloadStyle = payloadStyle;
    }

    /**
     * A user entry as Gson maps it from JSON and as RoomGift parcels it, both for user and for
     * each element of toUsers.
     */
    public static class User implements Parcelable {
        /**
         * Reads the fifteen fields in the same order that writeToParcel writes them. Booleans come
         * back from single bytes, and any non-zero byte counts as true.
         */
        public User(Parcel parcel) {
            uid = parcel.readLong();
            shortId = parcel.readLong();
            name = parcel.readString();
            head = parcel.readString();
            role = parcel.readString();
            vipLevel = parcel.readString();
            wealthLevel = parcel.readInt();
            headwearUrl = parcel.readString();
            auspiciousNum = parcel.readInt();
            forbidden = parcel.readByte() != 0;
            canUseHide = parcel.readByte() != 0;
            isHideUser = parcel.readByte() != 0;
            // Pairs with writeStringList: a null list comes back null, and an empty list comes
            // back as an empty ArrayList.
            labelUrlList = parcel.createStringArrayList();
            hideHead = parcel.readString();
            hideName = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeLong(shortId);
            dest.writeString(name);
            dest.writeString(head);
            dest.writeString(role);
            dest.writeString(vipLevel);
            dest.writeInt(wealthLevel);
            dest.writeString(headwearUrl);
            dest.writeInt(auspiciousNum);
            // Each boolean takes one byte, 1 for true and 0 for false, which the != 0 tests in the
            // Parcel constructor decode.
            dest.writeByte(forbidden ? (byte) 1 : (byte) 0);
            dest.writeByte(canUseHide ? (byte) 1 : (byte) 0);
            dest.writeByte(isHideUser ? (byte) 1 : (byte) 0);
            dest.writeStringList(labelUrlList);
            dest.writeString(hideHead);
            dest.writeString(hideName);
        }

        /**
         * Passed to createTypedArrayList for toUsers and found by readParcelable for
         * RoomGift.user, so it must stay public, static and named CREATOR.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getShortId() {
            return shortId;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public String getHeadwearUrl() {
            return headwearUrl;
        }

        public void setHeadwearUrl(String headwearUrl) {
            this.headwearUrl = headwearUrl;
        }

        public int getAuspiciousNum() {
            return auspiciousNum;
        }

        public void setAuspiciousNum(int auspiciousNum) {
            this.auspiciousNum = auspiciousNum;
        }

        public boolean isForbidden() {
            return forbidden;
        }

        public void setForbidden(boolean forbidden) {
            this.forbidden = forbidden;
        }

        public boolean isCanUseHide() {
            return canUseHide;
        }

        public void setCanUseHide(boolean canUseHide) {
            this.canUseHide = canUseHide;
        }

        public boolean isHideUser() {
            return isHideUser;
        }

        /**
         * The getter isHideUser() and this setter form the bean pair for a property named
         * hideUser, while the field and its JSON key are isHideUser.
         */
        public void setHideUser(boolean hideUser) {
            isHideUser = hideUser;
        }

        public List<String> getLabelUrlList() {
            return labelUrlList;
        }

        public void setLabelUrlList(List<String> labelUrlList) {
            this.labelUrlList = labelUrlList;
        }

        public String getHideHead() {
            return hideHead;
        }

        public void setHideHead(String hideHead) {
            this.hideHead = hideHead;
        }

        public String getHideName() {
            return hideName;
        }

        public void setHideName(String hideName) {
            this.hideName = hideName;
        }

        @SerializedName("uid")
        public long uid;
        @SerializedName("shortId")
        public long shortId;
        @SerializedName("name")
        public String name;
        @SerializedName("head")
        public String head;
        @SerializedName("role")
        public String role;
        @SerializedName("vipLevel")
        public String vipLevel;
        @SerializedName("wealthLevel")
        public int wealthLevel;
        @SerializedName("headwearUrl")
        public String headwearUrl;
        @SerializedName("auspiciousNum")
        public int auspiciousNum;
        @SerializedName("forbidden")
        public boolean forbidden;
        @SerializedName("canUseHide")
        public boolean canUseHide;
        @SerializedName("isHideUser")
        public boolean isHideUser;
        @SerializedName("labelUrlList")
        public List<String> labelUrlList;
        @SerializedName("hideHead")
        public String hideHead;
        @SerializedName("hideName")
        public String hideName;

        /**
         * Lists every field for logging; labelUrlList prints through List.toString, and a null
         * string prints as null.
         */
        @Override
        public String toString() {
            return "User{" +
                    "uid=" + uid +
                    ", shortId=" + shortId +
                    ", name='" + name + '\'' +
                    ", head='" + head + '\'' +
                    ", role=" + role +
                    ", vipLevel='" + vipLevel + '\'' +
                    ", wealthLevel=" + wealthLevel +
                    ", headwearUrl='" + headwearUrl + '\'' +
                    ", auspiciousNum=" + auspiciousNum +
                    ", forbidden=" + forbidden +
                    ", canUseHide=" + canUseHide +
                    ", isHideUser=" + isHideUser +
                    ", labelUrlList=" + labelUrlList +
                    ", hideHead='" + hideHead + '\'' +
                    ", hideName='" + hideName + '\'' +
                    '}';
        }
    }

    /**
     * A gift as the payload describes it: identifiers, media URLs with webp dimensions, counts and
     * amounts. Only getGiftStartNum and getGiftUnit compute anything; the other accessors just
     * expose fields.
     */
    public static class Gift implements Parcelable {

        /**
         * Reads seventeen fields in the same order as writeToParcel, mixing long, int and String
         * reads; reading an int where a long was written would misalign everything after it.
         */
        public Gift(Parcel parcel) {
            gid = parcel.readLong();
            iconUrl = parcel.readString();
            webpUrl = parcel.readString();
            webpHeight = parcel.readInt();
            webpWidth = parcel.readInt();
            webpMillis = parcel.readInt();
            name = parcel.readString();
            count = parcel.readInt();
            loopCount = parcel.readInt();
            loopId = parcel.readLong();
            multiple = parcel.readInt();
            columnType = parcel.readInt();
            giftType = parcel.readInt();
            luckGoldNum = parcel.readInt();
            giftUnit = parcel.readString();
            amount = parcel.readLong();
            bursts = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(gid);
            dest.writeString(iconUrl);
            dest.writeString(webpUrl);
            dest.writeInt(webpHeight);
            dest.writeInt(webpWidth);
            dest.writeInt(webpMillis);
            dest.writeString(name);
            dest.writeInt(count);
            dest.writeInt(loopCount);
            dest.writeLong(loopId);
            dest.writeInt(multiple);
            dest.writeInt(columnType);
            dest.writeInt(giftType);
            dest.writeInt(luckGoldNum);
            // Writes the raw field, so a null giftUnit stays null after a round trip and
            // getGiftUnit still applies its default on the receiving side.
            dest.writeString(giftUnit);
            dest.writeLong(amount);
            dest.writeInt(bursts);
        }

        public static final Creator<Gift> CREATOR = new Creator<Gift>() {
            @Override
            public Gift createFromParcel(Parcel in) {
                return new Gift(in);
            }

            @Override
            public Gift[] newArray(int size) {
                return new Gift[size];
            }
        };

        public long getGid() {
            return gid;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getWebpUrl() {
            return webpUrl;
        }

        public void setWebpUrl(String webpUrl) {
            this.webpUrl = webpUrl;
        }

        public int getWebpHeight() {
            return webpHeight;
        }

        public void setWebpHeight(int webpHeight) {
            this.webpHeight = webpHeight;
        }

        public int getWebpWidth() {
            return webpWidth;
        }

        public void setWebpWidth(int webpWidth) {
            this.webpWidth = webpWidth;
        }

        public int getWebpMillis() {
            return webpMillis;
        }

        public void setWebpMillis(int webpMillis) {
            this.webpMillis = webpMillis;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getLoopCount() {
            return loopCount;
        }

        /**
         * Computed on each call from loopCount and count and never stored or parcelled. For
         * example, loopCount 10 and count 3 give 7. If count exceeds loopCount, as with 2 and 5,
         * the result is -3, and the int subtraction wraps on overflow.
         */
        public int getGiftStartNum() {
            return loopCount - count;
        }

        public void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }

        public long getLoopId() {
            return loopId;
        }

        public void setLoopId(long loopId) {
            this.loopId = loopId;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public int getColumnType() {
            return columnType;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public int getLuckGoldNum() {
            return luckGoldNum;
        }

        public void setLuckGoldNum(int luckGoldNum) {
            this.luckGoldNum = luckGoldNum;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public int getBursts() {
            return bursts;
        }

        public void setBursts(int bursts) {
            this.bursts = bursts;
        }

        /**
         * Falls back to the fixed unit string when the field is null, for instance when the JSON
         * lacks giftUnit; an empty string is returned unchanged because only null is tested.
         */
        public String getGiftUnit() {
            if (giftUnit == null) {
                return "个";
            }
            return giftUnit;
        }

        public void setGiftUnit(String giftUnit) {
            this.giftUnit = giftUnit;
        }

        /**
         * Prints the raw giftUnit field, so it shows null where getGiftUnit would return the
         * default.
         */
        @Override
        public String toString() {
            return "Gift{" +
                    "gid=" + gid +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", webpUrl='" + webpUrl + '\'' +
                    ", webpHeight=" + webpHeight +
                    ", webpWidth=" + webpWidth +
                    ", webpMillis=" + webpMillis +
                    ", name='" + name + '\'' +
                    ", count=" + count +
                    ", loopCount=" + loopCount +
                    ", loopId=" + loopId +
                    ", multiple=" + multiple +
                    ", columnType=" + columnType +
                    ", giftType=" + giftType +
                    ", luckGoldNum=" + luckGoldNum +
                    ", giftUnit='" + giftUnit + '\'' +
                    ", amount=" + amount +
                    ", bursts=" + bursts +
                    '}';
        }

        @SerializedName("gid")
        public long gid;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("webpUrl")
        public String webpUrl;
        @SerializedName("webpHeight")
        public int webpHeight;
        @SerializedName("webpWidth")
        public int webpWidth;
        @SerializedName("webpMillis")
        public int webpMillis;
        @SerializedName("name")
        public String name;
        @SerializedName("count")
        public int count;
        @SerializedName("loopCount")
        public int loopCount;
        @SerializedName("loopId")
        public long loopId;
        @SerializedName("multiple")
        public int multiple;
        @SerializedName("columnType")
        public int columnType;
        @SerializedName("giftType")
        public int giftType;
        @SerializedName("luckGoldNum")
        public int luckGoldNum;
        @SerializedName("giftUnit")
        public String giftUnit;
        @SerializedName("amount")
        public long amount;
        @SerializedName("bursts")
        public int bursts;
    }

    /**
     * Mirrors writeToParcel, reading the same eight values in the same order. Each readParcelable
     * passes the class loader of the expected type so Android can resolve the class name that
     * writeParcelable stored.
     */
    public RoomGift(Parcel in) {
        fromIndex = in.readInt();
        isAll = in.readInt();
        gift = in.readParcelable(Gift.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        // User.CREATOR is passed directly because writeTypedList stores no class name, unlike
        // writeParcelable.
        toUsers = in.createTypedArrayList(User.CREATOR);
        popoUrl = in.readString();
        sourceGift = in.readParcelable(SourceGift.class.getClassLoader());
        payloadStyle = in.readParcelable(PayloadStyle.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoomGift> CREATOR = new Parcelable.Creator<RoomGift>() {
        @Override
        public RoomGift createFromParcel(Parcel source) {
            return new RoomGift(source);
        }

        @Override
        public RoomGift[] newArray(int size) {
            return new RoomGift[size];
        }
    };

    public int getFromIndex() {
        return fromIndex;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    /**
     * Returns the list exactly as Gson filled it, with elements of Gson's generic types.
     */
    public List<Object> getToIndexs() {
        return toIndexs;
    }

    public void setToIndexs(List<Object> toIndexs) {
        this.toIndexs = toIndexs;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<User> getToUsers() {
        return toUsers;
    }

    public void setToUsers(List<User> toUsers) {
        this.toUsers = toUsers;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    /**
     * gift, user and each element of toUsers print through the Gift and User toString methods
     * above, so the nested fields appear inline.
     */
    @Override
    public String toString() {
        return "RoomGift{" +
                "fromIndex=" + fromIndex +
                ", toIndexs=" + toIndexs +
                ", isAll=" + isAll +
                ", gift=" + gift +
                ", user=" + user +
                ", toUsers=" + toUsers +
                ", popoUrl='" + popoUrl + '\'' +
                ", sourceGift=" + sourceGift +
                '}';
    }

}
