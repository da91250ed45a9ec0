/*
 * Gson request body with a cover URL, a stream name and a title, filled through setters because no
 * constructor is declared.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOnParam {

    @SerializedName("coverUrl")
    public String mCoverUrl;

    @SerializedName("streamName")
    public String mStreamName;

    @SerializedName("title")
    public String mTitle;

    /**
     * The getters return the raw fields, and any of the three left unset stays null, which Gson
     * omits by default.
     */
    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
