package os.imlive.miyin.util;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.im.payload.PayloadWrapper;

/**
 * Immutable pair of an action name and its payload. Both arguments go through Intrinsics.checkNotNullParameter, each with its
 * field name, before being stored.
 */
public final class PayloadJSON {
    public final String action;
    public final PayloadWrapper<Object> data;

    public PayloadJSON(String action, PayloadWrapper<Object> data) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(data, "data");
        this.action = action;
        this.data = data;
    }

    public final String getAction() {
        return this.action;
    }

    public final PayloadWrapper<Object> getData() {
        return this.data;
    }
}
