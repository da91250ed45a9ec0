/*
 * Groups the share links and the share posters returned for an invite, and Gson fills each list
 * from its own JSON key. Both getters hand back a list that is never null.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteShareInfo {

    @SerializedName("shareLinks")
    public List<InviteShareLinkInfo> shareLinkInfoList;

    @SerializedName("sharePosters")
    public List<InviteSharePosterInfo> sharePosterInfoList;

    public List<InviteShareLinkInfo> getShareLinkInfoList() {
        // A missing or null list is replaced by a new empty ArrayList stored in the field. Callers
        // can then iterate or add without a null check, and later calls return that same list.
        // Passing null to a setter undoes this until the next get.
        if(shareLinkInfoList == null)
            shareLinkInfoList = new ArrayList<>();
        return shareLinkInfoList;
    }

    public List<InviteSharePosterInfo> getSharePosterInfoList() {
        if(sharePosterInfoList == null)
            sharePosterInfoList = new ArrayList<>();
        return sharePosterInfoList;
    }

    public void setShareLinkInfoList(List<InviteShareLinkInfo> shareLinkInfoList) {
        this.shareLinkInfoList = shareLinkInfoList;
    }

    public void setSharePosterInfoList(List<InviteSharePosterInfo> sharePosterInfoList) {
        this.sharePosterInfoList = sharePosterInfoList;
    }
}
