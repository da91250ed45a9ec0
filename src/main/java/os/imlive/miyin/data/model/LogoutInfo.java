/*
 * Describes why a session ended: a type string, title, reason, remark, content, an expiry time
 * string and a uid. It is built in code through the no-argument constructor and setters, or
 * rebuilt from an Android Parcel. The nested Type enum lists five constants.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutInfo implements Parcelable {
    public String mType;
    public String title;
    public String reason;
    public String remark;
    public String mContent;
    public String mExpirtTime;
    public long   uid;

    public String getContent() {
        return mContent;
    }

    public String getExpirtTime() {
        return mExpirtTime;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns "" in place of null, so callers can compare the result without a null check; an
     * instance whose type was never set yields "".
     */
    public String getType() {
        return mType == null ? "" : mType;
    }

    public long getUid() {
        return uid;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setExpirtTime(String expirtTime) {
        mExpirtTime = expirtTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order type, content, expiry, title, reason, remark, uid, which is not the
        // declaration order; the Parcel constructor reads the same sequence, and null strings come
        // back as null.
        dest.writeString(mType);
        dest.writeString(mContent);
        dest.writeString(mExpirtTime);
        dest.writeString(title);
        dest.writeString(reason);
        dest.writeString(remark);
        dest.writeLong(uid);
    }

    /**
     * This constructor is needed because declaring the Parcel constructor removes the implicit
     * default one.
     */
    public LogoutInfo() {
    }

    public LogoutInfo(Parcel val) {
        mType = val.readString();
        mContent = val.readString();
        mExpirtTime = val.readString();
        title = val.readString();
        reason = val.readString();
        remark = val.readString();
        uid = val.readLong();
    }

    public static final Parcelable.Creator<LogoutInfo> CREATOR = new Parcelable.Creator<LogoutInfo>() {
        public LogoutInfo createFromParcel(Parcel in) {
            return new LogoutInfo(in);
        }

        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };

    public enum Type {
        AUTH,
        BAN,
        KICK,
        BAN_DEVICE,
        LOGOUT,
    }
}
