/*
 * Formats a date with a pattern by delegating to the module's DateUtil.
 */
package pritania.ccmp.portal.module.orderpayment.util;

import java.util.Date;

/**
 * 日期按格式输出
 */
public class DateFormatter {

    public static String format(Date date, String pattern) {
        return DateUtil.getDateFormat(date, pattern);
    }
}
