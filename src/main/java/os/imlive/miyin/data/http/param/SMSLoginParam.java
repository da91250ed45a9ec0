/*
 * Carries the inputs of an SMS login (country code, phone, SMS code, invite code and a tid). Gson
 * sends them as JSON under the annotated keys, and Android components can pass the object as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step, because both handle the
 * fields in the same fixed order.
 */
package os.imlive.miyin.data.http.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 短信登录入参
 */
public class SMSLoginParam implements Parcelable {
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("smsCode")
    public String mSMSCode;
    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;
    @SerializedName("tid")
    public long tid;



    public SMSLoginParam(String mCountryCode, String mPhone, String mSMSCode,String mInviteRedpackCode,long tid) {
        this.mCountryCode = mCountryCode;
        this.mPhone = mPhone;
        this.mSMSCode = mSMSCode;
        this.mInviteRedpackCode=mInviteRedpackCode;
        this.tid=tid;
    }


    /**
     * Reads four strings and then one long, the exact order writeToParcel writes them. Adding or
     * reordering a field on only one side would shift every later value.
     */
    public SMSLoginParam(Parcel in) {
        mCountryCode = in.readString();
        mPhone = in.readString();
        mSMSCode = in.readString();
        mInviteRedpackCode=in.readString();
        tid = in.readLong();
    }

    public static final Creator<SMSLoginParam> CREATOR = new Creator<SMSLoginParam>() {
        @Override
        public SMSLoginParam createFromParcel(Parcel in) {
            return new SMSLoginParam(in);
        }

        @Override
        public SMSLoginParam[] newArray(int size) {
            return new SMSLoginParam[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object writes no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountryCode);
        dest.writeString(mPhone);
        dest.writeString(mSMSCode);
        dest.writeString(mInviteRedpackCode);
        dest.writeLong(tid);
    }
}
