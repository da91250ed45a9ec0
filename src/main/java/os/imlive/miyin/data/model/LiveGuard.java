/*
 * Plain Gson-mapped holder for an integer "guardCode" and two strings, "popoUrl" and "text", with
 * a getter and setter for each.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveGuard {
    /**
     * Gson builds this class through its implicit no-arg constructor, so guardCode stays 0 when
     * the JSON has no such key.
     */
    @SerializedName("guardCode")
    public int guardCode;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("text")
    public String text;

    public int getGuardCode() {
        return guardCode;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return text;
    }

    public void setGuardCode(int guardCode) {
        this.guardCode = guardCode;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
