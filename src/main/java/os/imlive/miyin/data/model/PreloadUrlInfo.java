/*
 * Holds a list of URLs to preload, read from the "list" JSON key, and passes it between components
 * as a Parcelable.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreloadUrlInfo implements Parcelable {
    public static final Creator<PreloadUrlInfo> CREATOR = new Creator<PreloadUrlInfo>() {
        @Override
        public PreloadUrlInfo createFromParcel(Parcel source) {
            return new PreloadUrlInfo(source);
        }

        @Override
        public PreloadUrlInfo[] newArray(int size) {
            return new PreloadUrlInfo[size];
        }
    };
    @SerializedName("list")
    public List<String> urlList;

    /**
     * Restores the list written by writeStringList; a list written as null comes back as null.
     */
    public PreloadUrlInfo(Parcel in) {
        urlList = in.createStringArrayList();
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(urlList);
    }
}
