/*
 * Groups two lists of resources to preload, face resources and live-background resources, both
 * made of CuteFaceResourceList items. getAll merges them for callers that handle both at once, and
 * the Parcelable methods write and read the two lists in one fixed order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PreloadResource implements Parcelable {
    public static final Creator<PreloadResource> CREATOR = new Creator<PreloadResource>() {
        @Override
        public PreloadResource createFromParcel(Parcel source) {
            return new PreloadResource(source);
        }

        @Override
        public PreloadResource[] newArray(int size) {
            return new PreloadResource[size];
        }
    };
    @SerializedName("cuteFaceResourceList")
    public List<CuteFaceResourceList> mCuteFaceResourceList;
    @SerializedName("liveBackgroundResourceList")
    public List<CuteFaceResourceList> mLiveBackgroundResourceList;

    /**
     * Reads the face list first, then the background list, matching writeToParcel; changing the
     * order on only one side would put each list into the other's field.
     */
    public PreloadResource(Parcel in) {
        mCuteFaceResourceList = in.createTypedArrayList(CuteFaceResourceList.CREATOR);
        mLiveBackgroundResourceList = in.createTypedArrayList(CuteFaceResourceList.CREATOR);
    }

    /**
     * Backgrounds come first, then faces, and a null list is skipped; for example 2 backgrounds
     * and 3 faces give a new 5-item list with the backgrounds at indexes 0 and 1. Two null lists
     * give an empty list, never null.
     */
    public List<CuteFaceResourceList> getAll() {
        List<CuteFaceResourceList> all = new ArrayList<>();
        if (mLiveBackgroundResourceList != null) {
            all.addAll(mLiveBackgroundResourceList);
        }
        if (mCuteFaceResourceList != null) {
            all.addAll(mCuteFaceResourceList);
        }
        return all;
    }

    public List<CuteFaceResourceList> getCuteFaceResourceList() {
        return mCuteFaceResourceList;
    }

    public void setCuteFaceResourceList(List<CuteFaceResourceList> data) {
        this.mCuteFaceResourceList = data;
    }

    public List<CuteFaceResourceList> getLiveBackgroundResourceList() {
        return mLiveBackgroundResourceList;
    }

    public void setLiveBackgroundResourceList(List<CuteFaceResourceList> data) {
        this.mLiveBackgroundResourceList = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mCuteFaceResourceList);
        dest.writeTypedList(mLiveBackgroundResourceList);
    }
}
