/*
 * Date helpers: formatting with a pattern and month boundaries, computed from the current time in
 * the default time zone.
 */
package pritania.ccmp.portal.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 按指定格式格式化当前时间
     */
    public static String formateCurrentDate(String pattern) {
        return formateDate(new Date(), pattern);
    }

    /**
     * 按指定格式格式化日期
     */
    public static String formateDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 本月加 offset 个月后那个月的第一刻，如 -1 为上月1日 00:00:00.000
     */
    public static Date getBeginOfMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The month is shifted before the day is set to 1, and add clamps the day of month: on
        // March 31 with offset -1 it lands on the last day of February, and setting day 1 then
        // gives February 1.
        calendar.add(Calendar.MONTH, offset);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 本月加 offset 个月后那个月的最后一刻，如 -1 为上月最后一天 23:59:59.999
     */
    public static Date getEndOfMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Start of the next month minus one millisecond; with offset 0 in June this is July 1
        // 00:00:00.000 less 1 ms, which is June 30 23:59:59.999.
        calendar.setTime(getBeginOfMonth(offset + 1));
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
