/*
 * Immutable event that carries a payload wrapper and a minimize flag, both set once in the
 * constructor and read through plain getters.
 */
package os.imlive.miyin.ui.live.fragment;

import os.imlive.miyin.data.im.payload.PayloadWrapper;

public class VoicePubMsgEvent {

    public final PayloadWrapper<?> wrapper;
    public final boolean minimize;

    public VoicePubMsgEvent(PayloadWrapper<?> wrapper, boolean minimize) {
        this.wrapper = wrapper;
        this.minimize = minimize;
    }

    public final PayloadWrapper<?> getWrapper() {
        return this.wrapper;
    }

    public final boolean getMinimize() {
        return this.minimize;
    }
}
