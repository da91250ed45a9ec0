/*
 * Gson fills index and operatorUid from keys of the same names. The class is Serializable, so a
 * message can be written and read back whole with Java serialization.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 连麦-切换推流信息
 */
public class LinkerIndexIM implements Serializable {
    /**
     * LinkerMikeListChangeIM and LinkerSwitchIM use this same value. Changing it makes instances
     * written before the change unreadable by Java deserialization.
     */
    public static final long serialVersionUID = -6594395262760756494L;

    /**
     * 推流的麦位
     */
    @SerializedName("index")
    public int index;

    /**
     * 操作人
     */
    @SerializedName("operatorUid")
    public long operatorUid;

    public int getIndex() {
        return index;
    }

    public long getOperatorUid() {
        return operatorUid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }
}
