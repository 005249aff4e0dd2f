/*
 * Groups twenty-one string fields and a list of RedInvoiceInfo entries into one plain data object;
 * Lombok @Data generates getters, setters, equals, hashCode and toString, so no logic lives here.
 */
package pritania.ccmp.portal.module.invoice.model;

import java.util.List;

import lombok.Data;

@Data
public class InvoiceRecord {
    private String type;
    private String ccmpSeq;
    private String operationType;
    private String orderSeq;
    private String operationTime;
    private String custType;
    private String custCode;
    private String accountCode;
    private String validBillCyc;
    private String paymentTime;
    private String paymentSeq;
    private String issueResult;
    private String voucherCode;
    private String voucherNo;
    private String redCode;
    private String redNo;
    private String voucherSum;
    List<RedInvoiceInfo> redInvoiceInfos;
    private String remark;
    private String voucherFile;
    private String chanel;
    private String bizType;

}
