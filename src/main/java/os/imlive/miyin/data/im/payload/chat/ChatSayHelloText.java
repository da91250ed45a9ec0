/*
 * Greeting-text payload with an optional button and link; Gson fills the fields from the annotated
 * keys.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatSayHelloText {

    @SerializedName("button")
    public String button;

    @SerializedName("text")
    public String mText;

    /**
     * The JSON key is msgType, but the field and its accessors are named type; a missing key
     * leaves 0.
     */
    @SerializedName("msgType")
    public int type;
    //链接地址

    @SerializedName("url")
    public String url;


    public String getButton() {
        return button;
    }

    public String getText() {
        return mText;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
