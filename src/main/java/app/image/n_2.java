package app.image;

/**
 * Short log entry points as the callers name them; they write through Logger.
 */
public class n_2 {

    public static void d(String msg) {
        Logger.logInfo(msg);
    }

    public static void b(String msg) {
        Logger.logMessage(msg);
    }

    public static void c(String tag, String msg) {
        Logger.logTagged(tag, msg);
    }
}
