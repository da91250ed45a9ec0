/*
 * Holds the chat-gate state for one peer user as Gson fills it from JSON. It covers follow, block
 * and support flags, the peer's display data, and the cost figures remainChatNum, isFree,
 * chatAmount and remainAmount. It is a plain holder rather than a Parcelable, so it cannot go into
 * a Bundle as it is. The only setters cover the four cost and quota fields; every other field is
 * set by Gson or through direct public access.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户聊天信息
 */
public class UserChatInfo {

    /**
     * 是否关注
     */
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("beSupported")
    public boolean beSupported;
    @SerializedName("beUserSupported")
    public boolean beUserSupported;
    /**
     * 是否拉黑
     */
    @SerializedName("black")
    public boolean black;
    /**
     * 用户头像
     */
    @SerializedName("head")
    public String head;
    /**
     * 用户性别
     */
    @SerializedName("gender")
    public String gender;
    /**
     * 用户昵称
     */
    @SerializedName("name")
    public String name;
    /**
     * vip等级
     */
    @SerializedName("vipLevel")
    public String vipLevel;
    /**
     * 用户年龄
     */
    @SerializedName("age")
    public long age = 0;
    /**
     * 剩余聊天次数
     */
    @SerializedName("remainChatNum")
    public long remainChatNum;
    /**
     * 是否免费
     */
    @SerializedName("isFree")
    public boolean isFree;
    /**
     * 聊天花费
     */
    @SerializedName("chatAmount")
    public long chatAmount;
    /**
     * 限制提示
     */
    @SerializedName("content")
    public String limitTip;
    /**
     * Read and written on its own; nothing here checks it against chatAmount.
     */
    @SerializedName("remainAmount")
    public long remainAmount;
    /**
     * 展示标签
     */
    @SerializedName("labelUrlList")
    public List<String> labelUrlList;


    /**
     * age starts at 0 through its initializer and stays 0 when the JSON leaves it out, because
     * Gson can use the implicit no-arg constructor, which runs that initializer.
     */
    public long getAge() {
        return age;
    }

    public long getChatAmount() {
        return chatAmount;
    }

    public String getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    /**
     * Returns the value of the JSON key content, which Gson maps into limitTip.
     */
    public String getLimitTip() {
        return limitTip;
    }

    public String getName() {
        return name;
    }

    public long getRemainAmount() {
        return remainAmount;
    }

    public long getRemainChatNum() {
        return remainChatNum;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isBeSupported() {
        return beSupported;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setChatAmount(long chatAmount) {
        this.chatAmount = chatAmount;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setRemainAmount(long remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRemainChatNum(long remainChatNum) {
        this.remainChatNum = remainChatNum;
    }
}
