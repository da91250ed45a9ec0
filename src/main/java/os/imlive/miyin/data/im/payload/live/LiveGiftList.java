/*
 * Wraps a list of LiveGift objects read by Gson from the "list" key. The getter returns the field
 * itself, so changes to the returned list change this instance.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveGiftList implements Serializable {

    @SerializedName("list")
    public List<LiveGift> list;

    public List<LiveGift> getList() {
        return list;
    }

    public void setList(List<LiveGift> list) {
        this.list = list;
    }
}
