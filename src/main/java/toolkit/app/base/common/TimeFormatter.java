package toolkit.app.base.common;

/**
 * Time texts of the props lists: a duration in seconds as days, hours or minutes, and the time
 * left until an expiry given in milliseconds since the epoch.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatDuration(long seconds) {
        if (seconds >= 24 * 3600) {
            return seconds / (24 * 3600) + "天";
        }
        if (seconds >= 3600) {
            return seconds / 3600 + "小时";
        }
        return Math.max(seconds / 60, 0) + "分钟";
    }

    public static String formatExpireTime(long expireTimeMillis) {
        return formatDuration(Math.max(expireTimeMillis - System.currentTimeMillis(), 0) / 1000);
    }
}
