package ccit.security.bssp.bean;

/**
 * Stand-in for the vendor library's certificate information bean (ccit.security.bssp): the serial
 * number that SignUtil reads.
 */
public class CERT_INFO {

    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
