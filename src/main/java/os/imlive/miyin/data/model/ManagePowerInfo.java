/*
 * Serializable bag of four independent boolean permission flags, each false until set; the public
 * fields and the getter/setter pairs read and write the same storage, and nothing links one flag
 * to another.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class ManagePowerInfo implements Serializable {
    /**
     * Same number as in ManageStatusInfo; Java checks this value per class, so the two never
     * clash.
     */
    public static final long serialVersionUID = -6591723620439697609L;
    public boolean isAdmin; //是否为管理员
    public boolean isAdminManage; //是否为管理面板
    public boolean isForbidTalk; //是否禁言
    public boolean isKick; //是否踢人
    public boolean isAdmin() {
        return isAdmin;
    }
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
    public boolean isAdminManage() {
        return isAdminManage;
    }
    public void setAdminManage(boolean adminManage) {
        isAdminManage = adminManage;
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
