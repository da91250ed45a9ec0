package os.imlive.miyin.util;

import android.media.MediaPlayer;

/**
 * Plays the sound that goes with a gift animation; one player at a time.
 */
public class VoicePlayUtils {

    private MediaPlayer mediaPlayer;

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }
}
