package tools.android.app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps for the log: the current time, a time of day, and a stamp as a duration text. */
public class TimeUtil {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDuration(long millis) {
        return millis / 1000 + "." + String.format(Locale.US, "%03d", millis % 1000) + "s";
    }
}
