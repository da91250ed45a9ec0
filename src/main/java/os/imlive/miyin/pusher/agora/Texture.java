package os.imlive.miyin.pusher.agora;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 虚拟背景: plays a list of background frames by telling the handler, every FRAME_INTERVAL ms,
 * which frame to show (msg.obj is the frame's index, looping). While frames play, isIntercept is
 * set, and features that cannot run with a virtual background (PK, link-mic) ask first.
 */
public class Texture {

    private static final long FRAME_INTERVAL = 100L;

    public static boolean isIntercept = false;

    private static Handler sHandler;
    private static List<String> sUrls;
    private static int sIndex;

    private static final Runnable sTick = new Runnable() {
        @Override
        public void run() {
            Handler handler = sHandler;
            List<String> urls = sUrls;
            if (handler == null || urls == null || urls.isEmpty()) {
                return;
            }
            Message msg = Message.obtain();
            msg.obj = sIndex;
            handler.sendMessage(msg);
            sIndex = (sIndex + 1) % urls.size();
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    /**
     * Starts playing urls through handler; null or an empty list stops the playing and clears
     * isIntercept.
     */
    public static synchronized void refresh(List<String> urls, Handler handler) {
        if (sHandler != null) {
            sHandler.removeCallbacks(sTick);
        }
        sUrls = urls;
        sHandler = handler;
        sIndex = 0;
        isIntercept = urls != null && !urls.isEmpty() && handler != null;
        if (isIntercept) {
            handler.post(sTick);
        }
    }
}
