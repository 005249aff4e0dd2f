/*
 * Holds the header fields of a request or response exchanged in XML. JAXB reads and writes each
 * field through its annotated getter. getReqPlainText builds a header string by hand from the same
 * fields, in a fixed order that differs from the declaration order. That string always contains
 * the seven request-side elements, and adds the response-side ones only when they are set.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.gpay;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

public class GpayHeaderDTO implements Serializable {

    /**
     * Every field is a plain String, kept exactly as set with no parsing, trimming or validation
     * in the setters.
     */
    private String activityCode;
    private String reqSys;
    private String reqDate;
    private String reqTransId;
    private String reqDateTime;
    private String actionCode;
    private String rcvSys;
    private String rcvDate;
    private String rcvTransId;
    private String rcvDateTime;
    private String rspCode;
    private String rspDesc;

    /**
     * Element names come from these getter annotations, not from the field names, so ReqTransID is
     * uppercase in the XML while the field is reqTransId.
     */
    @XmlElement(name = "ActivityCode")
    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    @XmlElement(name = "ReqSys")
    public String getReqSys() {
        return reqSys;
    }

    public void setReqSys(String reqSys) {
        this.reqSys = reqSys;
    }

    @XmlElement(name = "ReqDate")
    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    @XmlElement(name = "ReqTransID")
    public String getReqTransId() {
        return reqTransId;
    }

    public void setReqTransId(String reqTransId) {
        this.reqTransId = reqTransId;
    }

    @XmlElement(name = "ReqDateTime")
    public String getReqDateTime() {
        return reqDateTime;
    }

    public void setReqDateTime(String reqDateTime) {
        this.reqDateTime = reqDateTime;
    }

    @XmlElement(name = "ActionCode")
    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    @XmlElement(name = "RcvSys")
    public String getRcvSys() {
        return rcvSys;
    }

    public void setRcvSys(String rcvSys) {
        this.rcvSys = rcvSys;
    }

    @XmlElement(name = "RcvDate")
    public String getRcvDate() {
        return rcvDate;
    }

    public void setRcvDate(String rcvDate) {
        this.rcvDate = rcvDate;
    }

    @XmlElement(name = "RcvTransID")
    public String getRcvTransId() {
        return rcvTransId;
    }

    public void setRcvTransId(String rcvTransId) {
        this.rcvTransId = rcvTransId;
    }

    @XmlElement(name = "RcvDateTime")
    public String getRcvDateTime() {
        return rcvDateTime;
    }

    public void setRcvDateTime(String rcvDateTime) {
        this.rcvDateTime = rcvDateTime;
    }

    @XmlElement(name = "RspCode")
    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    @XmlElement(name = "RspDesc")
    public String getRspDesc() {
        return rspDesc;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }

    /**
     * Builds the text from field values alone and does not go through JAXB, so the element order
     * is fixed by the chain of appends below. With only the request fields set, the result is a
     * Header element holding ActionCode, ActivityCode, ReqSys, RcvSys, ReqDate, ReqTransID and
     * ReqDateTime, in that order.
     */
    public String getReqPlainText() {
        // The opening tag is written here, and the closing tag is added after every optional
        // element so that all of them stay inside it.
        StringBuilder sb = new StringBuilder("<Header>");
        // These seven are written unconditionally. A null value appends the literal text null,
        // because StringBuilder.append(String) writes null that way, so it gives a tag such as
        // ReqSys with null as its content rather than an empty or missing tag.
        sb.append("<ActionCode>").append(this.actionCode).append("</ActionCode>")
                .append("<ActivityCode>").append(this.activityCode).append("</ActivityCode>")
                .append("<ReqSys>").append(this.reqSys).append("</ReqSys>")
                .append("<RcvSys>").append(this.rcvSys).append("</RcvSys>")
                .append("<ReqDate>").append(this.reqDate).append("</ReqDate>")
                .append("<ReqTransID>").append(this.reqTransId).append("</ReqTransID>")
                .append("<ReqDateTime>").append(this.reqDateTime).append("</ReqDateTime>");
        // Each response-side element is added only when its field is non-null, so an unset field
        // leaves no tag at all. For example, with rspCode set and rspDesc null, RspCode appears
        // just before the closing Header tag and RspDesc is absent.
        if (this.rcvDate != null) {
            sb.append("<RcvDate>").append(this.rcvDate).append("</RcvDate>");
        }
        if (this.rcvDateTime != null) {
            sb.append("<RcvDateTime>").append(this.rcvDateTime).append("</RcvDateTime>");
        }
        if (this.rcvTransId != null) {
            sb.append("<RcvTransId>").append(this.rcvTransId).append("</RcvTransId>");
        }
        if (this.rspCode != null) {
            sb.append("<RspCode>").append(this.rspCode).append("</RspCode>");
        }
        if (this.rspDesc != null) {
            sb.append("<RspDesc>").append(this.rspDesc).append("</RspDesc>");
        }
        sb.append("</Header>");

        return sb.toString();
    }

    /**
     * Lists all twelve fields with their values in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "GpayHeaderDTO{" +
                "activityCode='" + activityCode + '\'' +
                ", reqSys='" + reqSys + '\'' +
                ", reqDate='" + reqDate + '\'' +
                ", reqTransId='" + reqTransId + '\'' +
                ", reqDateTime='" + reqDateTime + '\'' +
                ", actionCode='" + actionCode + '\'' +
                ", rcvSys='" + rcvSys + '\'' +
                ", rcvDate='" + rcvDate + '\'' +
                ", rcvTransId='" + rcvTransId + '\'' +
                ", rcvDateTime='" + rcvDateTime + '\'' +
                ", rspCode='" + rspCode + '\'' +
                ", rspDesc='" + rspDesc + '\'' +
                '}';
    }
}
