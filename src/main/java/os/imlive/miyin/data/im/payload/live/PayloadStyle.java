/*
 * Holds five display strings and moves them across Android Parcels. writeToParcel writes styleKey,
 * showImg, text, popoUrl and jumpText in that order. Creator.createFromParcel reads five strings
 * straight into the constructor, whose parameters follow the same order. Java evaluates the
 * arguments left to right, so each read lands in the matching field. Adding, removing or
 * reordering a field therefore needs the same change in both places. RoomGift embeds one instance
 * and restores it through readParcelable, which finds the class's CREATOR field.
 */
package os.imlive.miyin.data.im.payload.live;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class PayloadStyle implements Parcelable {
    /**
     * Android looks up this public static field by name when it rebuilds an instance, as
     * RoomGift's readParcelable call does, so it must keep this name and stay public and static.
     */
    public static final Parcelable.Creator<PayloadStyle> CREATOR = new Creator();
    public String jumpText;
    public String popoUrl;
    public String showImg;
    public String styleKey;
    public String text;


    public PayloadStyle(String styleKey, String showImg, String text, String popoUrl, String jumpText) {
        this.styleKey = styleKey;
        this.showImg = showImg;
        this.text = text;
        this.popoUrl = popoUrl;
        this.jumpText = jumpText;
    }


    public final String getJumpText() {
        return this.jumpText;
    }

    public final String getPopoUrl() {
        return this.popoUrl;
    }

    public final String getShowImg() {
        return this.showImg;
    }

    public final String getStyleKey() {
        return this.styleKey;
    }


    public final String getText() {
        return this.text;
    }


    public final void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public final void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public final void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public final void setStyleKey(String styleKey) {
        this.styleKey = styleKey;
    }


    public final void setText(String text) {
        this.text = text;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Throws when parcel is null, before anything is written; null field values need no check
        // because writeString accepts null and readString returns it.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.styleKey);
        parcel.writeString(this.showImg);
        parcel.writeString(this.text);
        parcel.writeString(this.popoUrl);
        parcel.writeString(this.jumpText);
    }

    public static final class Creator implements Parcelable.Creator<PayloadStyle> {
        public final PayloadStyle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PayloadStyle(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final PayloadStyle[] newArray(int size) {
            return new PayloadStyle[size];
        }
    }

}
