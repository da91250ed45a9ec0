package os.imlive.miyin.data.model;

/**
 * Reply of the in-chat pay check.
 */
public class UserInChatPayInfo {
}
