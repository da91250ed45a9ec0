/*
 * Holds a follow-guide payload that Gson fills from an IM message. Each SerializedName key equals
 * its field name, so renaming a field keeps the JSON key bound. The fields are public and are also
 * reached through plain getters and setters that neither check nor copy values.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class RoomGuideFollow {

        /**
         * Any key missing from the JSON leaves its field at the Java default: null for the
         * strings, and 0 for count and style.
         */
        @SerializedName("background")
        public String background;
        @SerializedName("count")
        public long count;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("popoUrl")
        public String popoUrl;
        @SerializedName("style")
        public int style;
        @SerializedName("text")
        public String text;

        public String getBackground() {
            return background;
        }

        public long getCount() {
            return count;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public int getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and nulls still print, so a missing background
            // shows as background='null'.
            return "RoomGuideFollow{" +
                    "background='" + background + '\'' +
                    ", count=" + count +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", popoUrl='" + popoUrl + '\'' +
                    ", style=" + style +
                    ", text='" + text + '\'' +
                    '}';
        }
    }
