/*
 * Converts between millisecond timestamps, date strings and elapsed-time text, and tests whether a
 * time falls on the current day. Each format or parse call builds its own SimpleDateFormat; some
 * pass the app locale from getLocale and the default time zone, and others use the JVM defaults.
 * Parse failures come back as 0 or false instead of exceptions. isToday(long) gets local midnight
 * from getWeeOfToday.
 */
package os.imlive.miyin.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import os.imlive.miyin.FloatingApplication;

public class DateUtil {

    /**
     * 将 2000-09-09 08:33:00 这样的时间转成时间戳
     */
    public static long getDefaultTimeStamp(String time) {
        // Goes through getTimeStamp, so a bad string yields 0, which looks the same as the epoch
        // itself.
        return getTimeStamp(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 按指定格式将时间字符串转成时间戳，解析失败时返回 0
     */
    public static long getTimeStamp(String time, String format) {
        Date date = null;
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, getLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date stays null only when parse threw, and then 0L is returned.
        return date == null ? 0L : date.getTime();
    }

    /**
     * 时间戳转成 yyyy-MM-dd HH:mm:ss 格式的时间
     *
     * @param time 以毫秒为单位
     * @return yyyy-MM-dd HH:mm:ss 格式时间
     */
    public static String getDefaultFormatDate(long time) {
        return getFormatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间戳转成任意格式的时间
     */
    public static String getFormatDate(long time, String format) {

        String timeStr;
        // Formats in the device default zone, so the same millisecond value prints different
        // wall-clock text on devices in different zones.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, getLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());
        Date date = new Date(time);
        timeStr = dateFormat.format(date);
        return timeStr;
    }

    /**
     * 判断给定的时间 是否为当天
     */
    public static boolean isToday(String currentDate, String time) {
        if (TextUtils.isEmpty(time)) return false;
        // No locale argument, so this formatter uses the JVM default locale instead of getLocale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date SystemDate = dateFormat.parse(time);
            Date dateData = dateFormat.parse(currentDate);
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(SystemDate);
            c2.setTime(dateData);
            // Only day, month and year are compared; "2000-09-09 08:33:00" and "2000-09-09
            // 23:59:59" match, while times on adjacent days do not.
            if (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {

        }
        // Reached after any parse failure, for example when currentDate is empty or malformed.
        return false;
    }


    /**
     * 获取当前系统时间
     *
     * @return yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String getCurrentDate() {
        // Uses the default locale and zone, and its output matches the pattern that
        // isToday(String, String) parses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }


    /**
     * Packs the current time of day into a long: 08:33:00.123 formats as "083300123" and parses to
     * 83300123 without the leading zero, so the values repeat every day.
     */
    public static long getTimeDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        if (!TextUtils.isEmpty(time)) return Long.parseLong(time);
        return 1l;
    }


    /**
     * 获取获取时长，格式为 03:02:15
     *
     * @return 形如  61:02:45 的字符串, 时分秒
     */
    public static String getDuration(long duration) {
        // Hours are not capped at 24, and leftover milliseconds are dropped; 3,735,000 ms gives 1
        // h, 2 min and 15 s, so the result is "01:02:15".
        long hour = duration / (1000 * 60 * 60);
        long minute = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long second = (duration % (1000 * 60 * 60)) % (1000 * 60) / 1000;
        StringBuffer sb = new StringBuffer();
        sb.append(hour < 10 ? "0" : "").append(hour).append(":")
                .append(minute < 10 ? "0" : "").append(minute).append(":")
                .append(second < 10 ? "0" : "").append(second);
        return sb.toString();
    }


    /**
     * 获取时长，小时为 0 时省略小时
     *
     * @return 形如 02:45 或 1:02:45 的字符串
     */
    public static String get2Duration(long duration) {
        long hour = duration / (1000 * 60 * 60);
        long minute = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long second = (duration % (1000 * 60 * 60)) % (1000 * 60) / 1000;
        StringBuffer sb = new StringBuffer();
        // The hour appears only when it is positive and has no zero padding: 3,735,000 ms gives
        // "1:02:15", while 135,000 ms gives "02:15".
        if (0 < hour) {
            sb.append(hour).append(":");
        }

        sb.append(minute < 10 ? "0" : "").append(minute).append(":")
                .append(second < 10 ? "0" : "").append(second);
        return sb.toString();
    }

    /**
     * 根据剩余时长生成剩余天数或小时数的描述
     */
    public static String getTime(long duration) {
        // Whole days are truncated, so any duration of 24 hours or more reports days; 90,000,000
        // ms (25 h) gives "剩余1天".
        long day = duration / (1000 * 60 * 60 * 24);//天
        long hour = duration / (1000 * 60 * 60);//小时
        long minute = (duration % (1000 * 60 * 60)) / (1000 * 60);//分钟
        long second = (duration % (1000 * 60 * 60)) % (1000 * 60) / 1000;//秒
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append("剩余")
                    .append(day)
                    .append("天");
        } else if (hour != 0 || minute != 0 || second != 0) {
            // Below 23 whole hours the count is rounded up: 5,400,000 ms (1 h 30 min) has hour 1
            // and shows "剩余2小时". From 23 up to 24 hours it shows 23.
            if (hour < 23) {
                sb.append("剩余")
                        .append(hour + 1)
                        .append("小时");
            } else {
                sb.append("剩余")
                        .append(hour)
                        .append("小时");
            }
        } else {
            // Reached when hour, minute and second all truncate to zero, for example any duration
            // from 0 to 999 ms.
            sb.append("已过期");
        }
        return sb.toString();
    }

    /**
     * 将秒级时间戳转成 yyyyMMddHHmmss 格式的时间
     */
    public static String get2FormatDate(long time) {
        // The input is in seconds; 1 second becomes 1000 ms before it is formatted.
        return getFormatDate(time * 1000, "yyyyMMddHHmmss");
    }

    public static String getFormatDate(long time) {
        // Seconds-based version of getDefaultFormatDate; time is a long, so time * 1000 is
        // computed in long arithmetic.
        return getFormatDate(time * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将 yyyy-MM-dd 格式的日期转成时间戳
     */
    public static long dateStringtoLong(String time) {
        //注意月份是MM
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", getLocale());
        // No time zone is set, so the date is read as midnight in the default zone.
        try {
            Date date = simpleDateFormat.parse(time);
            long millionSeconds = date.getTime();//毫秒
            return millionSeconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returned after a ParseException, so a bad date and the epoch both give 0.
        return 0;
    }


    /**
     * 判断两个时间差 如果大于两分钟 则显示时间
     */
    public static boolean checkSendTime(long time1, long time2) {
        // The test is strictly greater than 120,000 ms: a gap of exactly two minutes returns
        // false, and the order of the arguments does not matter.
        if (Math.abs(time1 - time2) > 2 * 60 * 1000) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 判断本地系统时间与后台返回时间是否超过道一定值
     */
    public static boolean checkTimeSecond(long time, int num) {
        // num * 1000L widens to long before multiplying, so large second counts do not overflow
        // int. The gap counts in either direction from the device clock.
        if (Math.abs(System.currentTimeMillis() - time) > num * 1000L) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取当前语言区域设置
     */
    public static Locale getLocale() {
        // Requires FloatingApplication.getInstance() to return the running application; the locale
        // follows the current resource configuration.
        Resources getResources = FloatingApplication.getInstance().getResources();
        Configuration config = getResources.getConfiguration();
        Locale push_locale = config.locale;

        return push_locale;
    }


    /**
     * 获取当天0时0分0秒时间戳
     */
    public static long getWeeOfToday() {
        // Calendar.getInstance uses the default zone, so only the time fields are cleared and the
        // result is today's local midnight.
        Calendar c=Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }


    public static boolean isToday(long lastWatchUpdateTime) {
        long dayZeroStamp = getWeeOfToday();
        // Half-open range: midnight itself counts as today, and a timestamp exactly 86,400,000 ms
        // later does not.
        if (lastWatchUpdateTime >= dayZeroStamp && lastWatchUpdateTime < (dayZeroStamp + 24 * 3600 * 1000)) {
            return true;
        }
        return false;
    }


}
