/*
 * Holds one int status read by Gson; it is 0 when the key is missing.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An on/off state.
 */
public class SwitchInfo {

    @SerializedName("status")
    public int status;

    public int getStatus() {
        return status;
    }

}
