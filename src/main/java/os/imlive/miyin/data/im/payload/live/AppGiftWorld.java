package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import m.z.d.l_2;

public final class AppGiftWorld {
    @SerializedName("payloadStyle")
    public final PayloadStyle payloadStyle;

    /**
     * Gson deserialization bypasses this constructor, so payloadStyle can still arrive null from
     * JSON.
     */
    public AppGiftWorld(PayloadStyle payloadStyle) {
        l_2.e(payloadStyle, "payloadStyle");
        this.payloadStyle = payloadStyle;
    }

    public final PayloadStyle getPayloadStyle() {
        return this.payloadStyle;
    }
}
