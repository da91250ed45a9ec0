/*
 * Holds a live streaming time total, mapped by Gson: a number with its unit string, plus a list of
 * LiveTimeRecord rows.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播时长记录
 */
public class LiveTime {
    @SerializedName("time")
    public int mTime;

    @SerializedName("timeUnit")
    public String mTimeUnit;

    /**
     * Mapped from the liveTimes key. The field stays null, not an empty list, when that key is
     * absent.
     */
    @SerializedName("liveTimes")
    public List<LiveTimeRecord> liveTimeRecordList;

    public List<LiveTimeRecord> getLiveTimeRecordList() {
        return liveTimeRecordList;
    }

    public int getmTime() {
        return mTime;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setLiveTimeRecordList(List<LiveTimeRecord> liveTimeRecordList) {
        this.liveTimeRecordList = liveTimeRecordList;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }
}
