package os.imlive.miyin.data.model;

/**
 * Constants are lower case, so name() returns exactly user, chat, live, room, moment, comment.
 */
public enum ReportType {
    user,    // 用户资料
    chat,    // 用户聊天
    live,    // 主播直播
    room,    // 房间性质
    moment,  // 发布动态
    comment  // 评论性质
}
