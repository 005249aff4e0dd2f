/*
 * Compresses a file into gzip form and expands a gzip file back, streaming the bytes with
 * transferTo.
 */
package pritania.ccmp.portal.module.orderpayment.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩与解压
 */
public class GZIPUtils {

    /**
     * 压缩文件 srcFile 为 destFile
     */
    public static void gZipFile(String srcFile, String destFile) throws IOException {
        // Closing the GZIPOutputStream writes the gzip trailer, so the .gz is complete only once
        // this block ends.
        try (InputStream in = new FileInputStream(srcFile);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(destFile))) {
            in.transferTo(out);
        }
    }

    /**
     * 解压 srcFile 到 destFile，返回解压后的文件路径
     */
    public static String unGZipFile(String srcFile, String destFile) {
        try (InputStream in = new GZIPInputStream(new FileInputStream(srcFile));
             OutputStream out = new FileOutputStream(destFile)) {
            in.transferTo(out);
            return destFile;
        } catch (IOException e) {
            // Unlike gZipFile, a failure here is wrapped in an unchecked exception, so callers
            // need no throws clause.
            throw new IllegalStateException("unzip " + srcFile + " failed", e);
        }
    }
}
