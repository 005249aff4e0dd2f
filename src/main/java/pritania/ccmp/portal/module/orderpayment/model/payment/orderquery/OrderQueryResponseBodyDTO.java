/*
 * Receives the Body of an order query reply. JAXB fills five strings through the setters, matching
 * each to the element name on its getter: OriReqDate, OriOrderNo and OriSettleDate, plus the
 * ResultCode and ResultDesc pair. Implementing Serializable lets a filled body be passed through
 * standard Java serialization.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.orderquery;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

public class OrderQueryResponseBodyDTO implements Serializable {

    private String oriReqDate;
    private String oriOrderNo;
    private String oriSettleDate;
    /**
     * ResultCode and ResultDesc are kept as the received text; nothing in this class checks or
     * maps their values.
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
        return "OrderQueryResultBodyDTO{" +
                "oriReqDate='" + oriReqDate + '\'' +
                ", oriOrderNo='" + oriOrderNo + '\'' +
                ", oriSettleDate='" + oriSettleDate + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }
}
