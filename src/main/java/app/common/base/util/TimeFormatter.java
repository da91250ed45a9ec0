package app.common.base.util;

/**
 * Time left until an end or expiry time given in milliseconds since the epoch, as days, hours or
 * minutes: the props lists' one formatter (toolkit.app.base.common.TimeFormatter), under the name
 * MyPropsChildFragment imports.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatEndTime(long endTimeMillis) {
        return toolkit.app.base.common.TimeFormatter.formatExpireTime(endTimeMillis);
    }

    public static String formatExpireTime(long expireTimeMillis) {
        return toolkit.app.base.common.TimeFormatter.formatExpireTime(expireTimeMillis);
    }
}
