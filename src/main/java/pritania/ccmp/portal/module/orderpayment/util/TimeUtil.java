package pritania.ccmp.portal.module.orderpayment.util;

import java.text.SimpleDateFormat;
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
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    /**
     * 当前时间 yyyyMMddHHmmss
     */
    public static String timeF14() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
