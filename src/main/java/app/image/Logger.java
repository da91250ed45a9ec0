/*
 * Gives callers static logging entry points that take messages, tags or objects and discard them.
 */
package app.image;

/**
 * 日誌方法均為空實現
 */
public final class Logger {
    public static void logInfo(String message) {
    }

    public static void logTagged(String tag, String message) {
    }

    public static void logObject(String message, Object obj) {
    }

    public static void logMessage(String message) {
    }

}
