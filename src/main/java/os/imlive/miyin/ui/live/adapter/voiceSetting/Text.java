/*
 * Marker type for text setting rows: INSTANCE reports item type 2, the view type TextProvider
 * claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//设置项文本
public final class Text extends VoiceSettingType {

    public static final Text INSTANCE = new Text();

    public Text() {
        super(2, null);
    }
}
