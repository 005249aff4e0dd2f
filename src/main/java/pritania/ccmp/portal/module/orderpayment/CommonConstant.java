/*
 * Holds the standard string names for the UTF-8 charset, the JKS keystore type, X.509 certificates
 * and the SHA1withRSA signature algorithm.
 */
package pritania.ccmp.portal.module.orderpayment;

public class CommonConstant {

    public static final String ENCODING = "UTF-8";
    public static final  String KEY_STORE="JKS";
    public static final String X509="X.509";
    public static final String SIGNATURE_METHOD="SHA1withRSA";

}
