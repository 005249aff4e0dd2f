/*
 * Refund query reply document that JAXB reads from a root element named GPay, with a capital P
 * unlike the Gpay request root. It wraps GpayDTO's fields and a RefundQueryResponseBodyDTO as its
 * Body.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.refundquery;

import pritania.ccmp.portal.module.orderpayment.model.payment.gpay.GpayDTO;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GPay")
public class RefundQueryResponseDTO extends GpayDTO {

    private RefundQueryResponseBodyDTO body;

    @XmlElement(name = "Body")
    public RefundQueryResponseBodyDTO getBody() {
        return body;
    }

    public void setBody(RefundQueryResponseBodyDTO body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "RefundQueryResponseDTO{" +
                "body=" + body +
                '}';
    }

}
