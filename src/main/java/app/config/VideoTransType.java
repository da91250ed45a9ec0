/*
 * Alpha channel layout of video frames: no alpha, left alpha or right alpha, coded 0, 1 and 2 and
 * read through getValue.
 */
package app.config;

public enum VideoTransType {
    VIDEO_TRANS_NO_ALPHA("VIDEO_TRANS_NO_ALPHA", 0),  //无通道
    VIDEO_TRANS_LEFT_ALPHA("VIDEO_TRANS_LEFT_ALPHA", 1),//左右通道
    VIDEO_TRANS_RIGHT_ALPHA("VIDEO_TRANS_RIGHT_ALPHA", 2);

    public String type;
    public int value;

    VideoTransType(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    ;
}
