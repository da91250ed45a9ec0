/*
 * Carries a seat index and an on/off flag, filled by Gson from the index and onoff keys and
 * exposed through plain accessors.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 连麦-用户设置麦位开关信息
 */
public class LinkerSwitchIM implements Serializable {
    public static final long serialVersionUID = -6594395262760756494L;

    /**
     * 推流的麦位
     */
    @SerializedName("index")
    public int index;

    /**
     * 开关
     */
    @SerializedName("onoff")
    public boolean onoff;

    public int getIndex() {
        return index;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    /**
     * Static, so it returns the shared serialVersionUID constant without needing an instance, and
     * every instance reports the same value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
