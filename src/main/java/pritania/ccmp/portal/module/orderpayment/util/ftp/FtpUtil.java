/*
 * Performs FTP transfers with connections borrowed from the pool given through setFtpClientPool,
 * which must be called before any operation. Each method borrows one client and runs a single
 * command. It then returns the client through release in finally, so the client goes back to the
 * pool even on error. Failures are logged and reported as false or an empty array instead of
 * exceptions.
 */
package pritania.ccmp.portal.module.orderpayment.util.ftp;

import pritania.ccmp.portal.module.orderpayment.config.AbstractFtpClientPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTP上传、下载、列表、删除；连接取自连接池，用完归还
 */
public class FtpUtil {
    private static final Logger log = LoggerFactory.getLogger(FtpUtil.class);

    private AbstractFtpClientPool<FTPClient> ftpClientPool;

    public void setFtpClientPool(AbstractFtpClientPool<FTPClient> ftpClientPool) {
        this.ftpClientPool = ftpClientPool;
    }

    /**
     * 上传本地文件到远程目录 remotePath
     */
    public Boolean uploadFile(String localFilePath, String remotePath) {
        FTPClient client = null;
        File file = new File(localFilePath);
        // The local file is opened before borrowing, so a missing file fails without taking a
        // client from the pool.
        try (InputStream in = new FileInputStream(file)) {
            client = ftpClientPool.borrowObject();
            // remotePath is concatenated with the file name, so it needs a trailing slash; /in/
            // and a.txt are stored as /in/a.txt.
            return client.storeFile(remotePath + file.getName(), in);
        } catch (Exception e) {
            log.error("Upload [{}] Failed:{}", localFilePath, e.getMessage());
            return false;
        } finally {
            release(client);
        }
    }

    /**
     * 远程目录下的文件名，出错时为空数组
     */
    public String[] getNames(String remotePath) {
        FTPClient client = null;
        try {
            client = ftpClientPool.borrowObject();
            String[] names = client.listNames(remotePath);
            // listNames gives null when the listing cannot be obtained; mapping that to an empty
            // array means callers always get an array.
            return names == null ? new String[0] : names;
        } catch (Exception e) {
            log.error("List [{}] Failed:{}", remotePath, e.getMessage());
            return new String[0];
        } finally {
            release(client);
        }
    }

    /**
     * 下载远程文件 remoteFile 到本地目录 localPath
     */
    public Boolean downloadSingleFile(String remoteFile, String localPath) {
        FTPClient client = null;
        File dir = new File(localPath);
        dir.mkdirs();
        // The local name is the part after the last '/', or the whole name when there is none;
        // /out/b.txt is saved as b.txt in localPath.
        File local = new File(dir, remoteFile.substring(remoteFile.lastIndexOf('/') + 1));
        // The local file is created or truncated before the download starts, so a failed retrieve
        // can leave an empty or partial file.
        try (OutputStream out = new FileOutputStream(local)) {
            client = ftpClientPool.borrowObject();
            return client.retrieveFile(remoteFile, out);
        } catch (Exception e) {
            log.error("Download [{}] Failed:{}", remoteFile, e.getMessage());
            return false;
        } finally {
            release(client);
        }
    }

    public boolean deleteFile(String remoteFile) {
        FTPClient client = null;
        try {
            client = ftpClientPool.borrowObject();
            return client.deleteFile(remoteFile);
        } catch (Exception e) {
            log.error("Delete [{}] Failed:{}", remoteFile, e.getMessage());
            return false;
        } finally {
            release(client);
        }
    }

    /**
     * Skips null, so a failure before or during borrowObject returns nothing to the pool.
     */
    private void release(FTPClient client) {
        if (client != null) {
            ftpClientPool.returnObject(client);
        }
    }
}
