/*
 * Carries text, an image list held as a single String rather than a collection, and a contact
 * string, under the keys text, imageList and contact; none of them is null-checked.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FeedbackParam {

    @SerializedName("text")
    public String mText;
    @SerializedName("imageList")
    public String mImageList;
    @SerializedName("contact")
    public String contact;

    public FeedbackParam(String mText, String mImgList,String contact) {
        this.mText = mText;
        this.mImageList = mImgList;
        this.contact = contact;
    }
}
