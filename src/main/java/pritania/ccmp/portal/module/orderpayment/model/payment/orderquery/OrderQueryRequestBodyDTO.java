/*
 * Carries the OriSettleDate, OriOrderNo and OriReqDate strings that form the Body of an order
 * query request. JAXB reads each value through the getter that carries its @XmlElement name, and
 * toString renders the same three elements as a hand-built <Body> string.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.orderquery;

import javax.xml.bind.annotation.XmlElement;

public class OrderQueryRequestBodyDTO {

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
        // Elements come out in the order OriSettleDate, OriOrderNo, OriReqDate, with field values
        // appended unchanged. A null field therefore shows as the text null: with only oriOrderNo
        // set to A1, the middle element is <OriOrderNo>A1</OriOrderNo> and the other two hold
        // null.
        StringBuilder sb = new StringBuilder("<Body><OriSettleDate>");
        sb.append(oriSettleDate).append("</OriSettleDate>");
        sb.append("<OriOrderNo>").append(oriOrderNo).append("</OriOrderNo>");
        sb.append("<OriReqDate>").append(oriReqDate).append("</OriReqDate>")
                .append("</Body>");
        return sb.toString();
    }
}
