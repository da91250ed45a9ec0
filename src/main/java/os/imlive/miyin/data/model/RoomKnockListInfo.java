/*
 * Serializable holder for a list of KnockUserBase entries; the list is stored and returned as
 * given, without copying.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomKnockListInfo implements Serializable {
    public List<KnockUserBase> userInfos;

    public List<KnockUserBase> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<KnockUserBase> userInfos) {
        this.userInfos = userInfos;
    }
}
