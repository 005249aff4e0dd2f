/*
 * Carries one order's latest invoice state, keyed by order serial number, into InvoiceMapper's
 * updateIssueData, updateRedData and updateInvalidData; it covers issue results, red-reversal
 * details, void time and payment data, with every value, including amounts, rates and dates, held
 * as a String.
 */
package pritania.ccmp.portal.module.invoice.model;

import lombok.Data;

@Data
public class DataChangeDTO {
    /**
     * 订单流水号
     */
    private String orderSeq;
    /**
     * 最新账期
     */
    private String validBillCyc;
    /**
     * 缴费时间
     */
    private String paymentTime;
    /**
     * 缴费流水
     */
    private String paymentSeq;
    /**
     * 发票状态
     */
    private String voucherStatus;
    /**
     * 开票结果
     */
    private String issueResult;
    /**
     * 发票编码
     */
    private String voucherId;
    /**
     * 发票号码
     */
    private String voucherNum;
    /**
     * 发票金额
     */
    private String voucherSum;
    /**
     * 发票文件
     */
    private String voucherFile;
    /**
     * 冲红发票编码
     */
    private String redVoucherId;
    /**
     * 冲红发票号码
     */
    private String redVoucherNum;
    /**
     * 冲红发票明细
     */
    private String redVoucherItem;
    /**
     * 冲红比例
     */
    private String redRate;
    /**
     * 冲红费用
     */
    private String redFee;
    /**
     * 冲红含税费用
     */
    private String redIncludeTax;
    /**
     * 冲红不含税费用
     */
    private String redExcludeTax;
    /**
     * 开票时间
     */
    private String issueDate;
    /**
     * 冲红时间
     */
    private String redDate;
    /**
     * 作废时间
     */
    private String invalidDate;
    /**
     * 备注
     */
    private String remark;
}
