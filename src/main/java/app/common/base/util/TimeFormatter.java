package app.common.base.util;

/**
 * Time left until an end or expiry time given in milliseconds since the epoch, as days, hours or
 * minutes.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatEndTime(long endTimeMillis) {
        return formatLeft(endTimeMillis);
    }

    public static String formatExpireTime(long expireTimeMillis) {
        return formatLeft(expireTimeMillis);
    }

    private static String formatLeft(long timeMillis) {
        long seconds = Math.max(timeMillis - System.currentTimeMillis(), 0) / 1000;
        if (seconds >= 24 * 3600) {
            return seconds / (24 * 3600) + "天";
        }
        if (seconds >= 3600) {
            return seconds / 3600 + "小时";
        }
        return seconds / 60 + "分钟";
    }
}
