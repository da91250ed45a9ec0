/*
 * Holds the reward returned after a sign-in: image URL, name, target id, target value and a
 * numeric type. Gson fills it from JSON or the five-argument constructor builds it. It crosses a
 * Parcel with the five fields in one fixed order, shared by the Parcel constructor and
 * writeToParcel.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignInResult implements Parcelable {
    /**
     * Static, so declaring it above the fields is fine. It delegates to the Parcel constructor.
     */
    public static final Creator<SignInResult> CREATOR = new Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel parcel) {
            return new SignInResult(parcel);
        }

        @Override
        public SignInResult[] newArray(int i) {
            return new SignInResult[i];
        }
    };
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("targetId")
    public long targetId;
    @SerializedName("targetValue")
    public String targetValue;
    @SerializedName("type")
    public int type;

    /**
     * Parameters follow the Parcel field order: imgUrl, name, targetId, targetValue, type.
     */
    public SignInResult(String imgUrl, String name, long targetId, String targetValue, int type) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.targetId = targetId;
        this.targetValue = targetValue;
        this.type = type;
    }

    /**
     * The read sequence string, string, long, string, int must match writeToParcel. targetId is a
     * long and must be read with readLong.
     */
    public SignInResult(Parcel in) {
        imgUrl = in.readString();
        name = in.readString();
        targetId = in.readLong();
        targetValue = in.readString();
        type = in.readInt();
    }

    /**
     * Returns the shared CREATOR and nothing more.
     */
    public static Creator<SignInResult> getCREATOR() {
        return CREATOR;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field, quoting imgUrl, name and targetValue.
        return "SignInListResult{" +
                "imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", targetId=" + targetId +
                ", targetValue='" + targetValue + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the Parcel constructor exactly. Nulls in the string fields pass through
        // unchanged.
        parcel.writeString(imgUrl);
        parcel.writeString(name);
        parcel.writeLong(targetId);
        parcel.writeString(targetValue);
        parcel.writeInt(type);
    }
}
