/*
 * Holds a guild name and its list of Anchor entries, which Gson reads from the keys guildName and
 * anchorList, with plain accessors over both.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 成员主播
 */
public class FamilyMembersModel {

    /**
     * anchorList : []
     * guildName : 公会
     */

    @SerializedName("anchorList")
    public List<Anchor> anchorList;
    /**
     * Stays null when the response leaves out guildName, and anchorList does the same.
     */
    @SerializedName("guildName")
    public String guildName;

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }
}
