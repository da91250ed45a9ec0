/*
 * Wraps a list of LiveChat entries decoded from the "historyList" key. The list is null when that
 * key is absent, so callers must check it before iterating.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHistoryChat {

    @SerializedName("historyList")
    public List<LiveChat> historyList;

    public List<LiveChat> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<LiveChat> historyList) {
        this.historyList = historyList;
    }
}
