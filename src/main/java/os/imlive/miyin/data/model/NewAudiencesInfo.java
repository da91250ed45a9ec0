/*
 * Serializable pair of an audience count and a list of LiveAudienceUser entries.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

public class NewAudiencesInfo implements Serializable {
   /**
    * count is kept apart from the list, so it can differ from userInfoList.size().
    */
   public int count;
   public List<LiveAudienceUser>userInfoList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LiveAudienceUser> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<LiveAudienceUser> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
