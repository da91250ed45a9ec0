/*
 * Serializable holder for a count and a list of VoiceUserList entries from Gson; the count is
 * stored separately and is never compared with the list size.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoiceConnectorListInfo implements Serializable {

    /**
     * Fixed so that Java serialization does not derive the id from the class shape; changing it
     * breaks reading of earlier serialized instances.
     */
    public static final long serialVersionUID = -121852801608126295L;

    @SerializedName("count")
    public int count;
    @SerializedName("voiceUserList")
    public List<VoiceUserList> voiceUserList;

    public int getCount() {
        return count;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return voiceUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
}
