/*
 * Holds one invoice record as 37 mutable fields, set and read only through plain setters and
 * getters. The fields cover the order and account, the payment, the tax amounts, the issue
 * outcome, voiding, and a reversing 冲红 invoice. Every value except the Integer voucherSum is a
 * String, with no parsing or checks. As a result, equals, hashCode and toString treat amounts,
 * rates and dates as text. equals and hashCode read all 37 fields through their getters in the
 * same order, and canEqual keeps equality symmetric with subclasses.
 */
package pritania.ccmp.portal.module.invoice.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the default no-argument constructor leaves every field null until
 * a setter runs. Every field is a String or an Integer, both of which are Serializable, so a whole
 * instance can be serialized without extra hooks. The fields are mutable and are all used by
 * hashCode. An instance stored as a key in a HashMap or a HashSet must not have any field changed
 * while it is stored, or a later lookup hashes to a different bucket and misses it.
 */
public class InvoiceInfoDTO  implements Serializable {
    /**
     * 订单流水
     */
    private String orderSeq;
    /**
     * 账户ID
     */
    private String acctId;
    /**
     * 集团客户编码
     */
    private String acctCode;
    /**
     * 开票抬头
     */
    private String acctName;
    /**
     * 邮箱
     */
    private String acctEmail;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * 交易流水
     */
    private String paymentSeq;
    /**
     * 交易时间
     */
    private String paymentTime;
    /**
     * 余额Id
     */
    private String frank;
    /**
     * 所属交易账期
     */
    private String validBillCyc;
    /**
     * 购买商品明细
     */
    private String voucherItem;
    /**
     * 发票类型
     */
    private String voucherType;
    /**
     * 创建发票是否成功
     */
    private String voucherStatus;
    /**
     * 税率
     */
    private String taxRate;
    /**
     * 税额
     */
    private String taxFee;
    /**
     * 含税价
     */
    private String includeTaxAmt;
    /**
     * 不含税价
     */
    private String excludeTaxAmt;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 修改时间
     */
    private String modifyDate;
    /**
     * 开票日期
     */
    private String issueDate;
    /**
     * 开票是否成功
     */
    private String issueResult;
    /**
     * 开票失败原因
     */
    private String errorDesc;
    /**
     * 发票文件流
     */
    private String voucherFile;
    /**
     * 发票编号
     */
    private String voucherId;
    /**
     * 发票流水号
     */
    private String voucherNum;
    /**
     * 发票数量
     */
    private Integer voucherSum;
    /**
     * 作废时间
     */
    private String invalidDate;
    /**
     * 作废说明
     */
    private String invalidDesc;

    /**
     * 冲红时间
     */
    private String redDate;
    /**
     * 冲红说明
     */
    private String redDesc;
    /**
     * 冲红发票编号
     */
    private String redVoucherId;
    /**
     * 冲红发票流水号
     */
    private String redVoucherNum;
    /**
     * 冲红发票明细
     */
    private String redVoucherItem;
    /**
     * 冲红税率
     */
    private String redTaxRate;
    /**
     * 冲红税额
     */
    private String redTaxFee;
    /**
     * 冲红含税金额
     */
    private String  redInTaxAmt;
    /**
     * 冲红不含税金额
     */
    private String redExTaxAmt;

    /**
     * Each getter returns its field as it is, with no default and no formatting, so a field that
     * was never set comes back as null. equals, hashCode and toString read state through these
     * getters rather than through the fields. A subclass that overrides a getter therefore also
     * changes how equality, hashing and printing behave.
     */
    public String getOrderSeq() {
        return orderSeq;
    }

    public String getAcctId() {
        return acctId;
    }

    public String getAcctCode() {
        return acctCode;
    }

    public String getAcctName() {
        return acctName;
    }

    public String getAcctEmail() {
        return acctEmail;
    }

    public String getUserType() {
        return userType;
    }

