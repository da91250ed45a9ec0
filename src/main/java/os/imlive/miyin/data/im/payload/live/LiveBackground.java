/*
 * Carries the URL of a live room background, read by Gson from the "liveBackgroundUrl" key, and
 * implements Serializable. Its toString wraps the URL in single quotes, so a null prints as
 * 'null'.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBackground implements Serializable {

    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    @Override
    public String toString() {
        return "LiveBackground{" +
                "liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                '}';
    }
}
