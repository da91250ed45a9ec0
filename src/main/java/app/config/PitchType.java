/*
 * Pitch setting modes, normal, semitone-based or octave-based, each with its own name as label and
 * an int code 0 to 2 from getValue.
 */
package app.config;

/**
 * Description:变调设置类型
 */

public enum PitchType {
    PITCH_TYPE_NORMAL("PITCH_TYPE_NORMAL", 0),
    PITCH_TYPE_SEMITONES("PITCH_TYPE_SEMITONES", 1),
    PITCH_TYPE_OCTAVES("PITCH_TYPE_OCTAVES", 2);

    public String pitch;
    public int value;


    PitchType(String pitch, int value) {
        this.pitch = pitch;
        this.value = value;

    }

    public int getValue() {
        return this.value;
    }
    ;
}
