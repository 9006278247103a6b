/*
 * Formats times for display: a yyyy-MM-dd date offset from now, and a relative description of how
 * long ago a timestamp was.
 */
package com.norverex.eplatform.english.utiles;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateTimeUtils {

    /**
     * 当前时间加上 seconds 秒后的日期
     */
    public static String getDateAfterSeconds(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis() + seconds * 1000));
    }

    /**
     * 距今的时间描述，如"5分钟前"
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        // Elapsed whole seconds since a millisecond timestamp; a future timestamp gives a negative
        // value and lands in the first branch. Example: 7,200 s gives 7200 / 3600 = 2 hours, and
        // 30 days or more falls back to the date.
        long seconds = (System.currentTimeMillis() - timestamp) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
}
