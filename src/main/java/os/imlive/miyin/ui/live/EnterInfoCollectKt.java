/*
 * Holds the latest EnterInfo in a static slot. Setting it logs any non-null value, while reading
 * it hands the value back once and empties the slot, so a second read returns null.
 */
package os.imlive.miyin.ui.live;

import os.imlive.miyin.util.LogUtil;

public final class EnterInfoCollectKt {
    public static EnterInfo currOriginInfo;

    public static final EnterInfo getCurrOriginInfo() {
        EnterInfo enterInfo = currOriginInfo;
        currOriginInfo = null;
        return enterInfo;
    }

    public static final void setCurrOriginInfo(EnterInfo enterInfo) {
        currOriginInfo = enterInfo;
        if (enterInfo == null) {
            return;
        }
        LogUtil.i("EnterInfo", enterInfo.toString());
    }

}
