/*
 * Wraps the list of voice windows parsed from the "voiceWindowList" key; each nested entry holds
 * an avatar URL, a mic status, a uuid and a remaining-time value. surplusStstus has no
 * @SerializedName, so under Gson's default naming its JSON key is the field name itself. Both
 * classes are Serializable.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveVoiceWindowList implements Serializable{
    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    public static final long serialVersionUID = -4254969164993177975L;
    @SerializedName("voiceWindowList")
    public List<LiveVoiceWindowInfo> voiceWindowList;

    public List<LiveVoiceWindowInfo> getVoiceWindowList() {
        return voiceWindowList;
    }

    public void setVoiceWindowList(List<LiveVoiceWindowInfo> voiceWindowList) {
        this.voiceWindowList = voiceWindowList;
    }

    /**
     * Being static and nested, it can be created and deserialized without an outer instance, and
     * it has its own serialVersionUID.
     */
    public static class LiveVoiceWindowInfo implements Serializable{
        public static final long serialVersionUID = -5980708526990409628L;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("mikeStatus")
        public int    mikeStatus; //0/1
        @SerializedName("uuid")
        public long     uuid;
        //缓存的时间差
        public int      surplusStstus;    //剩余时间

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getMikeStatus() {
            return mikeStatus;
        }

        public int getSurplusStstus() {
            return surplusStstus;
        }

        public long getUuid() {
            return uuid;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setMikeStatus(int mikeStatus) {
            this.mikeStatus = mikeStatus;
        }

        public void setSurplusStstus(int surplusStstus) {
            this.surplusStstus = surplusStstus;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }
    }
}
