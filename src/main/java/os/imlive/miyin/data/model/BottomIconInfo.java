/*
 * Maps six bottom entries (live, square, home, play, mine and message) to BottomIconBean objects.
 * Each bean holds an integer iconType, URLs for the selected and unselected images and a text
 * color string, all from JSON keys of the same names. The outer class only groups the beans, and
 * its accessors read or assign them one by one, so entries never affect each other.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class BottomIconInfo {

    /**
     * No field is initialized here, so each starts as null until parsed data or a setter fills it.
     */
    @SerializedName("live")
    public BottomIconBean live;
    @SerializedName("square")
    public BottomIconBean square;
    @SerializedName("home")
    public BottomIconBean home;
    @SerializedName("play")
    public BottomIconBean play;
    @SerializedName("mine")
    public BottomIconBean mine;
    @SerializedName("message")
    public BottomIconBean message;

    public BottomIconBean getHome() {
        return home;
    }

    public BottomIconBean getLive() {
        return live;
    }

    public BottomIconBean getMessage() {
        return message;
    }

    public BottomIconBean getMine() {
        return mine;
    }

    public BottomIconBean getPlay() {
        return play;
    }

    public BottomIconBean getSquare() {
        return square;
    }

    public void setHome(BottomIconBean home) {
        this.home = home;
    }

    public void setLive(BottomIconBean live) {
        this.live = live;
    }

    public void setMessage(BottomIconBean message) {
        this.message = message;
    }

    public void setMine(BottomIconBean mine) {
        this.mine = mine;
    }

    public void setPlay(BottomIconBean play) {
        this.play = play;
    }

    public void setSquare(BottomIconBean square) {
        this.square = square;
    }

    /**
     * Static nested class, so a bean can be built and used without an enclosing BottomIconInfo.
     */
    public static class BottomIconBean {

        @SerializedName("iconType")
        public int iconType;
        /**
         * selectedUrl and unSelectedUrl come from separate JSON keys and are stored independently.
         * Nothing here checks that both are present.
         */
        @SerializedName("selectedUrl")
        public String selectedUrl;
        @SerializedName("unSelectedUrl")
        public String unSelectedUrl;
        @SerializedName("textColor")
        public String textColor;

        public int getIconType() {
            return iconType;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getUnSelectedUrl() {
            return unSelectedUrl;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public void setSelectedUrl(String selectedUrl) {
            this.selectedUrl = selectedUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setUnSelectedUrl(String unSelectedUrl) {
            this.unSelectedUrl = unSelectedUrl;
        }
    }
}
