/*
 * Holds one user entry for a room: an avatar, a nickname, labels, a user id and an addSign value,
 * all filled by Gson from the keys shown. The JSON key uid lands in the field uuid. The class is
 * Java-Serializable with a fixed serialVersionUID, and the Companion holds no state.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomFollowFansInfo implements Serializable {
    /**
     * Fixed id checked by Java serialization. Changing it makes previously serialized instances
     * fail to deserialize.
     */
    public static final long serialVersionUID = -1195397136448393347L;

    public static final Companion Companion = new Companion(null);

    @SerializedName("addSign")
    public int addSign;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("labelList")
    public List<? extends LabelInfo> labelList;
    @SerializedName("nickname")
    public String nickname;
    /**
     * Filled from the JSON key uid, even though the field and its accessors are named uuid.
     */
    @SerializedName("uid")
    public long uuid;

    public final int getAddSign() {
        return addSign;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Casts the wildcard list to List<LabelInfo> without copying, so callers get the stored list
     * itself. The cast is unchecked.
     */
    public final List<LabelInfo> getLabelList() {
        return (List<LabelInfo>) labelList;
    }

    public final String getNickname() {
        return nickname;
    }

    public final long getUuid() {
        return uuid;
    }

    public final void setAddSign(int addSign) {
        this.addSign = addSign;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setLabelList(List<? extends LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
