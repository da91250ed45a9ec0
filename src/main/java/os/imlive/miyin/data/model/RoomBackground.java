/*
 * Describes one room background choice: an id, a display name, an image reference and whether it
 * is in use. It is Serializable with no declared serialVersionUID, so the JVM computes one from
 * the class shape, and changing the fields changes that id.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class RoomBackground implements Serializable{
    public int backgroundId;
    public String backgroundName;
    public String backgroundImage;
    public boolean isUsing;

    public int getBackgroundId() {
        return backgroundId;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    /**
     * Writes the isUsing field; the matching getter is isUsing().
     */
    public void setUsing(boolean using) {
        isUsing = using;
    }
}
