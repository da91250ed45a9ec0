/*
 * Marker type for single-choice rows: INSTANCE reports item type 4, the view type RadioProvider
 * claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//设置项单选
public final class Radio extends VoiceSettingType {

    public static final Radio INSTANCE = new Radio();

    public Radio() {
        super(4, null);
    }
}
