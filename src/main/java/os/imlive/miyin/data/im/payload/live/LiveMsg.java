/*
 * A minimal payload that holds only a style code from the "style" key, which defaults to 0 when
 * absent.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveMsg {

    @SerializedName("style")
    public int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
