/*
 * Pairs a content text with an imgUrl string; the constructor sets both and checks neither.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PublishDynamicParam {
    public PublishDynamicParam(String content, String imgUrl) {
        this.content = content;
        this.imgUrl = imgUrl;
    }

    @SerializedName("content")
    public String content;

    @SerializedName("imgUrl")
    public String imgUrl;
}
