/*
 * Carries the OriSettleDate, OriOrderNo and OriReqDate strings for the Body of a refund query
 * request. JAXB maps each getter to its @XmlElement name, while toString builds the same three
 * elements as a literal <Body> string.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.refundquery;

import javax.xml.bind.annotation.XmlElement;

public class RefundQueryRequestBodyDTO {

    private String oriReqDate;
    private String oriOrderNo;
    private String oriSettleDate;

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
        // Output order is fixed at OriSettleDate, OriOrderNo, OriReqDate, and values are appended
        // as they are. If oriSettleDate is null and oriReqDate is 20240101, for example, the
        // string holds <OriSettleDate>null</OriSettleDate> and <OriReqDate>20240101</OriReqDate>.
        StringBuilder sb = new StringBuilder("<Body><OriSettleDate>");
        sb.append(oriSettleDate).append("</OriSettleDate>");
        sb.append("<OriOrderNo>").append(oriOrderNo).append("</OriOrderNo>");
        sb.append("<OriReqDate>").append(oriReqDate).append("</OriReqDate>")
                .append("</Body>");
        return sb.toString();
    }
}
