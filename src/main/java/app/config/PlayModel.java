/*
 * Which streams to play: audio and video, audio only or video only, mapped to codes 0, 1 and 2
 * that getValue returns.
 */
package app.config;

public enum PlayModel {
    PLAYMODEL_AUDIO_VIDEO("PLAYMODEL_AUDIO_VIDEO", 0),//音视频播放
    PLAYMODEL_ONLY_AUDIO("PLAYMODEL_ONLY_AUDIO", 1),  //仅音频播放
    PLAYMODEL_ONLY_VIDEO("PLAYMODEL_ONLY_VIDEO", 2);  //仅视频播放
    public String playModel;
    public int value;

    PlayModel(String playModel, int value) {
        this.playModel = playModel;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    ;

}
