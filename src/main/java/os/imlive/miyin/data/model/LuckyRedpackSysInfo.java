/*
 * Carries one system notice parsed from JSON: a live user, a background string, a text and a
 * popoUrl string.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.im.payload.live.LiveUser;

/**
 * 下发红包系统登录信息
 */
public class LuckyRedpackSysInfo {

    //最新登录系统的用户
    @SerializedName("user")
    public LiveUser mUser;

    //背景
    @SerializedName("background")
    public String mBackground;

    @SerializedName("text")
    public String mText;

    @SerializedName("popoUrl")
    public String popoUrl;

    /**
     * Every accessor except those for popoUrl keeps the field's m prefix in its name, so the
     * getter for mUser is getmUser.
     */
    public String getPopoUrl() {
        return popoUrl;
    }

    public String getmBackground() {
        return mBackground;
    }

    public String getmText() {
        return mText;
    }

    public LiveUser getmUser() {
        return mUser;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setmBackground(String mBackground) {
        this.mBackground = mBackground;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public void setmUser(LiveUser mUser) {
        this.mUser = mUser;
    }
}
