/*
 * Helpers for file signing: left padding with spaces, and a SHA-256 hex hash of a file's UTF-8
 * text that leaves out a trailing signature line.
 */
package pritania.ccmp.portal.module.orderpayment.util.filesign;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * 文件签名用的工具
 */
public class FileUtil {

    /** 签名行：签名标志3位 + 证书序列号64位 + 签名值256位 */
    private static final int SIGN_LINE_LENGTH = 323;

    private FileUtil() {}

    /**
     * 左补空格到 num 位
     */
    public static String addSpaceForNum(String str, int num) {
        // Pads on the left only; "ab" with 5 gives "   ab", and a string already num characters
        // long or longer is returned unchanged.
        return StringUtils.leftPad(str, num);
    }

    /**
     * 文件内容的SHA-256哈希（十六进制）；文件末行为签名行时不计入，签名与验签得到同一值
     */
    public static String getFileHash(String fileName) throws IOException {
        String content = new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8);
        // One trailing CRLF is dropped only to locate the last line; start is the index after the
        // last newline, or 0 for a single-line file.
        String body = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
        int start = body.lastIndexOf('\n') + 1;
        // A last line of exactly 323 characters starting with "00" counts as the signature and is
        // cut. The hashed content keeps everything up to and including the newline before it.
        if (body.length() - start == SIGN_LINE_LENGTH && body.startsWith("00", start)) {
            content = content.substring(0, start);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
