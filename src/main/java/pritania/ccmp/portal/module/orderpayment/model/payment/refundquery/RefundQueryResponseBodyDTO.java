/*
 * Receives the Body of a refund query reply. JAXB sets the OriReqDate, OriOrderNo and
 * OriSettleDate values and the ResultCode and ResultDesc pair through the setters, matched by the
 * element names declared on the getters. Unlike the order query reply body, this class does not
 * implement Serializable.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.refundquery;

import javax.xml.bind.annotation.XmlElement;

public class RefundQueryResponseBodyDTO {

    private String oriReqDate;
    private String oriOrderNo;
    private String oriSettleDate;
    /**
     * The result code and description stay as received strings; no interpretation of their values
     * happens here.
     */
    private String resultCode;
    private String resultDesc;

    @XmlElement(name = "ResultDesc")
    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @XmlElement(name = "ResultCode")
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @XmlElement(name = "OriSettleDate")
    public String getOriSettleDate() {
        return oriSettleDate;
    }

    public void setOriSettleDate(String oriSettleDate) {
        this.oriSettleDate = oriSettleDate;
    }

    @XmlElement(name = "OriOrderNo")
    public String getOriOrderNo() {
        return oriOrderNo;
    }

    public void setOriOrderNo(String oriOrderNo) {
        this.oriOrderNo = oriOrderNo;
    }

    @XmlElement(name = "OriReqDate")
    public String getOriReqDate() {
        return oriReqDate;
    }

    public void setOriReqDate(String oriReqDate) {
        this.oriReqDate = oriReqDate;
    }

    @Override
    public String toString() {
        return "RefundQueryResponseBodyDTO{" +
                "oriReqDate='" + oriReqDate + '\'' +
                ", oriOrderNo='" + oriOrderNo + '\'' +
                ", oriSettleDate='" + oriSettleDate + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }
}
