package os.imlive.miyin.data.model;

/**
 * Reply of the invite status check.
 */
public class UserInviteStatus {
}
