/*
 * Bundles a user's base profile, details, privacy settings and relation into one object, matched
 * to the JSON keys user, detail, privacy and relation. It passes through a Parcel as four nested
 * Parcelables. Reading and writing both follow the order user, detail, privacy, relation, so any
 * new part must go in at the same place in both.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户完整信息
 */
public class UserFull implements Parcelable {
    @SerializedName("user")
    public UserBase mUser;
    @SerializedName("detail")
    public UserDetail mUserDetail;
    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;
    @SerializedName("relation")
    public Relation mRelation;

    public UserFull(Parcel in) {
        // readParcelable reads the class name that writeParcelable stored and uses the given class
        // loader to find that class's CREATOR. A written null comes back as null, so any of the
        // four parts may be absent.
        mUser = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags on to each nested writeToParcel.
        dest.writeParcelable(mUser, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeParcelable(mRelation, flags);
    }

    /**
     * 获取用户的关系信息
     */
    public Relation getRelation() {
        return mRelation;
    }

    /**
     * 获取基本资料
     */
    public UserBase getUser() {
        return mUser;
    }

    /**
     * 获取详细资料
     */
    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    /**
     * 获取用户隐私信息
     */
    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    /**
     * 设置用户关系
     */
    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    /**
     * 设置基本资料
     */
    public void setUser(UserBase user) {
        mUser = user;
    }

    /**
     * 设置详细资料
     */
    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    /**
     * 设置用户隐私信息
     */
    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    public static final Creator<UserFull> CREATOR = new Creator<UserFull>() {
        @Override
        public UserFull createFromParcel(Parcel source) {
            return new UserFull(source);
        }

        @Override
        public UserFull[] newArray(int size) {
            return new UserFull[size];
        }
    };
}
