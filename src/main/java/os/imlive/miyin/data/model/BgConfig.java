/*
 * Describes a barrage background: image URL, height and width, background color text, upright and
 * broad inner padding, border size and border color, all mapped from JSON. Most accessors only
 * read or assign a field. getListBgColor is the one that derives data, turning the bgColor text
 * into up to two color ints through BarrageStyleUtils. The ten-argument constructor fills in
 * defaults for three string fields chosen by a bit mask, then hands everything to the
 * eight-argument one.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import os.imlive.miyin.util.BarrageStyleUtils;

/**
 * @Description: 弹幕背景配置
 */
public final class BgConfig {
    /**
     * 背景图地址
     */
    @SerializedName("bgUrl")
    public String bgUrl;
    /**
     * 高度
     */
    @SerializedName("high")
    public int high;
    /**
     * 宽度
     */
    @SerializedName("width")
    public int width;
    /**
     * 背景颜色，支持渐变色，如["#000000","#ff0000"]
     */
    @SerializedName("bgColor")
    public String bgColor;
    /**
     * 竖版内边距 px
     */
    @SerializedName("uprightInner")
    public int uprightInner;
    /**
     * 横版内边距 px
     */
    @SerializedName("broadInner")
    public int broadInner;
    /**
     * 边框大小 px
     */
    @SerializedName("borderSize")
    public int borderSize;
    /**
     * 边框颜色
     */
    @SerializedName("borderColor")
    public String borderColor;

    public final String getBgColor() {
        return bgColor;
    }

    public final String getBgUrl() {
        return bgUrl;
    }

    public final String getBorderColor() {
        return borderColor;
    }

    public final int getBorderSize() {
        return borderSize;
    }

    public final int getBroadInner() {
        return broadInner;
    }

    public final int getHigh() {
        return high;
    }

    /**
     * Strips every quote and square bracket from bgColor, splits the rest on commas and converts
     * the first two entries. For ["#000000","#ff0000"] the text becomes #000000,#ff0000 and yields
     * two colors. A null or empty bgColor returns null. Spaces are not trimmed, so a space after a
     * comma stays at the front of the second entry.
     */
    @Nullable public final int[] getListBgColor() {
        List list = null;
        if(this.bgColor != null && !Intrinsics.areEqual(this.bgColor , "") && (list = (List) StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(this.bgColor
                , "\"" , "" , false)
                , "[" , "" , false)
                , "]" , "" , false)
                , new String[]{","} , false , 0)) !=null){
            // The array always has two slots. When bgColor holds one color the second slot stays
            // 0, and entries past the second are ignored.
            int[] position = new int[2];
            if (!list.isEmpty()){
                // Each entry goes through strToHextColor with "#59000000" as the second argument.
                position[0] = (BarrageStyleUtils.Companion.getInstance().strToHextColor((String)list.get(0),"#59000000"));
            }

            if (list.size() > 1){
                position[1] = (BarrageStyleUtils.Companion.getInstance().strToHextColor((String)list.get(1),"#59000000"));
            }

            return position;
        }
        return null;
    }

    public final int getUprightInner() {
        return uprightInner;
    }

    public final int getWidth() {
        return width;
    }

    public final void setBgColor( String bgColor) {
        this.bgColor = bgColor;
    }

    public final void setBgUrl( String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public final void setBorderColor( String borderColor) {
        this.borderColor = borderColor;
    }

    public final void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }

    public final void setBroadInner(int broadInner) {
        this.broadInner = broadInner;
    }

    public final void setHigh(int high) {
        this.high = high;
    }

    public final void setUprightInner(int uprightInner) {
        this.uprightInner = uprightInner;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Stores all eight values as given, with no range or null checks.
     */
    public BgConfig(String bgUrl ,
                    int high ,
                    int width ,
                    String bgColor ,
                    int uprightInner ,
                    int broadInner ,
                    int borderSize ,
                    String borderColor) {
        this.bgUrl = bgUrl;
        this.high = high;
        this.width = width;
        this.bgColor = bgColor;
        this.uprightInner = uprightInner;
        this.broadInner = broadInner;
        this.borderSize = borderSize;
        this.borderColor = borderColor;
    }

    // Default-argument constructor: bits set in mask select the defaults for bgUrl, bgColor and borderColor
    public BgConfig(String bgUrl,
                    int high,
                    int width,
                    String bgColor,
                    int uprightInner,
                    int broadInner,
                    int borderSize,
                    String borderColor,
                    int mask,DefaultConstructorMarker marker) {
        // Example: mask 9 sets bits 1 and 8, so bgUrl and bgColor become "" while borderColor
        // keeps the passed value. Mask 128 alone swaps in "#00000000" for borderColor. Other bits
        // leave every argument as passed.
        this((mask & 1) != 0 ? "" : bgUrl,
                high,
                width,
                (mask & 8) != 0 ? "" : bgColor,
                uprightInner,
                broadInner,
                borderSize,
                (mask & 128) != 0 ? "#00000000" : borderColor);
    }
}
