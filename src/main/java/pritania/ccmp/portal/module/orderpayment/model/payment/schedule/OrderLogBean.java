/*
 * Flat record of one order's values, all held as strings, including the money amounts. Six getters
 * return an empty string when the stored value is null or empty: getBuyerID, getMerActivityID,
 * getPaymentLimit, getDiffType, getReserve1 and getReserve2. Every other getter returns its field
 * as stored, null included. Setters store exactly what they are given, so the blank substitution
 * happens only on read and the field itself can stay null.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.schedule;

import org.springframework.util.StringUtils;

public class OrderLogBean {

    /**
     * Returned in place of a null or empty value by the six guarded getters, so callers of those
     * getters never receive null.
     */
    private static final String BLANK_STR = "";

    private String orderNo;
    private String buyerID;
    /**
     * Amounts are stored as text exactly as set; this class applies no parsing, scale or currency
     * rule to them.
     */
    private String orderMoney;
    private String chargeMoney;
    private String payment;
    private String gift;
    private String merActivityID;
    private String paymentType;

    private String paymentLimit;
    private String idType;
    private String idValue;
    private String diffType;
    private String settleDate;
    private String isRefund;

    private String reserve1;
    private String reserve2;

    /**
     * Unguarded getter: returns null if setOrderNo was never called or was given null.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * StringUtils.isEmpty is true for null and for "", so after setBuyerID(null) or setBuyerID("")
     * this getter returns "". A value made only of a space is not empty and comes back unchanged.
     */
    public String getBuyerID() {
        if (StringUtils.isEmpty(buyerID))
            return BLANK_STR;
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    /**
     * Applies the same null-or-empty to "" rule as getBuyerID.
     */
    public String getMerActivityID() {
        if (StringUtils.isEmpty(merActivityID))
            return BLANK_STR;
        return merActivityID;
    }

    public void setMerActivityID(String merActivityID) {
        this.merActivityID = merActivityID;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Applies the same blank rule, so a payment limit that was never set reads as "" rather than
     * null.
     */
    public String getPaymentLimit() {
        if (StringUtils.isEmpty(paymentLimit))
            return BLANK_STR;
        return paymentLimit;
    }

    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    /**
     * Applies the same blank rule as the other guarded getters.
     */
    public String getDiffType() {
        if (StringUtils.isEmpty(diffType))
            return BLANK_STR;
        return diffType;
    }

    public void setDiffType(String diffType) {
        this.diffType = diffType;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    /**
     * Both reserve fields follow the blank rule, so an unset reserve1 or reserve2 reads as "".
     */
    public String getReserve1() {
        if (StringUtils.isEmpty(reserve1))
            return BLANK_STR;
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        if (StringUtils.isEmpty(reserve2))
            return BLANK_STR;
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

}
