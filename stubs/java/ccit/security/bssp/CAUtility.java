package ccit.security.bssp;

import ccit.security.bssp.bean.CERT_INFO;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * Stand-in for the vendor signing library's CAUtility (ccit.security.bssp), which cannot be had:
 * the three calls SignUtil makes, done with the JDK.
 */
public class CAUtility {

    public static byte[] base64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static byte[] base64Decode(byte[] data) {
        return Base64.getDecoder().decode(data);
    }

    /** Reads a DER-encoded X.509 certificate; the serial number comes back in hex. */
    public static CERT_INFO getCertInfo(byte[] cert) throws Exception {
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(cert));
        CERT_INFO info = new CERT_INFO();
        info.setSerialNumber(x509.getSerialNumber().toString(16));
        return info;
    }
}
