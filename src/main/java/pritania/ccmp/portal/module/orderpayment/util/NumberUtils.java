/*
 * Zero-pads numbers; 7 gives 007, while 1234 stays 1234, since %03d sets only a minimum width.
 */
package pritania.ccmp.portal.module.orderpayment.util;

/**
 * 数字工具
 */
public class NumberUtils {

    /**
     * 三位序号，不足补0，如 1 -> 001
     */
    public static String generrateThreeCode(Integer num) {
        return String.format("%03d", num);
    }
}
