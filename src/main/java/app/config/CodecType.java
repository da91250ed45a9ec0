/*
 * Decoder choice, software or MediaCodec hardware decoding, with int codes 0 and 1 read through
 * getValue.
 */
package app.config;

public enum CodecType {
    CODEC_SOFT("SOFT", 0),          // 软件解码
    CODEC_MEDIACODEC("MEDIACODEC", 1);  //硬件解码

    public String type;

    public int value;

    CodecType(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    ;
}
