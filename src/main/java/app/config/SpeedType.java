/*
 * Speed modes, normal or changed, coded 0 and 1; their label strings hold the PITCH_TYPE_ texts,
 * not the constant names.
 */
package app.config;

/*
* 变速设置类型
* */

public enum SpeedType {
    /**
     * 普通
     */
    SPEED_TYPE_NORMAL("PITCH_TYPE_NORMAL", 0),
    /**
     * 变速
     */
    SPEED_TYPE_CHANGE("PITCH_TYPE_SEMITONES", 1);

    public String speed;
    public int value;

    SpeedType(String speed, int value) {
        this.speed = speed;
        this.value = value;

    }

    public int getValue() {
        return this.value;
    }
    ;
}
