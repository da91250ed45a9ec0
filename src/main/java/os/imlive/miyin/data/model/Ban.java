/*
 * Holds the details returned when a user is banned: id, reason, time, title and remark. Each is
 * taken from the matching JSON key, and the time is stored in mTime.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户被禁，返回数据
 */
public class Ban {
    //用户id
    @SerializedName("uid")
    public long uid;
    //封禁原因
    @SerializedName("reason")
    public String reason;
    //封禁时间
    @SerializedName("time")
    public String mTime;
    //标题
    @SerializedName("title")
    public String title;
    //备注
    @SerializedName("remark")
    public String remark;

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The time comes from the JSON key "time". It is the only value here that can be changed after
     * parsing, through setTime.
     */
    public String getTime() {
        return mTime;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public void setTime(String time) {
        mTime = time;
    }
}
