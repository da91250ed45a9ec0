/*
 * Pairs a keyword with a style string, both read from JSON keys of the same names. It serves as
 * the element type of every list in BarrageStyleList.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public final class BaseBarrageStyle {

    /**
     * 关键词
     */
    @SerializedName("keyword")
    public String keyword;

    /**
     * 样式
     */
    @SerializedName("style")
    public String style;

    public final String getKeyword() {
        return keyword;
    }

    public final String getStyle() {
        return style;
    }

    public final void setKeyword( String keyword) {
        this.keyword = keyword;
    }

    public final void setStyle( String style) {
        this.style = style;
    }

    /**
     * Takes the keyword first, then the style; neither is checked for null.
     */
    public BaseBarrageStyle(String keyword , String style) {
        this.keyword = keyword;
        this.style = style;
    }
}
