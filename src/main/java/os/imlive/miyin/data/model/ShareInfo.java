/*
 * Collects what a share action needs: text, image, link and title, plus two flags. Callers fill it
 * with the no-argument constructor and setters. As a Parcelable it passes between screens with the
 * six fields written and read in one fixed order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    public String shareContent;
    public String shareImage;
    public String shareLink;
    public String shareTitle;

    /**
     * 是否是图片分享
     */
    public boolean isOnlyImage;
    /**
     * 是否是本地图片
     */
    public boolean isLocalImg;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public boolean isLocalImg() {
        return this.isLocalImg;
    }

    public boolean isOnlyImage() {
        return this.isOnlyImage;
    }

    public void setLocalImg(boolean isLocalImg) {
        this.isLocalImg = isLocalImg;
    }

    public void setOnlyImage(boolean isOnlyImage) {
        this.isOnlyImage = isOnlyImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImage);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareTitle);
        // Each boolean is written as one byte, 1 for true and 0 for false, because the matching
        // constructor reads it back with readByte.
        dest.writeByte(this.isOnlyImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalImg ? (byte) 1 : (byte) 0);
    }

    /**
     * Creates an instance with every string null and both flags false, to be filled through the
     * setters.
     */
    public ShareInfo() {
    }

    public ShareInfo(Parcel in) {
        // The four strings are read in the same order writeToParcel writes them: content, image,
        // link, title.
        this.shareContent = in.readString();
        this.shareImage = in.readString();
        this.shareLink = in.readString();
        this.shareTitle = in.readString();
        // Any nonzero byte decodes as true. The two flags must stay after the four strings and in
        // this order.
        this.isOnlyImage = in.readByte() != 0;
        this.isLocalImg = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