    public String getPaymentSeq() {
        return paymentSeq;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    /**
     * Returns the frank value unchanged; the class gives it no format, and nothing here ties it to
     * any other field.
     */
    public String getFrank() {
        return frank;
    }

    public String getValidBillCyc() {
        return validBillCyc;
    }

    public String getVoucherItem() {
        return voucherItem;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getVoucherStatus() {
        return voucherStatus;
    }

    /**
     * The rate is kept as raw text with no parsing or scaling. A caller that needs a number must
     * parse it, and must cope with null or with whatever notation the writer used.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public String getTaxFee() {
        return taxFee;
    }

    /**
     * The tax-inclusive and tax-exclusive amounts are independent strings. No getter derives one
     * from the other and taxFee, so each reflects only what a setter last stored.
     */
    public String getIncludeTaxAmt() {
        return includeTaxAmt;
    }

    public String getExcludeTaxAmt() {
        return excludeTaxAmt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssueResult() {
        return issueResult;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * Returns the whole file content held as one String. toString embeds this value in full, so
     * any printed instance grows with the size of the file.
     */
    public String getVoucherFile() {
        return voucherFile;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    /**
     * voucherSum is the only Integer field and may be null. Unboxing it straight into an int, as
     * in int n = dto.getVoucherSum(), throws NullPointerException when it was never set.
     */
    public Integer getVoucherSum() {
        return voucherSum;
    }

    /**
     * The void fields and the red fields below are separate groups with no link in this class.
     * Setting one group does not clear or check the other, or the original voucher fields.
     */
    public String getInvalidDate() {
        return invalidDate;
    }

    public String getInvalidDesc() {
        return invalidDesc;
    }

    /**
     * The red group mirrors the original voucher fields: date, description, id, number, item,
     * rate, fee and the two amounts. Each is stored independently of its counterpart without the
     * red prefix.
     */
    public String getRedDate() {
        return redDate;
    }

    public String getRedDesc() {
        return redDesc;
    }

    public String getRedVoucherId() {
        return redVoucherId;
    }

    public String getRedVoucherNum() {
        return redVoucherNum;
    }

    public String getRedVoucherItem() {
        return redVoucherItem;
    }

    public String getRedTaxRate() {
        return redTaxRate;
    }

    public String getRedTaxFee() {
        return redTaxFee;
    }

    public String getRedInTaxAmt() {
        return redInTaxAmt;
    }

    public String getRedExTaxAmt() {
        return redExTaxAmt;
    }

    /**
     * Setters store the argument as it is: null, empty or badly formatted text is accepted without
     * complaint. Any validation must happen before the call.
     */
    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public void setAcctCode(String acctCode) {
        this.acctCode = acctCode;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setAcctEmail(String acctEmail) {
        this.acctEmail = acctEmail;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setPaymentSeq(String paymentSeq) {
        this.paymentSeq = paymentSeq;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setFrank(String frank) {
        this.frank = frank;
    }

    /**
     * The billing-cycle string is stored without any format check against paymentTime or any other
     * date field.
     */
    public void setValidBillCyc(String validBillCyc) {
        this.validBillCyc = validBillCyc;
    }

    public void setVoucherItem(String voucherItem) {
        this.voucherItem = voucherItem;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    /**
     * No setter keeps the amounts consistent. Storing "106.00" here, "100.00" in excludeTaxAmt and
     * "5.00" in taxFee is accepted even though 100.00 + 5.00 ≠ 106.00; any such rule must be
     * enforced by callers.
     */
    public void setIncludeTaxAmt(String includeTaxAmt) {
        this.includeTaxAmt = includeTaxAmt;
    }

    public void setExcludeTaxAmt(String excludeTaxAmt) {
        this.excludeTaxAmt = excludeTaxAmt;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * issueResult and errorDesc are set independently, so a failure description can sit next to
     * any issueResult value; nothing here clears one when the other changes.
     */
    public void setIssueResult(String issueResult) {
        this.issueResult = issueResult;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    /**
     * Stores a reference to the given String; because Strings are immutable, later changes
     * elsewhere cannot alter the stored content.
     */
    public void setVoucherFile(String voucherFile) {
        this.voucherFile = voucherFile;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }

    /**
     * Accepts null as well as zero or negative counts; no range is enforced.
     */
    public void setVoucherSum(Integer voucherSum) {
        this.voucherSum = voucherSum;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public void setInvalidDesc(String invalidDesc) {
        this.invalidDesc = invalidDesc;
    }

    /**
     * Red-field setters do not touch the original voucher fields. Recording a reversal leaves
     * voucherId, taxFee and the other original values as they were.
     */
    public void setRedDate(String redDate) {
        this.redDate = redDate;
    }

    public void setRedDesc(String redDesc) {
        this.redDesc = redDesc;
    }

    public void setRedVoucherId(String redVoucherId) {
        this.redVoucherId = redVoucherId;
    }

    public void setRedVoucherNum(String redVoucherNum) {
        this.redVoucherNum = redVoucherNum;
    }

    public void setRedVoucherItem(String redVoucherItem) {
        this.redVoucherItem = redVoucherItem;
    }

    public void setRedTaxRate(String redTaxRate) {
        this.redTaxRate = redTaxRate;
    }

    public void setRedTaxFee(String redTaxFee) {
        this.redTaxFee = redTaxFee;
    }

    public void setRedInTaxAmt(String redInTaxAmt) {
        this.redInTaxAmt = redInTaxAmt;
    }

    public void setRedExTaxAmt(String redExTaxAmt) {
        this.redExTaxAmt = redExTaxAmt;
    }

    /**
     * Two instances are equal only when all 37 fields match pairwise, with null matching only
     * null. Because values are compared as text, a taxRate of "0.06" differs from "0.060", and an
     * amount of "100" differs from "100.00", even though they are numerically the same.
     */
    @Override
    public boolean equals(final Object o) {
        // Checking identity first returns true at once for the same object and skips all 37 field
        // comparisons.
        if (o == this) return true;
        // A null argument fails this instanceof test, so equals(null) returns false rather than
        // throwing.
        if (!(o instanceof InvoiceInfoDTO)) return false;
        final InvoiceInfoDTO other = (InvoiceInfoDTO) o;
        // canEqual is called on the other object, not on this one. A subclass that narrows
        // canEqual to its own type therefore refuses equality with a plain InvoiceInfoDTO from
        // either side, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$orderSeq = this.getOrderSeq();
        final Object other$orderSeq = other.getOrderSeq();
        // The null-safe pattern used for every field: if this side is null, the pair matches only
        // when the other side is also null; otherwise String.equals decides. For example, null
        // against "" counts as a mismatch and returns false.
        if (this$orderSeq == null ? other$orderSeq != null : !this$orderSeq.equals(other$orderSeq))
            return false;
        final Object this$acctId = this.getAcctId();
        final Object other$acctId = other.getAcctId();
        if (this$acctId == null ? other$acctId != null : !this$acctId.equals(other$acctId)) return false;
        final Object this$acctCode = this.getAcctCode();
        final Object other$acctCode = other.getAcctCode();
        if (this$acctCode == null ? other$acctCode != null : !this$acctCode.equals(other$acctCode))
            return false;
        final Object this$acctName = this.getAcctName();
        final Object other$acctName = other.getAcctName();
        if (this$acctName == null ? other$acctName != null : !this$acctName.equals(other$acctName))
            return false;
        final Object this$acctEmail = this.getAcctEmail();
        final Object other$acctEmail = other.getAcctEmail();
        if (this$acctEmail == null ? other$acctEmail != null : !this$acctEmail.equals(other$acctEmail))
            return false;
        final Object this$userType = this.getUserType();
        final Object other$userType = other.getUserType();
        if (this$userType == null ? other$userType != null : !this$userType.equals(other$userType))
            return false;
        final Object this$paymentSeq = this.getPaymentSeq();
        final Object other$paymentSeq = other.getPaymentSeq();
        if (this$paymentSeq == null ? other$paymentSeq != null : !this$paymentSeq.equals(other$paymentSeq))
            return false;
        final Object this$paymentTime = this.getPaymentTime();
        final Object other$paymentTime = other.getPaymentTime();
        if (this$paymentTime == null ? other$paymentTime != null : !this$paymentTime.equals(other$paymentTime))
            return false;
        final Object this$frank = this.getFrank();
        final Object other$frank = other.getFrank();
        // Each failed comparison returns at once, so the remaining fields are not read once a
        // difference is found.
        if (this$frank == null ? other$frank != null : !this$frank.equals(other$frank)) return false;
        final Object this$validBillCyc = this.getValidBillCyc();
        final Object other$validBillCyc = other.getValidBillCyc();
        if (this$validBillCyc == null ? other$validBillCyc != null : !this$validBillCyc.equals(other$validBillCyc))
            return false;
        final Object this$voucherItem = this.getVoucherItem();
        final Object other$voucherItem = other.getVoucherItem();
        if (this$voucherItem == null ? other$voucherItem != null : !this$voucherItem.equals(other$voucherItem))
            return false;
        final Object this$voucherType = this.getVoucherType();
        final Object other$voucherType = other.getVoucherType();
        if (this$voucherType == null ? other$voucherType != null : !this$voucherType.equals(other$voucherType))
            return false;
        final Object this$voucherStatus = this.getVoucherStatus();
        final Object other$voucherStatus = other.getVoucherStatus();
        if (this$voucherStatus == null ? other$voucherStatus != null : !this$voucherStatus.equals(other$voucherStatus))
            return false;
        final Object this$taxRate = this.getTaxRate();
        final Object other$taxRate = other.getTaxRate();
        if (this$taxRate == null ? other$taxRate != null : !this$taxRate.equals(other$taxRate))
            return false;
        final Object this$taxFee = this.getTaxFee();
        final Object other$taxFee = other.getTaxFee();
        if (this$taxFee == null ? other$taxFee != null : !this$taxFee.equals(other$taxFee)) return false;
        final Object this$includeTaxAmt = this.getIncludeTaxAmt();
        final Object other$includeTaxAmt = other.getIncludeTaxAmt();
        if (this$includeTaxAmt == null ? other$includeTaxAmt != null : !this$includeTaxAmt.equals(other$includeTaxAmt))
            return false;
        final Object this$excludeTaxAmt = this.getExcludeTaxAmt();
        final Object other$excludeTaxAmt = other.getExcludeTaxAmt();
        if (this$excludeTaxAmt == null ? other$excludeTaxAmt != null : !this$excludeTaxAmt.equals(other$excludeTaxAmt))
            return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        final Object this$modifyDate = this.getModifyDate();
        final Object other$modifyDate = other.getModifyDate();
        if (this$modifyDate == null ? other$modifyDate != null : !this$modifyDate.equals(other$modifyDate))
            return false;
        final Object this$issueDate = this.getIssueDate();
        final Object other$issueDate = other.getIssueDate();
        if (this$issueDate == null ? other$issueDate != null : !this$issueDate.equals(other$issueDate))
            return false;
        final Object this$issueResult = this.getIssueResult();
        final Object other$issueResult = other.getIssueResult();
        if (this$issueResult == null ? other$issueResult != null : !this$issueResult.equals(other$issueResult))
            return false;
        final Object this$errorDesc = this.getErrorDesc();
        final Object other$errorDesc = other.getErrorDesc();
        if (this$errorDesc == null ? other$errorDesc != null : !this$errorDesc.equals(other$errorDesc))
            return false;
        final Object this$voucherFile = this.getVoucherFile();
        final Object other$voucherFile = other.getVoucherFile();
        if (this$voucherFile == null ? other$voucherFile != null : !this$voucherFile.equals(other$voucherFile))
            return false;
        final Object this$voucherId = this.getVoucherId();
        final Object other$voucherId = other.getVoucherId();
        if (this$voucherId == null ? other$voucherId != null : !this$voucherId.equals(other$voucherId))
            return false;
        final Object this$voucherNum = this.getVoucherNum();
        final Object other$voucherNum = other.getVoucherNum();
        if (this$voucherNum == null ? other$voucherNum != null : !this$voucherNum.equals(other$voucherNum))
            return false;
        final Object this$voucherSum = this.getVoucherSum();
        final Object other$voucherSum = other.getVoucherSum();
        // voucherSum is compared with Integer.equals, which compares values. Two separate Integer
        // objects both holding 3 are therefore equal here, where == could report them as
        // different.
        if (this$voucherSum == null ? other$voucherSum != null : !this$voucherSum.equals(other$voucherSum))
            return false;
        final Object this$invalidDate = this.getInvalidDate();
        final Object other$invalidDate = other.getInvalidDate();
        if (this$invalidDate == null ? other$invalidDate != null : !this$invalidDate.equals(other$invalidDate))
            return false;
        final Object this$invalidDesc = this.getInvalidDesc();
        final Object other$invalidDesc = other.getInvalidDesc();
        if (this$invalidDesc == null ? other$invalidDesc != null : !this$invalidDesc.equals(other$invalidDesc))
            return false;
        final Object this$redDate = this.getRedDate();
        final Object other$redDate = other.getRedDate();
        if (this$redDate == null ? other$redDate != null : !this$redDate.equals(other$redDate)) return false;
        final Object this$redDesc = this.getRedDesc();
        final Object other$redDesc = other.getRedDesc();
        if (this$redDesc == null ? other$redDesc != null : !this$redDesc.equals(other$redDesc)) return false;
        final Object this$redVoucherId = this.getRedVoucherId();
        final Object other$redVoucherId = other.getRedVoucherId();
        if (this$redVoucherId == null ? other$redVoucherId != null : !this$redVoucherId.equals(other$redVoucherId))
            return false;
        final Object this$redVoucherNum = this.getRedVoucherNum();
        final Object other$redVoucherNum = other.getRedVoucherNum();
        if (this$redVoucherNum == null ? other$redVoucherNum != null : !this$redVoucherNum.equals(other$redVoucherNum))
            return false;
        final Object this$redVoucherItem = this.getRedVoucherItem();
        final Object other$redVoucherItem = other.getRedVoucherItem();
        if (this$redVoucherItem == null ? other$redVoucherItem != null : !this$redVoucherItem.equals(other$redVoucherItem))
            return false;
        final Object this$redTaxRate = this.getRedTaxRate();
        final Object other$redTaxRate = other.getRedTaxRate();
        if (this$redTaxRate == null ? other$redTaxRate != null : !this$redTaxRate.equals(other$redTaxRate))
            return false;
        final Object this$redTaxFee = this.getRedTaxFee();
        final Object other$redTaxFee = other.getRedTaxFee();
        if (this$redTaxFee == null ? other$redTaxFee != null : !this$redTaxFee.equals(other$redTaxFee))
            return false;
        final Object this$redInTaxAmt = this.getRedInTaxAmt();
        final Object other$redInTaxAmt = other.getRedInTaxAmt();
        if (this$redInTaxAmt == null ? other$redInTaxAmt != null : !this$redInTaxAmt.equals(other$redInTaxAmt))
            return false;
        final Object this$redExTaxAmt = this.getRedExTaxAmt();
        final Object other$redExTaxAmt = other.getRedExTaxAmt();
        if (this$redExTaxAmt == null ? other$redExTaxAmt != null : !this$redExTaxAmt.equals(other$redExTaxAmt))
            return false;
        // Reached only after all 37 pairs have matched.
        return true;
    }

    /**
     * Overridden by a subclass that adds its own state, so that equals refuses to match objects of
     * different kinds. In this class any InvoiceInfoDTO, including one of a subclass that does not
     * override this, qualifies.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InvoiceInfoDTO;
    }

    /**
     * Folds the same 37 fields that equals compares, in the same order, so equal instances always
     * produce equal hashes. Any field added to equals must be added here too, or equal objects
     * could hash differently.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and then adds the next field's hash.
        // Because of that, the order of the fields affects the outcome.
        final int PRIME = 59;
        // Starting from 1 rather than 0 makes an instance whose leading fields are all null still
        // change the result at each step.
        int result = 1;
        final Object $orderSeq = this.getOrderSeq();
        // A null field contributes 43 in place of a hash. With orderSeq null the result becomes
        // 1*59 + 43 = 102, and with acctId also null it becomes 102*59 + 43 = 6061. If orderSeq
        // were "A" (hash 65) the first step would instead give 1*59 + 65 = 124.
        result = result * PRIME + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        final Object $acctId = this.getAcctId();
        // Multiplying by 59 repeatedly overflows int after a few fields; Java wraps silently, so
        // the result is well defined but can be negative.
        result = result * PRIME + ($acctId == null ? 43 : $acctId.hashCode());
        final Object $acctCode = this.getAcctCode();
        result = result * PRIME + ($acctCode == null ? 43 : $acctCode.hashCode());
        final Object $acctName = this.getAcctName();
        result = result * PRIME + ($acctName == null ? 43 : $acctName.hashCode());
        final Object $acctEmail = this.getAcctEmail();
        result = result * PRIME + ($acctEmail == null ? 43 : $acctEmail.hashCode());
        final Object $userType = this.getUserType();
        result = result * PRIME + ($userType == null ? 43 : $userType.hashCode());
        final Object $paymentSeq = this.getPaymentSeq();
        result = result * PRIME + ($paymentSeq == null ? 43 : $paymentSeq.hashCode());
        final Object $paymentTime = this.getPaymentTime();
        result = result * PRIME + ($paymentTime == null ? 43 : $paymentTime.hashCode());
        final Object $frank = this.getFrank();
        result = result * PRIME + ($frank == null ? 43 : $frank.hashCode());
        final Object $validBillCyc = this.getValidBillCyc();
        result = result * PRIME + ($validBillCyc == null ? 43 : $validBillCyc.hashCode());
        final Object $voucherItem = this.getVoucherItem();
        result = result * PRIME + ($voucherItem == null ? 43 : $voucherItem.hashCode());
        final Object $voucherType = this.getVoucherType();
        result = result * PRIME + ($voucherType == null ? 43 : $voucherType.hashCode());
        final Object $voucherStatus = this.getVoucherStatus();
        result = result * PRIME + ($voucherStatus == null ? 43 : $voucherStatus.hashCode());
        final Object $taxRate = this.getTaxRate();
        result = result * PRIME + ($taxRate == null ? 43 : $taxRate.hashCode());
        final Object $taxFee = this.getTaxFee();
        result = result * PRIME + ($taxFee == null ? 43 : $taxFee.hashCode());
        final Object $includeTaxAmt = this.getIncludeTaxAmt();
        result = result * PRIME + ($includeTaxAmt == null ? 43 : $includeTaxAmt.hashCode());
        final Object $excludeTaxAmt = this.getExcludeTaxAmt();
        result = result * PRIME + ($excludeTaxAmt == null ? 43 : $excludeTaxAmt.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $modifyDate = this.getModifyDate();
        result = result * PRIME + ($modifyDate == null ? 43 : $modifyDate.hashCode());
        final Object $issueDate = this.getIssueDate();
        result = result * PRIME + ($issueDate == null ? 43 : $issueDate.hashCode());
        final Object $issueResult = this.getIssueResult();
        result = result * PRIME + ($issueResult == null ? 43 : $issueResult.hashCode());
        final Object $errorDesc = this.getErrorDesc();
        result = result * PRIME + ($errorDesc == null ? 43 : $errorDesc.hashCode());
        final Object $voucherFile = this.getVoucherFile();
        result = result * PRIME + ($voucherFile == null ? 43 : $voucherFile.hashCode());
        final Object $voucherId = this.getVoucherId();
        result = result * PRIME + ($voucherId == null ? 43 : $voucherId.hashCode());
        final Object $voucherNum = this.getVoucherNum();
        result = result * PRIME + ($voucherNum == null ? 43 : $voucherNum.hashCode());
        final Object $voucherSum = this.getVoucherSum();
        // Integer.hashCode is the int value itself, so a voucherSum of 3 adds 3 at this step,
        // while null adds 43.
        result = result * PRIME + ($voucherSum == null ? 43 : $voucherSum.hashCode());
        final Object $invalidDate = this.getInvalidDate();
        result = result * PRIME + ($invalidDate == null ? 43 : $invalidDate.hashCode());
        final Object $invalidDesc = this.getInvalidDesc();
        result = result * PRIME + ($invalidDesc == null ? 43 : $invalidDesc.hashCode());
        final Object $redDate = this.getRedDate();
        result = result * PRIME + ($redDate == null ? 43 : $redDate.hashCode());
        final Object $redDesc = this.getRedDesc();
        result = result * PRIME + ($redDesc == null ? 43 : $redDesc.hashCode());
        final Object $redVoucherId = this.getRedVoucherId();
        result = result * PRIME + ($redVoucherId == null ? 43 : $redVoucherId.hashCode());
        final Object $redVoucherNum = this.getRedVoucherNum();
        result = result * PRIME + ($redVoucherNum == null ? 43 : $redVoucherNum.hashCode());
        final Object $redVoucherItem = this.getRedVoucherItem();
        result = result * PRIME + ($redVoucherItem == null ? 43 : $redVoucherItem.hashCode());
        final Object $redTaxRate = this.getRedTaxRate();
        result = result * PRIME + ($redTaxRate == null ? 43 : $redTaxRate.hashCode());
        final Object $redTaxFee = this.getRedTaxFee();
        result = result * PRIME + ($redTaxFee == null ? 43 : $redTaxFee.hashCode());
        final Object $redInTaxAmt = this.getRedInTaxAmt();
        result = result * PRIME + ($redInTaxAmt == null ? 43 : $redInTaxAmt.hashCode());
        final Object $redExTaxAmt = this.getRedExTaxAmt();
        result = result * PRIME + ($redExTaxAmt == null ? 43 : $redExTaxAmt.hashCode());
        // The result depends only on field contents, so it changes whenever any setter stores a
        // different value.
        return result;
    }

    /**
     * Prints every field in declaration order as name=value, with unset fields shown as null.
     * Nothing is masked or shortened, so the account email, name and the full file string all
     * appear in the output.
     */
    @Override
    public String toString() {
        // String concatenation turns a null getter result into the text "null" rather than
        // throwing, so this works on a freshly constructed instance with no fields set.
        return "InvoiceInfoDTO(orderSeq=" + this.getOrderSeq() + ", acctId=" + this.getAcctId() + ", acctCode=" + this.getAcctCode() + ", acctName=" + this.getAcctName() + ", acctEmail=" + this.getAcctEmail() + ", userType=" + this.getUserType() + ", paymentSeq=" + this.getPaymentSeq() + ", paymentTime=" + this.getPaymentTime() + ", frank=" + this.getFrank() + ", validBillCyc=" + this.getValidBillCyc() + ", voucherItem=" + this.getVoucherItem() + ", voucherType=" + this.getVoucherType() + ", voucherStatus=" + this.getVoucherStatus() + ", taxRate=" + this.getTaxRate() + ", taxFee=" + this.getTaxFee() + ", includeTaxAmt=" + this.getIncludeTaxAmt() + ", excludeTaxAmt=" + this.getExcludeTaxAmt() + ", createDate=" + this.getCreateDate() + ", modifyDate=" + this.getModifyDate() + ", issueDate=" + this.getIssueDate() + ", issueResult=" + this.getIssueResult() + ", errorDesc=" + this.getErrorDesc() + ", voucherFile=" + this.getVoucherFile() + ", voucherId=" + this.getVoucherId() + ", voucherNum=" + this.getVoucherNum() + ", voucherSum=" + this.getVoucherSum() + ", invalidDate=" + this.getInvalidDate() + ", invalidDesc=" + this.getInvalidDesc() + ", redDate=" + this.getRedDate() + ", redDesc=" + this.getRedDesc() + ", redVoucherId=" + this.getRedVoucherId() + ", redVoucherNum=" + this.getRedVoucherNum() + ", redVoucherItem=" + this.getRedVoucherItem() + ", redTaxRate=" + this.getRedTaxRate() + ", redTaxFee=" + this.getRedTaxFee() + ", redInTaxAmt=" + this.getRedInTaxAmt() + ", redExTaxAmt=" + this.getRedExTaxAmt() + ")";
    }
}
