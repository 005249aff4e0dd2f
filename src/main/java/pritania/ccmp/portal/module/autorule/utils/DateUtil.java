package pritania.ccmp.portal.module.autorule.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 在日期的指定字段上加减
     *
     * @param date   日期
     * @param field  Calendar字段
     * @param amount 加减数量
     * @return 新日期
     */
    public static Date getDateByAdd(Date date, int field, int amount) {
        // The date must not be null. Fields roll in the JVM default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * 比较两个日期, 空日期视为最早
     *
     * @return 小于0: date1早于date2; 等于0: 相同; 大于0: date1晚于date2 (均非空时为相差毫秒数)
     */
    public static long compareDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return date1 == date2 ? 0 : (date1 == null ? -1 : 1);
        }
        // Keep the result as a long: a gap of about 25 days already passes int range (2^31 ms).
        return date1.getTime() - date2.getTime();
    }
}
