/*
 * Holds one non-null PayloadStyle that Gson maps to and from the JSON key "payloadStyle".
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppGiftWorld {
    @SerializedName("payloadStyle")
    public final PayloadStyle payloadStyle;

    public AppGiftWorld(PayloadStyle payloadStyle) {
        // A null argument throws here, with the parameter's name, before the field is assigned.
        Intrinsics.checkNotNullParameter(payloadStyle, "payloadStyle");
        this.payloadStyle = payloadStyle;
    }

    public final PayloadStyle getPayloadStyle() {
        return this.payloadStyle;
    }
}
