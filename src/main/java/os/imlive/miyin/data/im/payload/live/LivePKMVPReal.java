/*
 * Pairs a text with a UserBase and offers getters, setters and a toString for logging. The fields
 * have no @SerializedName, so if Gson decodes this class the JSON keys must be "text" and "user".
 */
package os.imlive.miyin.data.im.payload.live;

import os.imlive.miyin.data.model.UserBase;

public class LivePKMVPReal {

    public String text;
    public UserBase user;

    public String getText() {
        return text;
    }

    public UserBase getUser() {
        return user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserBase mvpUser) {
        this.user = mvpUser;
    }

    @Override
    public String toString() {
        return "LivePKMVP{" +
                "text='" + text + '\'' +
                ", mvpUser=" + user +
                '}';
    }
}
