/*
 * Wraps a list of managed members with a current count and a maximum, as Gson parses them; it is
 * Serializable under a fixed serialVersionUID.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManageMemberListInfo implements Serializable {

    /**
     * curCount : 0
     * max : 0
     * memberRespList : [{}]
     */
    public static final long serialVersionUID = -708768707055898770L;

    /**
     * curCount and max are separate JSON values; nothing here ties curCount to the size of
     * memberRespList or checks that it stays at or below max.
     */
    @SerializedName("curCount")
    public int                      curCount;
    @SerializedName("max")
    public int                      max;
    @SerializedName("memberRespList")
    public List<ManageMemberInfo> memberRespList;

    public int getCurCount() {
        return curCount;
    }

    public int getMax() {
        return max;
    }

    public List<ManageMemberInfo> getMemberRespList() {
        return memberRespList;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMemberRespList(List<ManageMemberInfo> memberRespList) {
        this.memberRespList = memberRespList;
    }
}
