/*
 * Drops milliseconds by integer division and multiplication: 1234 ms becomes 1000.
 */
package pritania.ccmp.portal.module.securcontrol.utils;

import java.util.Date;

/**
 * 安全管控日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 去掉毫秒，取整到秒；null 得到 null
     */
    public static Date getPerfectDate(Date date) {
        return date == null ? null : new Date(date.getTime() / 1000 * 1000);
    }
}
