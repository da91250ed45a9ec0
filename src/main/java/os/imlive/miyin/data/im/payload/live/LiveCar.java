/*
 * Describes a vehicle entrance effect in the live room: the entering user, text and car info, an
 * optional background, and a WebP animation with its URL, play time and size. Gson fills the
 * fields from their keys, and the accessors copy values in and out with nothing checked or
 * derived.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveCar {

    @SerializedName("user")
    public LiveUser mUser;

    @SerializedName("carInfo")
    public String carInfo;

    @SerializedName("text")
    public String mText;

    @SerializedName("webpUrl")
    public String mWebpUrl;

    /**
     * Sent under "webpMillis" and stored as an int, so it holds at most Integer.MAX_VALUE
     * milliseconds.
     */
    @SerializedName("webpMillis")
    public int mWebpMillisecond;

    /**
     * The size keys here are plain "width" and "height", unlike LiveGift, which uses "webpWidth"
     * and "webpHeight".
     */
    @SerializedName("width")
    public int mWebpWidth;

    @SerializedName("height")
    public int mWebpHeight;

    /**
     * It has a getter but no setter, so only Gson or direct field access assigns it.
     */
    @SerializedName("background")
    public String background;

    // 是否是守护亲密度的座驾
    @SerializedName("guardEffect")
    public boolean guardEffect;

    public String getBackground() {
        return background;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public boolean isGuardEffect() {
        return guardEffect;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public void setGuardEffect(boolean guardEffect) {
        this.guardEffect = guardEffect;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public void setWebpHeight(int webpHeight) {
        mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        mWebpWidth = webpWidth;
    }
}
