/*
 * Pairs a message header with its signature block, and JAXB maps the two through the getter
 * annotations to child elements named Header and Sign. toString delegates to each part's own
 * toString, so a null part prints as null.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.gpay;

import javax.xml.bind.annotation.XmlElement;

public class GpayDTO {

    private GpayHeaderDTO header;

    private GpaySignDTO sign;

    @XmlElement(name = "Header")
    public GpayHeaderDTO getHeader() {
        return header;
    }

    public void setHeader(GpayHeaderDTO header) {
        this.header = header;
    }

    @XmlElement(name = "Sign")
    public GpaySignDTO getSign() {
        return sign;
    }

    public void setSign(GpaySignDTO sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "GpayDTO{" +
                "header=" + header +
                ", sign=" + sign +
                '}';
    }
}
