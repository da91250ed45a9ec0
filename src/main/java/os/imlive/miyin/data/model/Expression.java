/*
 * Describes one expression by name, numeric code, image link and webp package, with getters and
 * setters over public fields.
 */
package os.imlive.miyin.data.model;

public class Expression {
    public String name;  //表情名
    public int code;     //表情code
    public String iconUrl;    //表情图片url
    public String webp;    //表情webp包

    /**
     * Fills only the name and the icon link, so code stays 0 and webp stays null until their
     * setters run. No other constructor exists, so every instance needs these two values.
     */
    public Expression(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public int getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getWebp() {
        return webp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}
