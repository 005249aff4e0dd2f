package pritania.ccmp.portal.module.orderpayment.util.filesign;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SignatureException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Appends a signature footer to a file and checks such a footer against the file's hash and a
 * certificate.
 */
public class FileSign {
    private static final Logger logger = LoggerFactory.getLogger(FileSign.class);

    private static final String CER_PATH_UNION="ordersign/pemcer.cer";

    private FileSign() {}

    /**
     * 对文件对数字签名
     * @param file ：传入文件，签名信息由签名标志、证书序列号、签名值一起拼接，长度为323
     * @param cerPath 证书路径
     * @param keystorePath 密钥库路径
     * @param alias 别名
     * @param password1 密钥库密码
     * @param password2 私钥密码
     * @throws IOException when the file cannot be signed, so that the caller does not take it as signed
     */
    public static void signature(File file, String cerPath,String keystorePath,String alias,String password1,String password2) throws IOException {
        logger.info("Sign For A File：{}", file.getName());
        String certId = null;
        FileOutputStream over = null;
        try{
            //get cer id
            certId = SignUtil.getCertInfo(cerPath);
            //get file hash value
            String plainText = digest(file);
            //Get the signature
            String signStr = SignUtil.sign(plainText,keystorePath, alias, password1, password2);
            //Splicing signature whole information
            String signRemote = "001" + FileUtil.addSpaceForNum(certId,64) + FileUtil.addSpaceForNum(signStr,256)+ "\r\n" ;
            //Add a file footer
            over = new FileOutputStream(file,true);
            // The footer is "001", the certificate id in a 64-character field, then the signature
            // in a 256-character field, so checkSign finds the signature at characters 67 to 323.
            // Changing a width breaks verification of new files.
            over.write(signRemote.getBytes("utf-8"));
        }catch (Exception e) {
            logger.error("Sign Exception:",e);
            // The cause is kept, and the caller sees a failure instead of a file it takes as
            // signed.
            throw new IOException("Sign Exception: " + file.getName(), e);
        }finally {
            try {
                if (over !=null) {
                    over.close();
                    over.flush();
                }
            } catch (Exception e) {
                logger.error("Sign IOException:",e);
            }
        }
        logger.info("File Sign Completed");
    }

    /**
     * 取得文件的哈希值。
     * @param  fileDir 要取哈希值的文件
     */
    public static String digest(File fileDir) throws IOException {
        String fileName = fileDir.getPath();
        return FileUtil.getFileHash(fileName);
    }


    /**
     * signature check
     * @param signRemote  add signature for file
     * @throws Exception
     */
    public static void checkSign(File file, String signRemote, String certificatePath) throws Exception {

        // get signature mark
        String signMark = signRemote.substring(0, 2);
        // whether encrypt
        String signflag = signRemote.substring(2, 3);

        // Signing hashed the file before the footer was appended, so this file must hold only
        // those bytes, without the footer line.
        String plainText = FileUtil.getFileHash(file.getAbsolutePath());
        boolean certValid = SignUtil.verifyCertificate(new Date(), certificatePath);
        logger.info("Is The Certification Validate?:[{}]",certValid);
        // signRemote must have at least 323 characters or this throws. trim drops the padding
        // around the signature field.
        boolean status = SignUtil.verify(plainText, signRemote.substring(67, 323).trim(), certificatePath);
        // verify signature
        boolean signPassed = (signMark.equals("00") && signflag.equals("1")) && status;

        // The mark "00" and flag "1" are the first three characters, "001", that signature writes.
        logger.info("Is The Signature Passed?:[{}]",signPassed);
        // Both checks have already run, so an invalid certificate is reported even when the
        // signature also fails.
        if (!certValid) {
            throw new SignatureException("Certificate is not valid: " + certificatePath);
        }
        if (!signPassed) {
            throw new SignatureException("File signature verification failed: " + file.getName());
        }
    }


}
