package os.imlive.miyin.data.model;

/**
 * Declaration order fixes ordinal(), so reordering changes any ordinals that are stored or
 * compared.
 */
public enum AuthEmum {
    CHAT,   //聊天添加好友
    PICKUP, //语音搭讪
    USER_INFO,      //获取他人资料
    MY_CHAT,    //对方拉黑聊天
    MY_PICKUP,  //对方拉黑语音搭讪
    MY_USER_INFO    //对方拉黑获取他人资料
}
