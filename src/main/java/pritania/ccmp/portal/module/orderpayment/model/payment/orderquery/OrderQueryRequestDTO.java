/*
 * Order query request document that JAXB writes under the root element Gpay, holding the fields
 * inherited from GpayDTO plus one Body element built from OrderQueryRequestBodyDTO.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.orderquery;

import pritania.ccmp.portal.module.orderpayment.model.payment.gpay.GpayDTO;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Gpay")
public class OrderQueryRequestDTO extends GpayDTO {

    private OrderQueryRequestBodyDTO body;

    @XmlElement(name = "Body")
    public OrderQueryRequestBodyDTO getBody() {
        return body;
    }

    public void setBody(OrderQueryRequestBodyDTO body) {
        this.body = body;
    }

}
