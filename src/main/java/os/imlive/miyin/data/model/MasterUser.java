/*
 * Serializable set of public fields describing a user: ids and levels, display strings,
 * hide-related options and several LabelInfo badges; with no methods, callers read and write the
 * fields directly.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or removing
 * a field changes it.
 */
public class MasterUser implements Serializable {
    public int uid;
    public int shortId;
    public String head;
    public String name;
    public String beautyName;
    public String gender;
    public int age;
    public int richLevel;
    public int glamourLevel;
    public String hideHead;
    public String hideName;
    public String vipLevel;
    public boolean canUseHide;
    public boolean isHideUser; // true为隐身用户
    public String headwearUrl;
    public int auspiciousNum;
    public LabelInfo vipLabel;
    public LabelInfo richLabel;
    public LabelInfo newUserLabel;
    public LabelInfo auspiciousLabel;
    public LabelInfo glamourLabel;
    public String vipImage;
    public String thirdVipUrl;
    public boolean isTrueLove;
    public List<LabelInfo> listLabel;

}
