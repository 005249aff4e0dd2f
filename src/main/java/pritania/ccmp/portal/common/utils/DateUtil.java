package pritania.ccmp.portal.common.utils;

import java.text.SimpleDateFormat;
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
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
