/*
 * Computes how many fixed-size batches cover a total count by ceiling division, returning zero
 * when the total is null or not positive or the batch size is not positive.
 */
package pritania.ccmp.portal.module.autorule.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HandleDataUtil {

    private static final Logger log = LoggerFactory.getLogger(HandleDataUtil.class);

    /**
     * 根据总数及每次处理数量计算执行次数
     *
     * @param total 总数
     * @param size  每批处理数量
     * @return 执行次数
     */
    public static int getCycleTimes(Long total, int size) {
        if (total != null && total > 0 && size > 0) {
            int cycleTimes;
            // With total 25 and size 10 the remainder is 5, so the result is 25/10=2 plus one
            // partial batch, which is 3. With total 20 there is no remainder, so the result is
            // exactly 2. Math.toIntExact throws ArithmeticException if the quotient exceeds int
            // range.
            Integer remainder = Math.toIntExact(total % size);
            if (remainder > 0) {
                cycleTimes = Math.toIntExact(total / size) + 1;
            } else {
                cycleTimes = Math.toIntExact(total / size);
            }
            return cycleTimes;
        }

        return 0;
    }
}
