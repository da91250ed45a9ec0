/*
 * Marker type for switch-style setting rows: INSTANCE reports item type 3, the view type
 * CheckProvider claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//设置项开关
public final class Check extends VoiceSettingType {

    public static final Check INSTANCE = new Check();

    public Check() {
        super(3, null);
    }
}
