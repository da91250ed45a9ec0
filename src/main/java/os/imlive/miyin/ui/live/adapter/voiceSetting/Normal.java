/*
 * Marker type for plain setting rows: INSTANCE reports item type 0, the view type NormalProvider
 * claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//设置项正常
public final class Normal extends VoiceSettingType {

    public static final Normal INSTANCE = new Normal();

    public Normal() {
        super(0, null);
    }
}
