/*
 * Holds diamond totals for the room: the diamond count, a contribute count kept as a double, and a
 * luxurious count, all set by Gson from their keys.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveDiamond {

    @SerializedName("diamondCount")
    public long mCount;

    @SerializedName("contributeCount")
    public double contributeCount;

    @SerializedName("luxuriousCount")
    public long luxuriousCount;

    public double getContributeCount() {
        return contributeCount;
    }

    public long getCount() {
        return mCount;
    }

    public long getLuxuriousCount() {
        return luxuriousCount;
    }

    /**
     * This setter takes a long and widens it into the double field, so only Gson can store a
     * fractional value there.
     */
    public void setContributeCount(long contributeCount) {
        this.contributeCount = contributeCount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setLuxuriousCount(long luxuriousCount) {
        this.luxuriousCount = luxuriousCount;
    }
}
