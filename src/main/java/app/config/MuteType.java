/*
 * Channel choice for muting, right, left or center, with labels and int codes 0 to 2 that getValue
 * returns.
 */
package app.config;

/**
 * Description:声道类型
 */

public enum MuteType {
    MUTE_RIGHT("RIGHT", 0),
    MUTE_LEFT("LEFT", 1),
    MUTE_CENTER("CENTER", 2);

    public String mute;

    public int value;

    private MuteType(String mute, int value) {
        this.mute = mute;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    ;
}
