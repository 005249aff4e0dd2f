/*
 * Builds order and serial numbers by joining a prefix, the formatted current time and random
 * digits. getCcmpOrderId gives interfaceCode, then yyyyMMddHHmmss, then six characters from
 * getRandom. getOrderNo gives 0079, then yyyyMMddHHmmssSSS, then eleven random digits, 32
 * characters in all.
 */
package pritania.ccmp.portal.common.utils;

import pritania.ccmp.portal.module.orderpayment.util.DateUtil;

import java.util.Date;
import java.util.Random;

public class SerialNumUtil {

    private SerialNumUtil() {
    }

    /**
     * 获取指定长度的随机数
     *
     * @param length 长度
     * @return 随机数
     */
    public static String getRandom(int length) {
        String target = null;
        // The sum's text, for example "1.2345678901234567", has one dot; replacing it with a
        // random digit leaves only digits, 18 of them in that example.
        String str = String.valueOf(1 + random.nextDouble());
        str = str.replace(".", String.valueOf(random.nextInt(10)));
        // A short text such as "1.5" gives just three digits. Asking for that many or more returns
        // the whole string, so the result can be shorter than asked. This check also keeps lenDiff
        // above zero for nextInt.
        if (length >= str.length()) {
            return str;
        }
        int lenDiff = str.length() - length;
        // With 18 digits and a length of 6, lenDiff is 12 and the window starts anywhere from 0 to
        // 11.
        int index = random.nextInt(lenDiff);
        target = str.substring(index, index + length);
        return target;
    }

    /**
     * 获取CMP订单号
     *
     * @param interfaceCode 接口编码
     * @return 订单号
     */
    @Deprecated
    public static String getCmpOrderId(String interfaceCode) {
        return interfaceCode + System.currentTimeMillis() + getRandom(6);
    }

    /**
     * 获取CCMP订单号，订单号采用yyyyMMddHHmmss+6为随机数
     *
     * @param interfaceCode 接口编码
     * @return 订单号
     */
    public static String getCcmpOrderId(String interfaceCode) {
        return interfaceCode + getCurrentStandardTime() + getRandom(6);
    }


    /**
     * 获取流水号
     *
     * @return 流水号
     */
    public static String getOrderNo() {
        StringBuilder orderNo = new StringBuilder();
        orderNo.append(CCMP);
        orderNo.append(getTimeCurrent());
        orderNo.append(getFixLenthString(RANDOM_LEN));
        return orderNo.toString();
    }

    /**
     * Below 1 it returns "0"; otherwise each position is drawn on its own from the ten digits.
     */
    private static String getFixLenthString(int strLength) {
        if (strLength < 1) {
            return "0";
        }
        StringBuilder randomString = new StringBuilder();
        String randString = "0123456789";
        Random random = new Random();
        for (int i = 1; i <= strLength; i++) {
            int text = random.nextInt(randString.length());
            String num = String.valueOf(randString.charAt(text));
            randomString.append(num);
        }
        return randomString.toString();
    }

    private static String getTimeCurrent() {
        return DateUtil.getDateFormat(new Date(), DATETIME_DEFAULT_FORMAT_SECOND);
    }

    public static String getCurrentStandardTime() {
        return DateUtil.getDateFormat(new Date(), DATETIME_STANDARD_FORMAT_SECOND);
    }

    private static Random random = new Random();

    private static final String CCMP = "0079";
    private static final Integer RANDOM_LEN = 11;
    private static final String DATETIME_DEFAULT_FORMAT_SECOND = "yyyyMMddHHmmssSSS";
    private static final String DATETIME_STANDARD_FORMAT_SECOND = "yyyyMMddHHmmss";
}
