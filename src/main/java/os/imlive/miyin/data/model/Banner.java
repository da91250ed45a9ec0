/*
 * Describes one banner with an image URL, a link URL kept in mPoPoUrl, a mini-view URL and a flag
 * for showing the mini view, filled from JSON or from a Parcel. It also serves as a multi-item
 * list entry whose item type is always TYPE_ROOT_BANNER. writeToParcel and the Parcel constructor
 * must keep the same field order so a banner arrives intact when passed between Android
 * components.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable, MultiItemEntity {
    /**
     * Value that getItemType reports for every Banner, so a multi-type adapter can tell banner
     * rows from other item types.
     */
    private static final int TYPE_ROOT_BANNER = 0x04;

    @SerializedName("imgUrl") public String mImgUrl;
    @SerializedName("url") public String mPoPoUrl;
    @SerializedName("miniviewUrl") public String miniViewUrl;
    @SerializedName("showMiniview") public boolean showMiniView;

    /**
     * Reads the four values in the same order writeToParcel writes them. Swapping a line in either
     * place would put one URL into another's field.
     */
    public Banner(Parcel in) {
        mImgUrl = in.readString();
        mPoPoUrl = in.readString();
        miniViewUrl = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte is read
        // back as true.
        showMiniView = in.readByte() != 0;
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMiniViewUrl() {
        return miniViewUrl;
    }

    public String getmPoPoUrl() {
        return mPoPoUrl;
    }

    public boolean isShowMiniView() {
        return showMiniView;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setMiniViewUrl(String miniViewUrl) {
        this.miniViewUrl = miniViewUrl;
    }

    public void setShowMiniView(boolean showMiniView) {
        this.showMiniView = showMiniView;
    }

    public void setmPoPoUrl(String mPoPoUrl) {
        this.mPoPoUrl = mPoPoUrl;
    }

    @Override
    public int getItemType() {
        return TYPE_ROOT_BANNER;
    }

    public Banner(String imgUrl, String PoPoUrl, String miniViewUrl, boolean showMiniView) {
        mImgUrl = imgUrl;
        mPoPoUrl = PoPoUrl;
        this.miniViewUrl = miniViewUrl;
        this.showMiniView = showMiniView;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImgUrl);
        dest.writeString(mPoPoUrl);
        dest.writeString(miniViewUrl);
        dest.writeByte((byte) (showMiniView ? 1 : 0));
    }
}
