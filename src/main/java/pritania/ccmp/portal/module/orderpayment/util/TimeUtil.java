/*
 * Builds compact date strings, yyyyMMdd and yyyyMMddHHmmss, through the common DateUtil in the
 * default time zone.
 */
package pritania.ccmp.portal.module.orderpayment.util;

import pritania.ccmp.portal.common.utils.DateUtil;

import java.util.Date;

/**
 * 时间字符串工具
 */
public class TimeUtil {

    /**
     * 当前日期 yyyyMMdd
     */
    public static String timeF8() {
        return timeF8(System.currentTimeMillis());
    }

    /**
     * 指定毫秒数的日期 yyyyMMdd
     */
    public static String timeF8(Long millis) {
        // new Date unboxes millis, so a null argument throws NullPointerException.
        return DateUtil.formateDate(new Date(millis), "yyyyMMdd");
    }

    /**
     * 当前时间 yyyyMMddHHmmss
     */
    public static String timeF14() {
        return DateUtil.formateCurrentDate("yyyyMMddHHmmss");
    }
}
