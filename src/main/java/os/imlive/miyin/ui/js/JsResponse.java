/*
 * A Parcelable carrier for one string, read by Gson from the JSON key type and passed between
 * components through a Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order.
 */
package os.imlive.miyin.ui.js;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsResponse implements Parcelable {
    @SerializedName("type")
    public String mType;

    public static final Creator<JsResponse> CREATOR = new Creator<JsResponse>() {
        @Override
        public JsResponse createFromParcel(Parcel in) {
            return new JsResponse(in);
        }

        @Override
        public JsResponse[] newArray(int size) {
            return new JsResponse[size];
        }
    };

    public JsResponse(Parcel in) {
        mType = in.readString();
    }


    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel fields are positional, so any field added here needs a matching read in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mType);
    }

}
