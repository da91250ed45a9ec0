/*
 * Carries five integer display settings parsed from JSON keys of the same names. The only
 * constructor takes all five, and the setters allow later changes.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Final and without a no-argument constructor, so direct construction must supply all five values.
 * Gson builds such classes without running a constructor, so keys absent from the JSON leave their
 * fields at 0.
 */
public final class HeadConfig {
    @SerializedName("headShow")
    public int headShow;

    @SerializedName("high")
    public int high;

    @SerializedName("width")
    public int width;

    @SerializedName("onWearHigh")
    public int onWearHigh;

    @SerializedName("onWearWidth")
    public int onWearWidth;

    public final int getHeadShow() {
        return headShow;
    }

    public final int getHigh() {
        return high;
    }

    public final int getOnWearHigh() {
        return onWearHigh;
    }

    public final int getOnWearWidth() {
        return onWearWidth;
    }

    public final int getWidth() {
        return width;
    }

    public final void setHeadShow(int headShow) {
        this.headShow = headShow;
    }

    public final void setHigh(int high) {
        this.high = high;
    }

    public final void setOnWearHigh(int onWearHigh) {
        this.onWearHigh = onWearHigh;
    }

    public final void setOnWearWidth(int onWearWidth) {
        this.onWearWidth = onWearWidth;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Assigns the arguments in declaration order. All five are int, so swapping high and width at
     * a call site still compiles.
     */
    public HeadConfig(int headShow, int high, int width, int onWearHigh, int onWearWidth) {
        this.headShow = headShow;
        this.high = high;
        this.width = width;
        this.onWearHigh = onWearHigh;
        this.onWearWidth = onWearWidth;
    }
}
