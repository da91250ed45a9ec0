/*
 * Declares callbacks for own join, opponent join, leave and first rendering, file logging and
 * retrying a stream push.
 */
package os.imlive.miyin.pusher.agora;

public interface OnRtcListener {

    void onSelfJoined(String channel, int uid);

    void onOpponentJoined(final int userId);

    void onOpponentOffline(int reason, final int userId);

    void onOpponentVideoRendered();

    void addFileLog(String message);

    void streamPushErrorTry();
}
