/*
 * Serializable user entry that Gson reads from JSON: an int addSign, an avatar URL, a nickname, a
 * long uuid and a list of LabelInfo entries. The accessors only read and write the public fields
 * and add no checks.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonFollowFansInfo implements Serializable {

    public static final long serialVersionUID = -1195397136448393347L;
    @SerializedName("addSign")
    public int addSign;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /**
     * labelList stays null when the JSON has no labelList key. getLabelList returns the stored
     * list itself rather than a copy, so callers must handle null, and any change they make to the
     * list shows up here.
     */
    @SerializedName("labelList")
    public List<LabelInfo> labelList;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("uuid")
    public long uuid;

    public int getAddSign() {
        return addSign;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUuid() {
        return uuid;
    }

    public void setAddSign(int addSign) {
        this.addSign = addSign;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
