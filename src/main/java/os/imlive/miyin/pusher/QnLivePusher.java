/*
 * Empty holder class whose only member is a single-callback listener interface.
 */
package os.imlive.miyin.pusher;

public class QnLivePusher {

    public interface OnQnLivePushListener {
        void onQnLivePushSuccess();
    }

}
