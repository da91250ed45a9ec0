/*
 * Holds the notification-type key name and its chat value as constants.
 */
package os.imlive.miyin.data.service.firebase;

public class NotifyType {
    public static final String NOTIFY_TYPE = "notify_type";
    /**
     * 消息通知
     */
    public static final String CHAT = "chat";
}
