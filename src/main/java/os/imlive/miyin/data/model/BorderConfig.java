/*
 * Holds six border decoration slots, the four corners plus the top and bottom middles, each as a
 * raw JSON string. Each slot has a plain getter and a Config getter. The Config getter parses the
 * stored string into an IconConfig of url, high and width, filling "", 0 and 0 for anything
 * absent. All six Config getters share the same steps and differ only in which field they read, so
 * a change to the parsing must be repeated in each.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class BorderConfig {

    /**
     * 左上图标 iconConf 类型
     */
    @SerializedName("topLeft")
    public String topLeft;
    /**
     * 顶部中部图片 iconConf 类型
     */
    @SerializedName("topMidden")
    public String topMidden;
    /**
     * 右上图标 iconConf 类型
     */
    @SerializedName("topRight")
    public String topRight;
    /**
     * 左下图标 iconConf 类型
     */
    @SerializedName("bottomLeft")
    public String bottomLeft;
    /**
     * 底部中部图片 iconConf 类型
     */
    @SerializedName("bottomMidden")
    public String bottomMidden;
    /**
     * 右下图标 iconConf 类型
     */
    @SerializedName("bottomRight")
    public String bottomRight;

    public final String getBottomLeft() {
        return bottomLeft;
    }

    /**
     * For a bottomLeft of {"url":"a.png","high":20}, this returns url "a.png", high 20 and width
     * 0, because width is missing and falls back to its default.
     */
    public final IconConfig getBottomLeftConfig() {
        String url = "";
        int high = 0;
        int width = 0;

        try {
            // Null or empty text skips parsing, so the result is an IconConfig of "", 0 and 0.
            if (bottomLeft != null && !Intrinsics.areEqual(bottomLeft, "")){
                JSONObject JSONObject = new JSONObject(bottomLeft);
                // Reads url first, then high, then width. The order matters on failure, because
                // values read before an exception are kept.
                url = BarrageStyleKt.getJsonStringDate(JSONObject ,"url" ,"");
                high = BarrageStyleKt.getJsonIntDate(JSONObject ,"high" ,0);
                width = BarrageStyleKt.getJsonIntDate(JSONObject ,"width" ,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new IconConfig is built on every call. Nothing is cached, so repeated calls parse the
        // string again.
        return new IconConfig(url, high, width);
    }

    public final String getBottomMidden() {
        return bottomMidden;
    }

    /**
     * Same parsing as getBottomLeftConfig, applied to bottomMidden.
     */
    public final IconConfig getBottomMiddenConfig() {
        String url = "";
        int high = 0;
        int width = 0;

        try {
            if (bottomMidden != null && !Intrinsics.areEqual(bottomMidden, "")){
                JSONObject JSONObject = new JSONObject(bottomMidden);
                url = BarrageStyleKt.getJsonStringDate(JSONObject ,"url" ,"");
                high = BarrageStyleKt.getJsonIntDate(JSONObject ,"high" ,0);
                width = BarrageStyleKt.getJsonIntDate(JSONObject ,"width" ,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new IconConfig(url, high, width);
    }

    public final String getBottomRight() {
        return bottomRight;
    }

    /**
     * Same parsing as getBottomLeftConfig, applied to bottomRight.
     */
    public final IconConfig getBottomRightConfig() {
        String url = "";
        int high = 0;
        int width = 0;

        try {
            if (bottomRight != null && !Intrinsics.areEqual(bottomRight, "")){
                JSONObject JSONObject = new JSONObject(bottomRight);
                url = BarrageStyleKt.getJsonStringDate(JSONObject ,"url" ,"");
                high = BarrageStyleKt.getJsonIntDate(JSONObject ,"high" ,0);
                width = BarrageStyleKt.getJsonIntDate(JSONObject ,"width" ,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new IconConfig(url, high, width);
    }

    public final String getTopLeft() {
        return topLeft;
    }

    /**
     * Same parsing as getBottomLeftConfig, applied to topLeft.
     */
    public final IconConfig getTopLeftConfig() {
        String url = "";
        int high = 0;
        int width = 0;

        try {
            if (topLeft != null && !Intrinsics.areEqual(topLeft, "")){
                JSONObject JSONObject = new JSONObject(topLeft);
                url = BarrageStyleKt.getJsonStringDate(JSONObject ,"url" ,"");
                high = BarrageStyleKt.getJsonIntDate(JSONObject ,"high" ,0);
                width = BarrageStyleKt.getJsonIntDate(JSONObject ,"width" ,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new IconConfig(url, high, width);
    }

    public final String getTopMidden() {
        return topMidden;
    }

    /**
     * Same parsing as getBottomLeftConfig, applied to topMidden.
     */
    public final IconConfig getTopMiddenConfig() {
        String url = "";
        int high = 0;
        int width = 0;

        try {
            if (topMidden != null && !Intrinsics.areEqual(topMidden, "")){
                JSONObject JSONObject = new JSONObject(topMidden);
                url = BarrageStyleKt.getJsonStringDate(JSONObject ,"url" ,"");
                high = BarrageStyleKt.getJsonIntDate(JSONObject ,"high" ,0);
                width = BarrageStyleKt.getJsonIntDate(JSONObject ,"width" ,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new IconConfig(url, high, width);
    }

    public final String getTopRight() {
        return topRight;
    }

    /**
     * Same parsing as getBottomLeftConfig, applied to topRight.
     */
    public final IconConfig getTopRightConfig() {
        String url = "";
        int high = 0;
        int width = 0;

        try {
            if (topRight != null && !Intrinsics.areEqual(topRight, "")){
                JSONObject JSONObject = new JSONObject(topRight);
                url = BarrageStyleKt.getJsonStringDate(JSONObject ,"url" ,"");
                high = BarrageStyleKt.getJsonIntDate(JSONObject ,"high" ,0);
                width = BarrageStyleKt.getJsonIntDate(JSONObject ,"width" ,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new IconConfig(url, high, width);
    }

    public final void setBottomLeft(String bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public final void setBottomMidden(String bottomMidden) {
        this.bottomMidden = bottomMidden;
    }

    public final void setBottomRight(String bottomRight) {
        this.bottomRight = bottomRight;
    }

    public final void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public final void setTopMidden(String topMidden) {
        this.topMidden = topMidden;
    }

    public final void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    /**
     * Arguments run along the top row left to right, then the bottom row left to right. The
     * strings are stored unparsed and only checked when a Config getter runs.
     */
    public BorderConfig(String topLeft , String topMidden , String topRight , String bottomLeft , String bottomMidden , String bottomRight) {
        this.topLeft = topLeft;
        this.topMidden = topMidden;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomMidden = bottomMidden;
        this.bottomRight = bottomRight;
    }

}
