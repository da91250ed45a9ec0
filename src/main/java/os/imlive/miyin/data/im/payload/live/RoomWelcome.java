package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * IM payload of the welcome words on entering a room.
 */
public class RoomWelcome {

    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

}
