// Stand-in for Agora RTC 3.x io.agora.rtc.models.ChannelMediaOptions: the flags the app sets before joinChannel.
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
    public boolean publishLocalAudio = true;
    public boolean publishLocalVideo = true;
}
