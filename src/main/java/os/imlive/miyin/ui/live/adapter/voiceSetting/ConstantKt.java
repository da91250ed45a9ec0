/*
 * Integer payloads for partial row refreshes, 901 to 904 in decimal, which the providers look for
 * in their payload lists; the check and radio entries share 904.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

public final class ConstantKt {

    public static final int ITEM_NORMAL_PAYLOAD = 0x385;
    public static final int ITEM_IMAGE_PAYLOAD = 0x386;
    public static final int ITEM_TEXT_PAYLOAD = 0x387;
    public static final int ITEM_CHECK_PAYLOAD = 0x388;
    public static final int ITEM_RADIO_PAYLOAD = 0x388;
}
