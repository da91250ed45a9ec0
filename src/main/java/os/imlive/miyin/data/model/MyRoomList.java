/*
 * Serializable page of MyRoom entries plus two flags, guildUser and maxFlag, with getters and
 * setters.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

public class MyRoomList  implements Serializable {
    public boolean guildUser;
    public boolean maxFlag;
    /**
     * Stored and returned as the same reference, so changes made through getList show in this
     * object; it is null until set.
     */
    public List<MyRoom> list;

    public boolean isGuildUser() {
        return guildUser;
    }

    public void setGuildUser(boolean guildUser) {
        this.guildUser = guildUser;
    }

    public boolean isMaxFlag() {
        return maxFlag;
    }

    public void setMaxFlag(boolean maxFlag) {
        this.maxFlag = maxFlag;
    }

    public List<MyRoom> getList() {
        return list;
    }

    public void setList(List<MyRoom> list) {
        this.list = list;
    }
}
