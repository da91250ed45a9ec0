package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CuteFaceResourceList implements Parcelable {

    @SerializedName("img")
    public String mImg;
    @SerializedName("liveResourceUrl")
    public String mLiveResourceUrl;/*多张图片地址已逗号分隔*/

    /*多张图片对于的第一张地址*/
    public String mRealLiveResourceUrl;
    public List<String> imgUrlList = new ArrayList<>();

    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public Long mType;


    /**
     * Only the four JSON-backed fields are set here, so mRealLiveResourceUrl starts null and is
     * worked out on first use.
     */
    public CuteFaceResourceList(String img, String liveResourceUrl, String name, Long type) {
        this.mImg = img;
        this.mLiveResourceUrl = liveResourceUrl;
        this.mName = name;
        this.mType = type;
    }

    /**
     * Reads in the exact order writeToParcel writes: img, liveResourceUrl, name, then a presence
     * byte, followed by a long only when that byte is nonzero. A zero byte restores a null mType.
     */
    public CuteFaceResourceList(Parcel in) {
        mImg = in.readString();
        mLiveResourceUrl = in.readString();
        mName = in.readString();
        if (in.readByte() == 0) {
            mType = null;
        } else {
            mType = in.readLong();
        }
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<CuteFaceResourceList> CREATOR = new Creator<CuteFaceResourceList>() {
        @Override
        public CuteFaceResourceList createFromParcel(Parcel in) {
            return new CuteFaceResourceList(in);
        }

        @Override
        public CuteFaceResourceList[] newArray(int size) {
            return new CuteFaceResourceList[size];
        }
    };

    @NonNull
    public static String getUrl(String[] url, int i) {
        // 重新拼接图片地址
        String rebuildPath = url[0] + i + "." + url[2];
        return rebuildPath;
    }

    public static List<String> splitUrlList(String liveResourceUrl) {
        List<String> imgUrlList = new ArrayList<>();
        // Null or empty input returns an empty list.
        if (TextUtils.isEmpty(liveResourceUrl)) {
            return imgUrlList;
        }

        // Input with no comma also returns an empty list, so a plain single URL never shows up in
        // the result.
        if (liveResourceUrl.contains(",")) {
            // String.split drops trailing empty parts, so "p/f_,3," yields only two parts and
            // returns the empty list.
            String[] url = liveResourceUrl.split(",");

            if (url == null || url.length < 3) {
                return imgUrlList;
            }
            // 图片数量
            String numStr = url[1];
            // parseInt throws NumberFormatException when the second part is not an integer. A
            // count of 0 or less produces no URLs, and parts after the third are ignored.
            int num = Integer.parseInt(numStr);
            // Numbering runs from 1 to num inclusive. For example, "p/f_,3,png" gives "p/f_1.png",
            // "p/f_2.png" and "p/f_3.png".
            for (int i = 1; i <= num; i++) {
                // 重新拼接图片地址
                String rebuildPath = getUrl(url, i);
                imgUrlList.add(rebuildPath);
            }
        }

        return imgUrlList;
    }

    public String getImg() {
        return mImg;
    }

    public String getLiveResourceUrl() {
        return mLiveResourceUrl;
    }

    public String getName() {
        return mName;
    }


    public String getRealLiveResourceUrl() {
        // An empty cache triggers getSplitUrlList, which sets mRealLiveResourceUrl as a side
        // effect when the split gives any URL. Once set, the cached value is kept even after
        // setLiveResourceUrl changes the source.
        if (TextUtils.isEmpty(mRealLiveResourceUrl)) {
            //如果没有计算过
            getSplitUrlList();
            if (TextUtils.isEmpty(mRealLiveResourceUrl)) {
                //仍没有说明是原图
                mRealLiveResourceUrl = mLiveResourceUrl;
            }
        }
        return mRealLiveResourceUrl;
    }


    public List<String> getSplitUrlList() {
        // The list is rebuilt on every call and is not stored in imgUrlList.
        List<String> imgList = splitUrlList(this.mLiveResourceUrl);
        if (imgList.size()>0) {
            //拿到分割的第一张图 作为真实地址
            mRealLiveResourceUrl = imgList.get(0);
        }
        return imgList;
    }

    public Long getType() {
        return mType;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public void setLiveResourceUrl(String liveResourceUrl) {
        mLiveResourceUrl = liveResourceUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(Long type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. mRealLiveResourceUrl and imgUrlList
        // are not written, so on the receiving side they start empty and are rebuilt on demand.
        dest.writeString(mImg);
        dest.writeString(mLiveResourceUrl);
        dest.writeString(mName);
        // presence flag read back by the Parcel constructor
        if (mType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mType);
        }
    }
}
