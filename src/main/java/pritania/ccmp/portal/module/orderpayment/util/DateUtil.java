/*
 * Module-level date formatting that delegates to the common DateUtil, adding a shortcut for the
 * yyyy-MM-dd HH:mm:ss pattern, so patterns follow SimpleDateFormat rules.
 */
package pritania.ccmp.portal.module.orderpayment.util;

import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateUtil {

    private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按指定格式格式化日期
     */
    public static String getDateFormat(Date date, String pattern) {
        return pritania.ccmp.portal.common.utils.DateUtil.formateDate(date, pattern);
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeFormat(Date date) {
        return getDateFormat(date, DATETIME_FORMAT);
    }
}
