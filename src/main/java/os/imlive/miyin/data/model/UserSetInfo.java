/*
 * Three nullable strings read by Gson from name, maleHeadUrl and femaleHeadUrl, with getters and
 * setters that store and return them unchanged. Nothing here chooses between the two head URLs, so
 * that choice falls to callers.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class UserSetInfo {

    @SerializedName("femaleHeadUrl")
    public String femaleHeadUrl;
    @SerializedName("maleHeadUrl")
    public String maleHeadUrl;
    @SerializedName("name")
    public String name;

    public String getFemaleHeadUrl() {
        return femaleHeadUrl;
    }

    public String getMaleHeadUrl() {
        return maleHeadUrl;
    }

    public String getName() {
        return name;
    }

    public void setFemaleHeadUrl(String femaleHeadUrl) {
        this.femaleHeadUrl = femaleHeadUrl;
    }

    public void setMaleHeadUrl(String maleHeadUrl) {
        this.maleHeadUrl = maleHeadUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
