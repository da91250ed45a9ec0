/*
 * Marker type for spacer rows: INSTANCE reports item type 5, the view type MarginProvider claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//间距
public final class Margin extends VoiceSettingType {

    public static final Margin INSTANCE = new Margin();

    public Margin() {
        super(5, null);
    }
}
