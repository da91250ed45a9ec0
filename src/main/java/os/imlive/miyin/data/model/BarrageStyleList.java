/*
 * Groups three lists of keyword-and-style pairs for barrage display, mapped from the JSON keys
 * bulletinStyles, danmakuStyles and slideStyles. Each getter returns the stored list itself, and
 * the constructor and setters keep the references they are given. As a result, changes made
 * through one holder are seen by anyone else holding the same list.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BarrageStyleList {

    /**
     * 系统广播样式
     */
    @SerializedName("bulletinStyles")
    public List<BaseBarrageStyle> bulletinStyles;

    /**
     * 弹幕样式
     */
    @SerializedName("danmakuStyles")
    public List<BaseBarrageStyle> danmakuStyles;

    /**
     * 普通广播样式
     */
    @SerializedName("slideStyles")
    public List<BaseBarrageStyle> slideStyles;

    public final List<BaseBarrageStyle> getBulletinStyles() {
        return bulletinStyles;
    }

    public final List<BaseBarrageStyle> getDanmakuStyles() {
        return danmakuStyles;
    }

    public final List<BaseBarrageStyle> getSlideStyles() {
        return slideStyles;
    }

    public final void setBulletinStyles( List<BaseBarrageStyle> bulletinStyles) {
        this.bulletinStyles = bulletinStyles;
    }

    public final void setDanmakuStyles( List<BaseBarrageStyle> danmakuStyles) {
        this.danmakuStyles = danmakuStyles;
    }

    public final void setSlideStyles( List<BaseBarrageStyle> slideStyles) {
        this.slideStyles = slideStyles;
    }

    /**
     * Takes the three lists in bulletin, danmaku, slide order. Nothing is copied or checked, so
     * null arguments stay null.
     */
    public BarrageStyleList(List<BaseBarrageStyle> bulletinStyles,
                            List<BaseBarrageStyle> danmakuStyles,
                            List<BaseBarrageStyle> slideStyles) {
        this.bulletinStyles = bulletinStyles;
        this.danmakuStyles = danmakuStyles;
        this.slideStyles = slideStyles;
    }
}
