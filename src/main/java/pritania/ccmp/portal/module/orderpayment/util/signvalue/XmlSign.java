/*
 * Signs and checks GPay messages. getSignature has SignUtil sign the given text and appends a Sign
 * element holding the certificate info read from cerPath and the signature. checkSign rebuilds the
 * signed text from the reply as its Header element, a bar and its Body element, tags included,
 * using plain string search. It accepts the reply only when CerID equals the certificate info of
 * cerPathUnion and SignUtil verifies the signature with that certificate.
 */
package pritania.ccmp.portal.module.orderpayment.util.signvalue;

import pritania.ccmp.portal.module.orderpayment.util.filesign.SignUtil;

/**
 * GPay报文签名与验签：签名原文为 Header|Body，SHA1withRSA，Base64
 */
public class XmlSign {

    private XmlSign() {}

    /**
     * 对 Header|Body 签名，返回原文加上 Sign 节点（证书序列号与签名值）
     */
    public static String getSignature(String plainText, String keystorePath, String cerPath, String password1,
            String password2, String alias) throws Exception {
        String signValue = SignUtil.sign(plainText, keystorePath, alias, password1, password2);
        return plainText + "<Sign><CerID>" + SignUtil.getCertInfo(cerPath) + "</CerID><SignValue>" + signValue
                + "</SignValue></Sign>";
    }

    /**
     * 用对方证书验证应答报文的签名：CerID须为该证书的序列号，SignValue须为 Header|Body 的签名
     */
    public static boolean checkSign(String xml, String cerPath, String cerPathUnion) throws Exception {
        String plainText = element(xml, "Header") + "|" + element(xml, "Body");
        String cerId = text(xml, "CerID");
        String signValue = text(xml, "SignValue");
        return SignUtil.getCertInfo(cerPathUnion).equals(cerId) && SignUtil.verify(plainText, signValue, cerPathUnion);
    }

    private static String element(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("no " + name + " in GPay message");
        }
        // The end index adds the closing tag's length, the name plus three for '</' and '>', so
        // for Body it adds 7 and both tags are kept. Only the first opening and closing tags are
        // found, and a missing or reversed pair throws.
        return xml.substring(start, end + name.length() + 3);
    }

    private static String text(String xml, String name) {
        String element = element(xml, name);
        // Strips the name plus two characters at the front and the name plus three at the back:
        // '<CerID>12</CerID>' leaves '12'.
        return element.substring(name.length() + 2, element.length() - name.length() - 3);
    }
}
