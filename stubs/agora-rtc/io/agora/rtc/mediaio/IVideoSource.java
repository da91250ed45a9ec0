// Stand-in for Agora RTC 3.x io.agora.rtc.mediaio.IVideoSource: the type RtcEngine.setVideoSource takes.
// The stand-in engine pulls no frames, so it declares no methods.
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
