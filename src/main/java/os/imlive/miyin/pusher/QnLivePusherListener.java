/*
 * Lifecycle calls for a pusher; four report success as booleans.
 */
package os.imlive.miyin.pusher;

public interface QnLivePusherListener {
    boolean start();

    boolean stop();

    void pause();

    boolean resume();

    void destroy();

    boolean restart();
}
