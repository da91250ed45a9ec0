/*
 * Holds int and String constants for chat messages and no state. Message direction is from (0) or
 * to (1), and send state is in progress (0), success (1) or fail (2). Conversation sort indexes
 * run from -2 to 4, and three string markers identify local invite, automatic greeting and
 * chat-room greeting messages.
 */
package os.imlive.miyin.data.model;

public class ChatMessageDirectionState {



    /**
     * FROM and TO are the only two direction values defined.
     */
    public static final int DIRECTION_FROM=0;
    public static final int DIRECTION_TO=1;

    /**
     * The three send states are contiguous, from 0 to 2.
     */
    public static final int MESSAGE_STATE_ING =0;
    public static final int MESSAGE_STATE_SUCCESS =1;
    public static final int MESSAGE_STATE_FAIL =2;


    /**
     * 正常排序
     */
    public static final int SORT_INDEX_NORMAL = 0;

    /**
     * 非好友主页打招呼和非好友
     */
    public static final int SORT_INDEX_UNFOLLOW = 1;

    /**
     * 秘书通知
     */
    public static final int SORT_INDEX_SECRETARY = 2;

    /**
     * 系统通知
     */
    public static final int SORT_INDEX_SYSTEM = 3;

    /**
     * 邀请
     */
    public static final int SORT_INDEX_INVITE = 4;

    /**
     * 非好友主页打招呼和非好友
     */
    public static final int SORT_INDEX_SAY_HI_AND_UNFOLLOW = -1;

    /**
     * 自动回复
     */
    public static final int SORT_INDEX_AUTO_SAY_HI = -2;

    /**
     * 本地邀请
     */
    public static final String MESSAGE_LOCAL_INVITE = "MESSAGE_LOCAL_INVITE";

    /**
     * 系统打招呼
     */
    public static final String MESSAGE_AUTO_SAY_HI = "MESSAGE_AUTO_SAY_HI";
    /**
     * 聊天室打招呼
     */
    public static final String MESSAGE_SAY_HI = "MESSAGE_SAY_HI";


}
