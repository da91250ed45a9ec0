/*
 * Marker type for section title rows: INSTANCE reports item type 6, the view type TitleProvider
 * claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//显示title
public final class Title extends VoiceSettingType {

    public static final Title INSTANCE = new Title();

    public Title() {
        super(6, null);
    }
}
