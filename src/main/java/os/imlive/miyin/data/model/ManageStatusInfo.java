/*
 * Serializable record of four boolean management states, all false on construction; fields are
 * public and each has a plain getter and setter with no checks.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

/**
 * @description:用来记录后台管理变化
 */
public class ManageStatusInfo implements Serializable {
    public static final long serialVersionUID = -6591723620439697609L;
    public boolean isAdmin;
    /**
     * The one flag here with no counterpart in ManagePowerInfo, which carries isAdminManage
     * instead.
     */
    public boolean isBlack;
    public boolean isForbidTalk;
    public boolean isKick;

    public boolean isAdmin() {
        return isAdmin;
    }
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
    public boolean isBlack() {
        return isBlack;
    }
    public void setBlack(boolean black) {
        isBlack = black;
    }
    public boolean isForbidTalk() {
        return isForbidTalk;
    }
    public void setForbidTalk(boolean forbidTalk) {
        isForbidTalk = forbidTalk;
    }
    public boolean isKick() {
        return isKick;
    }
    public void setKick(boolean kick) {
        isKick = kick;
    }
}
