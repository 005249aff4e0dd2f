package pritania.ccmp.portal.module.orderpayment.util.filesign;

import pritania.ccmp.portal.module.orderpayment.CommonConstant;

import ccit.security.bssp.CAUtility;
import ccit.security.bssp.bean.CERT_INFO;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signing and verification helpers built on a keystore, X.509 certificate files and the CAUtility
 * base64 codec.
 */
public class SignUtil {
    private static final Logger logger = LoggerFactory.getLogger(SignUtil.class);

    /**
     * Judging the validity of the certificate
     * @param date current date
     * @param certificatePath Certification location
     * @return default false
     */
    public static boolean verifyCertificate(Date date, String certificatePath) {
        // Any failure gives false: an unreadable file, a certificate that is not X.509, or a date
        // outside its validity period.
        try {
            Certificate certificate = getCertificate(certificatePath);
            X509Certificate x509Certificate = (X509Certificate) certificate;
            //check certification
            x509Certificate.checkValidity(date);
            return true;
        } catch (Exception e) {
            logger.error("Get Certification Error:{}",e);
        }
        return false;
    }

    public static String sign(String plainText,String keyStorePath,String alias,String keyStorePwd, String keyPwd) throws Exception {

        // The UTF-8 bytes of the hash string are signed. verify encodes with
        // CommonConstant.ENCODING, and both must give the same bytes.
        byte[] data = plainText.getBytes("utf-8");
        //Load the JKS keystore
        KeyStore ks = getKeyStore(keyStorePath,keyStorePwd);
        // Get private key
        PrivateKey privateKey = (PrivateKey) ks.getKey(alias, keyPwd.toCharArray());
        //Using the sha1withrsa signature algorithm
        Signature signature = Signature.getInstance(CommonConstant.SIGNATURE_METHOD);
        signature.initSign(privateKey);
        signature.update(data);
        byte[] rawSign = signature.sign();
        //Base64 encode the signature
        byte[] base64Sign = CAUtility.base64Encode(rawSign);
        // The base64 text must fit the 256-character signature field of the footer.
        return new String(base64Sign, CommonConstant.ENCODING);
    }


    /**Get the certificate serial number
     * @param certificatePath certificate path
     * @return Cer serial number
     */
    public static String getCertInfo(String certificatePath) throws Exception {
            CERT_INFO certinfo = CAUtility.getCertInfo(getCertificate(certificatePath).getEncoded());
            String sn = certinfo.getSerialNumber();
        // The upper-cased serial must fit the 64-character certificate field of the footer.
        return sn.toUpperCase();
    }

    /**
     * 获取keystore
     * @return KeyStore
     */
    private static KeyStore getKeyStore(String keyStorePath,String password) throws Exception {
        FileInputStream is = null;
        KeyStore ks =null;
        try {
            //Open the jks keystore file
            is = new FileInputStream(keyStorePath);
            ks = KeyStore.getInstance(CommonConstant.KEY_STORE);
            //Loading a jks keystore
            ks.load(is, password.toCharArray());
        } catch (Exception e) {
            logger.error("getKeyStore() Error:{}",e);
            // The error is logged and rethrown, so callers never get a half-loaded keystore. The
            // stream is still closed below.
            throw e;
        }finally{
             try {
                 if(is!=null) {
                     is.close();
                 }
            } catch (IOException e) {
                 logger.error("IOException Error:{}",e);
            }
        }
        return ks;
    }


    /**
     * Signature verification
     * @param plainText  File hash value
     * @param sign       The signature value of the file
     * @return true： Signature verification passes， false: Signature verification failed
     * @throws Exception
     */
    public static boolean verify(String plainText, String sign, String certificatePath) throws Exception {

        byte[] data = plainText.getBytes(CommonConstant.ENCODING);
        //Get Public Key
        X509Certificate x509Certificate = (X509Certificate)getCertificate(certificatePath);
        PublicKey publicKey = x509Certificate.getPublicKey();
        //To create a signature object, you must specify the signature algorithm, and have the public key pair verification.
        Signature signature = Signature.getInstance(CommonConstant.SIGNATURE_METHOD);
        // The public key comes from the certificate file, so it must pair with the private key
        // used in sign.
        signature.initVerify(publicKey);
        signature.update(data);
        //base64 signature object
        byte[] sigBytes = CAUtility.base64Decode(sign.getBytes(CommonConstant.ENCODING));
        //To do verification signature. If the result is true, this result shows signature verification passes
        return signature.verify(sigBytes);
    }

    /**
     * Getting the certificate file
     * @param certificatePath  certificate path
     * @return the certificate file
     * @throws Exception
     */
    public static Certificate getCertificate(String certificatePath) throws Exception {

        CertificateFactory certificateFactory = CertificateFactory.getInstance(CommonConstant.X509);
        //openFile, closed on return or on a parse error
        try (FileInputStream in = new FileInputStream(certificatePath)) {
            // Callers cast the result to X509Certificate.
            return certificateFactory.generateCertificate(in);
        }
    }

}
