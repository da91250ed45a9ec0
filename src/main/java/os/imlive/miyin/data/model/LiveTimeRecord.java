/*
 * Holds one live-time entry, mapped by Gson: a date string, a duration with its unit string, and a
 * validDate code.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 直播时长记录
 */
public class LiveTimeRecord {


    @SerializedName("date")
    public String mDate;
    /**
     * 直播时长
     */
    @SerializedName("duration")
    public int mDuration;

    @SerializedName("timeUnit")
    public String mTimeUnit;

    @SerializedName("validDate")
    public int mValidDate;

    public String getmDate() {
        return mDate;
    }

    public int getmDuration() {
        return mDuration;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public int getmValidDate() {
        return mValidDate;
    }

    /**
     * Accepts an int and stores its decimal text, so 15 becomes "15". getmDate therefore returns a
     * String even though this setter takes an int. Gson writes the string field directly and does
     * not call this setter.
     */
    public void setmDate(int mDate) {
        this.mDate = mDate+"";
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    public void setmValidDate(int mValidDate) {
        this.mValidDate = mValidDate;
    }
}
