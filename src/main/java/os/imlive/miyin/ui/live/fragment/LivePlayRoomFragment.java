package os.imlive.miyin.ui.live.fragment;

/**
 * Declares no members and, being final, cannot be subclassed.
 */
public final class LivePlayRoomFragment {}
