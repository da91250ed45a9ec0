/*
 * Holds real-name details: a phone number with its country code, and an identity card name and
 * number, mapped from JSON by @SerializedName. It is Parcelable and writes and reads the four
 * strings in the same order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RealNameInfo implements Parcelable {
    public static final Creator<RealNameInfo> CREATOR = new Creator<RealNameInfo>() {
        @Override
        public RealNameInfo createFromParcel(Parcel source) {
            return new RealNameInfo(source);
        }

        @Override
        public RealNameInfo[] newArray(int size) {
            return new RealNameInfo[size];
        }
    };
    @SerializedName("phoneNum")
    public String number;
    /**
     * The key is spelled "contryCode" as written; the annotation, not the field name, decides
     * which JSON key fills this field.
     */
    @SerializedName("contryCode")
    public String countryCode;
    @SerializedName("cardName")
    public String identityCardName;
    @SerializedName("cardNum")
    public String identityCardNum;

    /**
     * Reads number, countryCode, identityCardName and identityCardNum in the order writeToParcel
     * writes them; since all four are strings, a mismatched order would not fail but would
     * silently swap values.
     */
    public RealNameInfo(Parcel in) {
        number = in.readString();
        countryCode = in.readString();
        identityCardName = in.readString();
        identityCardNum = in.readString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getIdentityCardNum() {
        return identityCardNum;
    }

    public void setIdentityCardNum(String identityCardNum) {
        this.identityCardNum = identityCardNum;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(countryCode);
        dest.writeString(identityCardName);
        dest.writeString(identityCardNum);
    }
}
