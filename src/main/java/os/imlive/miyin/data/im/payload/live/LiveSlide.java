/*
 * Holds a payload of four strings decoded from JSON: background, head, popoUrl and text, each null
 * when absent. The "text" key is stored in mText and reached through getText and setText.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveSlide {

    @SerializedName("background")
    public String background;
    @SerializedName("head")
    public String head;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("text")
    public String mText;

    public String getBackground() {
        return background;
    }

    public String getHead() {
        return head;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.mText = text;
    }
}
