/*
 * Carries the signature block of a message, a certificate identifier and a signature value. JAXB
 * maps the two to the CerID and SignValue elements through the getter annotations.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.gpay;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

public class GpaySignDTO implements Serializable {

    /**
     * Both values are plain strings, stored as given with no checks or decoding.
     */
    private String cerId;
    private String signValue;

    @XmlElement(name = "CerID")
    public String getCerId() {
        return cerId;
    }

    public void setCerId(String cerId) {
        this.cerId = cerId;
    }

    @XmlElement(name = "SignValue")
    public String getSignValue() {
        return signValue;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    @Override
    public String toString() {
        return "GpaySignDTO{" +
                "cerId='" + cerId + '\'' +
                ", signValue='" + signValue + '\'' +
                '}';
    }
}
