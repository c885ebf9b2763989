/*
 * Formats millisecond timestamps in fixed patterns using the device's default time zone and
 * locale. It also derives relative labels, calendar-day gaps and duration text from them. Every
 * pattern method goes through format, which builds a new SimpleDateFormat on each call.
 */
package com.eltetia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数都是毫秒
 */
public class TimeUtils {

    private static String format(String pattern, long time) {
        // A fresh formatter per call means no formatter state is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getTimeByLong(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getTimeByLongHM(long time) {
        return format("HH:mm:ss", time);
    }

    public static String getTimeByLongPATTERNHM(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getTimeYMDByLong(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getTimeHM(long time) {
        return format("HH:mm", time);
    }

    public static String getTimeMDHM(long time) {
        return format("MM-dd HH:mm", time);
    }

    public static String getTimeMD(long time) {
        return format("MM-dd", time);
    }

    /**
     * 时分转整数：9:30 -> 930
     */
    public static int getIntTime(long time) {
        // "HHmm" keeps leading zeros, for example "0930", and parseInt drops them to give 930.
        // 00:05 gives 5.
        return Integer.parseInt(format("HHmm", time));
    }

    /**
     * 发布时间：一分钟内"刚刚"，一小时内"x分钟前"，一天内"x小时前"，否则日期
     */
    public static String getTimeDescription(long time) {
        // Integer division truncates. 59 999 ms gives "刚刚", and 90 minutes (5 400 000 ms) gives 1
        // hour. A time in the future gives a negative diff, which also yields "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return getTimeYMDByLong(time);
    }

    public static String getYMD() {
        return getTimeYMDByLong(System.currentTimeMillis());
    }

    /**
     * 两个时间相隔的天数（按日历日）
     */
    public static long equation(long t1, long t2) {
        // Both times are snapped to local midnight first, so 23:59 and 00:01 the next day are 1
        // day apart. Rounding absorbs a 23- or 25-hour day, and abs makes the argument order
        // irrelevant.
        return Math.round(Math.abs(dayStart(t2) - dayStart(t1)) / (24 * 60 * 60 * 1000.0));
    }

    private static long dayStart(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 秒数转"x小时x分x秒"：70 -> "1分10秒"
     */
    public static String formatMiun(long seconds) {
        StringBuilder sb = new StringBuilder();
        // 3725 gives "1小时", then 125 / 60 = 2 gives "2分", then 5 gives "5秒". 3600 gives "1小时0分0秒",
        // and anything under 60 shows seconds only.
        if (seconds >= 3600) {
            sb.append(seconds / 3600).append("小时");
        }
        if (seconds >= 60) {
            sb.append(seconds % 3600 / 60).append("分");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }
}
