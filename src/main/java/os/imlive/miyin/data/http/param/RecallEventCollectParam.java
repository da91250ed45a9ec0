/*
 * Wraps one eventId string, sent under the JSON key eventId.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 召回事件统计参数
 *
 */
public class RecallEventCollectParam {

    @SerializedName("eventId")
    public String eventId;

    public RecallEventCollectParam(String eventId) {
        this.eventId = eventId;
    }


}
