/*
 * Reports local speech only when the volume list has exactly one entry and that entry's uid is 0.
 */
package os.imlive.miyin.ui.live;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import os.imlive.miyin.util.EmptyUtil;

public class LiveVoiceUtils {

    /** 是否为本地说话 */
    public static boolean isLocalVoice(List<IRtcEngineEventHandler.AudioVolumeInfo> volumeInfo) {
        return EmptyUtil.isNotEmpty(volumeInfo) && volumeInfo.size() == 1 && volumeInfo.get(0).uid == 0;
    }
}
