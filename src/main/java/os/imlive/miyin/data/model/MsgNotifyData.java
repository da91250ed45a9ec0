/*
 * Built with its setters and written by Gson under msgId and msgType when a chat message is
 * acknowledged; until set, msgId stays 0 and msgType null.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Message id and type acknowledged on the chat ack topic.
 */
public class MsgNotifyData {

    @SerializedName("msgId")
    public long msgId;
    @SerializedName("msgType")
    public String msgType;

    public MsgNotifyData() {
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

}
