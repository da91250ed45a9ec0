package os.imlive.miyin.data.model;

/**
 * Values follow declaration order, so reordering changes each constant's ordinal().
 */
public enum SendType {
    TEXT, //文字
    TAKE, //拍摄
    GALLERY, //相册
    EXPRESSION, //表情
    POKE, //拍一拍
    AUDIO //语音
}
