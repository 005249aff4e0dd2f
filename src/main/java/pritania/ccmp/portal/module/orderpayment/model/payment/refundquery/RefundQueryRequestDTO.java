/*
 * Refund query request document that JAXB writes under the root element Gpay, holding GpayDTO's
 * inherited fields plus one Body element taken from RefundQueryRequestBodyDTO.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.refundquery;

import pritania.ccmp.portal.module.orderpayment.model.payment.gpay.GpayDTO;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Gpay")
public class RefundQueryRequestDTO extends GpayDTO {

    private RefundQueryRequestBodyDTO body;

    @XmlElement(name = "Body")
    public RefundQueryRequestBodyDTO getBody() {
        return body;
    }

    public void setBody(RefundQueryRequestBodyDTO body) {
        this.body = body;
    }

}
