/*
 * Gson fills the outer list and each WeekEntranceInfo from the reply. The nested class is static,
 * so Gson can create its instances without an enclosing WeekEntranceList.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The week-entrance banners of a live room; each entry is drawn as a coloured text tag that opens
 * its H5 page.
 */
public class WeekEntranceList {

    @SerializedName("list")
    public List<WeekEntranceInfo> list;

    /**
     * type, alpha and iconShow are raw ints, and color is an unparsed string; nothing here parses
     * the colour or checks the range of alpha.
     */
    public static class WeekEntranceInfo {

        @SerializedName("type")
        public int type;

        @SerializedName("contentText")
        public String contentText;

        @SerializedName("color")
        public String color;

        @SerializedName("alpha")
        public int alpha;

        @SerializedName("iconShow")
        public int iconShow;

        @SerializedName("h5Url")
        public String h5Url;

        public int getAlpha() {
            return alpha;
        }

        public String getColor() {
            return color;
        }

        public String getContentText() {
            return contentText;
        }

        public String getH5Url() {
            return h5Url;
        }

        public int getIconShow() {
            return iconShow;
        }

        public int getType() {
            return type;
        }
    }
}
