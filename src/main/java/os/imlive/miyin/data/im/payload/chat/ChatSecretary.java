/*
 * Carries a text and a ChatUser read by Gson. chatUser has a getter but no setter, so it is set
 * only by Gson or by writing the public field.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.model.ChatUser;

public class ChatSecretary {
    @SerializedName("text")
    public String mText;

    @SerializedName("user")
    public ChatUser chatUser;
    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public ChatUser getChatUser() {
        return chatUser;
    }
}
