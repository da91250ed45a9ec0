/*
 * Holds one piece of message content. Gson binds type, content, imageUrl and tailLampLabel from
 * JSON keys of the same names. The accessors read and write the public fields directly.
 */
package os.imlive.miyin.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadMsgContent {

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("tailLampLabel")
    public List<String> tailLampLabel;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getTailLampLabel() {
        return tailLampLabel;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTailLampLabel(List<String> tailLampLabel) {
        this.tailLampLabel = tailLampLabel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
