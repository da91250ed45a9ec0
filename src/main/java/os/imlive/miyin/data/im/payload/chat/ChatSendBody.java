/*
 * Outgoing message body whose fields cover audio, text, image and video plus a seconds count;
 * toString renders it as JSON through Gson.
 */
package os.imlive.miyin.data.im.payload.chat;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatSendBody {
    @SerializedName("audioUrl")
    public String mAudioUrl;
    @SerializedName("body")
    public String mBody;
    @SerializedName("imageUrl")
    public String mImageUrl;
    @SerializedName("videoUrl")
    public String mVideoUrl;
    @SerializedName("seconds")
    public int seconds;

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getBody() {
        return mBody;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
