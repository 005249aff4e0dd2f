/*
 * File helpers for reconciliation files: reading a text file into lines, writing a signed file
 * that can be gzipped, and moving a file into a backup folder. Errors from reading and writing are
 * logged and reported as null or false rather than thrown.
 */
package pritania.ccmp.portal.module.orderpayment.util;

import pritania.ccmp.portal.module.orderpayment.config.SignConfig;
import pritania.ccmp.portal.module.orderpayment.util.filesign.FileSign;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件读写工具
 */
public class FileUtil {
    private static final Logger log = LoggerFactory.getLogger(FileUtil.class);

    /**
     * 按行读取文本文件，读取失败返回null
     */
    public static List<String> txt2String(File file) {
        try {
            // Reads the whole file as UTF-8; a malformed byte sequence throws an IOException
            // subtype, so it also gives null.
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.error("Read File [{}] Failed:{}", file, e);
            return null;
        }
    }

    /**
     * 写对账文件：写入内容，文件尾加签名，isZip时压缩为 path + fileName + ".gz" 并删除原文件
     */
    public static Boolean createBanAccountFile(String content, String path, String fileName, Boolean isZip, SignConfig signConfig) {
        try {
            File dir = new File(path);
            // The result of mkdirs is ignored; if the directory cannot be made, the write below
            // fails and false is returned.
            dir.mkdirs();
            File file = new File(dir, fileName);
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            // Signing runs on the plain file before compression, so what is signed is the
            // uncompressed content, and the signature travels inside the .gz.
            FileSign.signature(file, signConfig.getCerPath(), signConfig.getKeystorePath(), signConfig.getAlias(),
                    signConfig.getPassword1(), signConfig.getPassword2());
            if (isZip) {
                GZIPUtils.gZipFile(file.getPath(), file.getPath() + ".gz");
                // The plain file is deleted only after gzip succeeds; a gzip error throws first
                // and leaves the signed plain file in place.
                Files.delete(file.toPath());
            }
            return true;
        } catch (IOException e) {
            log.error("Create File [{}] Failed:{}", fileName, e);
            return false;
        }
    }

    /**
     * 将文件移动到备份目录 destPath 下的 folderName 子目录
     */
    public static void backupFile(String destPath, String pathname, String folderName) {
        File file = new File(pathname);
        // destPath is joined by plain concatenation, so it must end with a separator; for example
        // /bak/ and day1 give /bak/day1/.
        File destDir = new File(destPath + folderName + "/");
        destDir.mkdirs();
        // renameTo signals failure by returning false, not by throwing; a failure is only logged
        // and the file stays where it was.
        if (file.renameTo(new File(destDir, file.getName()))) {
            log.info("File [{}] is moved successfully to [{}]!", file.getName(), destDir);
        } else {
            log.info("File [{}] is failed to move!", file.getName());
        }
    }
}
