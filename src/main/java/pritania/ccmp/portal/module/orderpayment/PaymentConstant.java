/*
 * Shared constants for the order-payment module. The file holds response and result status codes,
 * with a message text paired to some of them, plus map keys for order and payment fields, activity
 * codes, log message templates, billing request keys and the two ends of a day. Interface fields
 * are implicitly public static final, so any class can read them without implementing the
 * interface.
 */
package pritania.ccmp.portal.module.orderpayment;

/**
 * 支付模块常量类
 */
public interface PaymentConstant {

    /**
     * 请求报文状态码
     */
    String RSP_SUCCESS_CODE = "010A00";

    /**
     * Each *_CODE constant in this group is followed by a constant holding its message text, and
     * the two share the same name without the suffix.
     */
    String RSP_SUCCESS = "成功";

    /**
     * This has the same value as RESULT_PARAM_ERROR, so a code compared against either constant
     * matches both.
     */
    String RSP_PARAM_ERROR_CODE = "014A04";

    String RSP_PARAM_ERROR = "请求报文参数错误";

    String RSP_CHECK_SIGN_FAIL_CODE = "014A06";

    String RSP_CHECK_SIGN_FAIL = "验证签名失败";

    String RSP_CER_INVALIDATE_CODE = "014A07";

    String RSP_CER_INVALIDATE = "证书失效";

    String RSP_DOWN_CODE = "015A04";

    String RSP_DOWN = "停机维护";

    /**
     * This has the same value as RESULT_TIME_OUT, and RSP_SUCCESS_CODE equals RESULT_SUCCESS in
     * the same way.
     */
    String RSP_TIMEOUT_CODE = "015A07";

    String RSP_TIMEOUT = "超时";

    String RSP_BUSY_CODE = "015A09";

    String RSP_BUSY = "系统繁忙";

    /**
     * 返回结果:  U001_001 U002_001 U003_001
     */
    String RESULT_SUCCESS = "010A00";

    // 退款不需要走退款流程，直接成功
    String NO_NEED_REFUND_SUCCESS = "010A01";

    String RESULT_NONE_AUTH = "012A05";

    String RESULT_DUPLICATE = "013A17";

    String RESULT_NO_RECORD = "014A00";

    String RESULT_PARAM_ERROR = "014A04";

    String RESULT_PAY_WAITING = "014A17";

    String RESULT_PAY_FAIL = "015A01";

    String RESULT_CHARGE_FAIL = "015A02";

    String RESULT_UNKNOWN_ERROR = "015A06";

    String RESULT_TIME_OUT = "015A07";

    String RESULT_CHARGING = "015A18";

    String RESULT_INVERSE_FAIL = "015A19";

    String RESULT_REFUND_FAIL = "015A20";

    // 支付失败，但是银行侧冲正成功，等待重新支付
    String RESULT_INVERSE_SUCCESS = "015A21";

    // 退款不需要走退款流程，直接失败，需要再次续费
    String NO_NEED_REFUND_FAIL = "015A27";

    // 退款不需要走退款流程，直接进入退款流程
    String NO_NEED_REFUND_REFUNDING = "015A28";

    /**
     * 返回结果:  U001_001 U002_001 U003_001
     */
    String CHARGE_ORDER = "chargeOrder";

    /**
     * These are plain string keys for order and payment fields, matched by exact, case-sensitive
     * text.
     */
    String ORDER_NO = "orderNo";

    String ORDER_NO_SEQ = "orderNoSeq";

    String ORDER_MONEY = "orderMoney";

    String CHARGE_MONEY = "chargeMoney";

    String CREATE_TIME = "createTime";

    String UPDATE_TIME = "updateTime";

    String PAYMENT = "payment";

    String PAYMENT_MONEY = "paymentMoney";

    String GIFT = "gift";

    String PAYMENT_TYPE = "paymentType";

    String PAYMENT_LIMIT = "paymentLimit";

    String PRODUCT_ID = "productId";

    String PRODUCT_NAME = "productName";

    String PRODUCT_DESC = "productDesc";

    String ID_TYPE = "idType";

    String ID_VALUE = "idValue";

    String HANDLE_STATUS = "handleStatus";

    String CUSTOM_PARAM = "customParam";

    String ACCOUNT_ID = "accountId";

    String REQ_CHANNEL = "reqChannel";

    String MER_ACTIVITY_ID = "merActivityId";

    String CLIENT_IP = "clientIP";

    String DEFAULT_BANK = "defaultBank";

    String REFUND_TIME = "refundTime";

    String RESULT_CODE = "resultCode";

    String REFUND_DESC = "refundDesc";

    String REFUND_ORDER_NO = "refundOrderNo";

    String SETTLE_DATE = "settleDate";


    String IS_REFUND = "isRefund";

    String ORI_VALUE = "oriValue";

    String DEST_VALUE = "destValue";

    String DIFF_TYPE = "diffType";


    /**
     * 花费渠道
     */
    String ACTIVITY_CODE_ORDER_QUERY = "U002_001";

    String ACTIVITY_CODE_REFUND = "U003_001";

    String ACTIVITY_CODE_REFUND_QUERY = "U004_001";

    /**
     * This charge code is one of the three codes named in the result-code comment above.
     */
    String ACTIVITY_CODE_CHARGE = "U001_001";

    /**
     * SQL 相关
     */
    String LOG_CHECK_REASON = "Check Reason By Person";

    /**
     * Each template holds one {} placeholder, which takes a single argument at log time.
     */
    String LOG_SHOW_DIFF_TYPE = "Start! Diff Type is:[{}]";

    String LOG_SQL_FAIL = "Sql Fail:{}";

    String LOG_SQL_EXCEPTION = "Sql Exception:{}";

    String STATUS_CHANGE_FAILED = "Status Change Failed:{}";

    /**
     * By its own text, the bracketed value is 0 when the bill is not refunded and 1 when it is.
     */
    String BILL_STATUS = "This Bill is Refund:[{}], (0-Not Refund 1-Refund)";

    /**
     * 计费请求
     */
    String BE_ID = "beId";

    String CUSTID = "custId";

    String STATUS = "status";

    /**
     * START and END mark the first and last whole second of a day, from 00:00:00 to 23:59:59.
     */
    String START = "00:00:00";

    String END = "23:59:59";

}
