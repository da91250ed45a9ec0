package os.imlive.miyin.data.im.payload;

/**
 * im 消息内容类型
 **/
public enum PayloadMsgContentType {
    /**
     * Names are lowercase. Any lookup by name, such as valueOf, is case-sensitive.
     */
    text, //文本
    text_yellow, //暖黄
    text_yellow_shallow, //浅暖黄
    text_green, //绿色
    text_green_shallow, //浅绿色
    image,
    tailLampLabel
}
