/*
 * One entry in a managed-member list: a uuid, an avatar URL, a nickname and an operate time
 * string, filled by Gson and Serializable under a fixed serialVersionUID.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageMemberInfo implements Serializable {

    /**
     * uuid : 1
     * avatarUrl : 头像url
     * nickname : 昵称
     * operateTime : 操作时间 （已经格式化）
     */
    public static final long serialVersionUID = -9065333991081769308L;

    /**
     * uuid is a long; when it is absent from the JSON it reads as 0, and nothing here tells that
     * apart from an id of 0.
     */
    @SerializedName("uuid")
    public long   uuid;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("operateTime")
    public String operateTime;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the server's string as it is; no parsing or formatting happens here.
     */
    public String getOperateTime() {
        return operateTime;
    }

    public long getUuid() {
        return uuid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
