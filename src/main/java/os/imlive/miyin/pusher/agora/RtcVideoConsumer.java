package os.imlive.miyin.pusher.agora;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * The custom video source handed to the engine: frames from CameraVideoManager reach the engine
 * through it instead of the engine's own camera. The mirror mode says how the remote side sees
 * the picture (0 as captured, 1 mirrored).
 */
public class RtcVideoConsumer implements IVideoSource {

    private int mMirrorMode;

    public void setMirrorMode(int mirrorMode) {
        mMirrorMode = mirrorMode;
    }
}
