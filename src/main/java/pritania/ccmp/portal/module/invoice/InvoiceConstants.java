/*
 * Defines string codes for invoice processing, including field keys, mail result codes, operation
 * types, issue flags and voucher states, as constants in a class that cannot be instantiated.
 */
package pritania.ccmp.portal.module.invoice;

public class InvoiceConstants {
    public static final String ORDER_SEQ = "orderSeq";
    public static final String PAYMENT_SEQ = "paymentSeq";
    public static final String VOUCHER_STATUS = "voucherStatus";
    public static final String ISSUE_RESULT = "issueResult";
    public static final String PAYMENT_TIME = "paymentTime";
    public static final String VALID_BILL_CYC = "validBillCyc";
    public static final String ACCT_CODE = "acctCode";
    public static final String ATTACHMENT_FILES = "ATTACHMENT_FILES";
    public static final String MAIL_INVOICE = "mailInvoice";
    /**
     * Mail outcome codes are compared as strings, so the leading zeros matter.
     */
    public static final String MAIL_SUCCESS = "000";
    public static final String MAIL_FAIL = "001";
    public static final String CHANNEL_CCMP = "25";
    public static final String BIZ_TYPE = "0601";
    public static final String OPER_TYPE_ISSUE = "00";
    public static final String OPER_TYPE_RED = "01";
    public static final String OPER_TYPE_INVALID = "02";
    /**
     * The issued flag is "0" and the not-issued flag is "1", which is the reverse of a boolean
     * reading.
     */
    public static final String ISSUED = "0";
    public static final String NOT_ISSUED = "1";
    /**
     * The voucher status codes share "00" to "03" with the VOUCHER_ISSUE codes below, and add "04"
     * for red and "05" for invalid, so a value alone does not show which set it belongs to.
     */
    public static final String VOUCHER_STATUS_NONE = "00";
    public static final String VOUCHER_STATUS_ISSUING = "01";
    public static final String VOUCHER_STATUS_SUCCESS = "02";
    public static final String VOUCHER_STATUS_FAIL = "03";
    public static final String VOUCHER_STATUS_RED = "04";
    public static final String VOUCHER_STATUS_INVALID = "05";
    public static final String VOUCHER_ISSUE_NONE = "00";
    public static final String VOUCHER_ISSUE_ISSUING = "01";
    public static final String VOUCHER_ISSUE_SUCCESS = "02";
    public static final String VOUCHER_ISSUE_FAIL = "03";

    private InvoiceConstants() {
    }
}
