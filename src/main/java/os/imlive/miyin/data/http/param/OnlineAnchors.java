/*
 * Holds a count and a list of LiveAnchorInfoList entries. It has no SerializedName annotations, so
 * JSON keys match the field names count and liveAnchorInfoList; being Serializable, a non-empty
 * list also needs serializable elements.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;
import java.util.List;

public class OnlineAnchors implements Serializable {

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LiveAnchorInfoList> getLiveAnchorInfoList() {
        return liveAnchorInfoList;
    }

    public void setLiveAnchorInfoList(List<LiveAnchorInfoList> liveAnchorInfoList) {
        this.liveAnchorInfoList = liveAnchorInfoList;
    }

    /**
     * count : 2
     * liveAnchorInfoList : []
     */

    public int count;
    public List<LiveAnchorInfoList> liveAnchorInfoList;


}
