/*
 * Order query reply document that JAXB reads from a root element named GPay, with a capital P
 * unlike the Gpay root of the request. It wraps GpayDTO's fields and one OrderQueryResponseBodyDTO
 * as its Body.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.orderquery;

import pritania.ccmp.portal.module.orderpayment.model.payment.gpay.GpayDTO;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GPay")
public class OrderQueryResponseDTO extends GpayDTO {

    private OrderQueryResponseBodyDTO body;

    @XmlElement(name = "Body")
    public OrderQueryResponseBodyDTO getBody() {
        return body;
    }

    public void setBody(OrderQueryResponseBodyDTO body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "OrderQueryResponseBodyDTO{" +
                "body=" + body +
                '}';
    }

}
