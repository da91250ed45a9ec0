/*
 * Describes a mount animation payload for a user: the animation type and URL, plus the width,
 * height and duration in milliseconds of a WebP asset. All values are read from JSON and exposed
 * through getters and setters.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveMount {

    @SerializedName("user")
    public LiveUser user;
    /**
     * Width and height are ints that stay 0 when their keys are missing, so a consumer that sizes
     * a view from them needs a fallback.
     */
    @SerializedName("webpHeight")
    public int webpHeight;
    @SerializedName("webpWidth")
    public int webpWidth;
    @SerializedName("carAnimationType")
    public String carAnimationType;
    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;
    /**
     * The JSON key "webpMillis" fills this field, while the accessors use the longer name
     * getWebpMillisecond and setWebpMillisecond.
     */
    @SerializedName("webpMillis")
    public int mWebpMillisecond;

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public LiveUser getUser() {
        return user;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public void setCarAnimationType(String carAnmationType) {
        this.carAnimationType = carAnmationType;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        this.mWebpMillisecond = webpMillisecond;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }
}
