package pritania.ccmp.portal.module.orderpayment.model.payment.accountcheck;

import lombok.Data;

/**
 * 对账文件记录
 */
@Data
public class AccountCheckDTO {
    private String beId; //交易流水号
    private String orderNo; //订单号
    private String buyerId; //客户业务号码
    private String orderMoney; //交易金额
    private String chargeMoney; //订单金额
    private String payment; //优惠金额
    private String gift; //赠账金额
    private String merActivityId; //活动编码
    private String paymentType; //支付方式
    private String paymentLimit; //支付限制
    private String idType; //证件类型
    private String idValue; //证件号码
    private String diffType; //差异类型

  /* 受理日期    对账日期 */
    private String settleDate;
  /* 是否退单 */
    private String isRefund;
    /**
     * Field names read "reverse" and hold the reserved fields; keep the spelling, since Lombok
     * derives getter and setter names from it.
     */
    private String reverse1; //预留字段1
    private String reverse2; //预留字段2
    /**
     * Stays 1 unless something sets it to 0; per its note, 0 marks success, so any other value
     * counts as not successful.
     */
    private int flag = 1; //成功返回0，默认1
}
