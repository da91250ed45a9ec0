/*
 * Marker type for image setting rows: INSTANCE reports item type 1, the view type ImageProvider
 * claims.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

//设置项图片
public final class Image extends VoiceSettingType {

    public static final Image INSTANCE = new Image();

    public Image() {
        super(1, null);
    }
}
