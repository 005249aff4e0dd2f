/*
 * Offers pooled SFTP operations behind boolean or list results. Each call borrows a channel from
 * the pool, lists with it or hands it to SFtpHelper, logs SFTP and I/O exceptions instead of
 * throwing them, and then returns the channel to the pool. The pool must be set through the setter
 * before the first call.
 */
package pritania.ccmp.portal.module.invoice.util.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述 sftp工具类
 *
 */
public class SFtpUtil {

    private final static Logger logger = LoggerFactory.getLogger(SFtpUtil.class);
    private static final String LOG_RESOURCE_NOT_FOUND_INFO = "sftp client resource not found!{}";
    private static final String LOG_FILE_DELETE_FAILED = "file delete failed!{}";
    private SFtpClientPool sFtpClientPool;

    /**
     * A relative path resolves against the borrowed channel's current directory, which depends on
     * its previous use; on a listing error the names gathered so far, often none, are returned.
     */
    public List<String> getNames(String remote) {
        ChannelSftp resource = sFtpClientPool.getResource();
        // 获取目录下的文件名，排除 . 和 ..
        List<String> list = new ArrayList<String>();
        try {
            Vector<ChannelSftp.LsEntry> ls = resource.ls(remote);
            for (ChannelSftp.LsEntry lsEntry : ls) {
                String filename = lsEntry.getFilename();
                if (!"..".equals(filename) && !".".equals(filename)) {
                    list.add(filename);
                }
            }
        }
        catch (Exception e) {
            logger.error(LOG_RESOURCE_NOT_FOUND_INFO, e);
        }
        // Reached on both the success and the logged-failure path, so the channel goes back either
        // way.
        sFtpClientPool.returnResource(resource);
        return list;
    }

    /**
     * 上传文件
     * 
     * @param localPath
     * @param remoteDirPath
     */
    public boolean uploadFile(String localPath, String remoteDirPath) {
        return uploadFile(localPath, remoteDirPath, null);
    }

    /**
     * 上传文件
     * 
     * @param localPath
     * @param remoteDirPath
     * @param remoteRename 远程文件重命名
     */
    public boolean uploadFile(String localPath, String remoteDirPath, String remoteRename) {
        // false covers a null channel from the pool, a caught exception and every false case of
        // SFtpHelper.uploadFile, so callers cannot tell them apart.
        boolean result = false;
        ChannelSftp client = sFtpClientPool.getResource();
        if (null == client) {
            logger.warn(LOG_RESOURCE_NOT_FOUND_INFO);
            return result;
        }
        try {
            result = SFtpHelper.uploadFile(client, localPath, remoteDirPath, remoteRename);
        }
        catch (IOException e) {
            logger.error(LOG_FILE_DELETE_FAILED, e);
        }
        catch (SftpException e) {
            logger.error(LOG_FILE_DELETE_FAILED, e);
        }
        sFtpClientPool.returnResource(client);
        return result;
    }

    /**
     * 下载文件
     * 
     * @param remotePath
     * @param localPath
     */
    public boolean downloadFile(String remotePath, String localPath) {
        // localPath is used as the target directory here, and the file keeps its remote name.
        return downloadFile(remotePath, localPath, null);
    }

    /**
     * 下载文件
     * 
     * @param remotePath
     * @param localDirPath
     * @param rename 本地文件重命名
     */
    public boolean downloadFile(String remotePath, String localDirPath, String rename) {
        boolean result = false;
        ChannelSftp client = sFtpClientPool.getResource();
        if (null == client) {
            logger.warn(LOG_RESOURCE_NOT_FOUND_INFO);
            return result;
        }
        try {
            result = SFtpHelper.downloadFile(client, remotePath, localDirPath, rename);
        }
        catch (SftpException e) {
            // Exceptions are printed to standard error rather than logged, and false is returned.
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        sFtpClientPool.returnResource(client);
        return result;
    }

    public boolean deleteFile(String remotePath) {
        boolean result = false;
        ChannelSftp client = sFtpClientPool.getResource();
        if (null == client) {
            logger.warn(LOG_RESOURCE_NOT_FOUND_INFO);
            return result;
        }
        try {
            // An SftpException, such as for a missing remote file, leaves result false.
            result = SFtpHelper.deleteFile(client, remotePath);
        }
        catch (SftpException e) {
            logger.error(LOG_FILE_DELETE_FAILED, e);
        }
        sFtpClientPool.returnResource(client);
        return result;
    }

    /**
     * Without this call every operation fails on a null pool.
     */
    public void setsFtpClientPool(SFtpClientPool sFtpClientPool) {
        this.sFtpClientPool = sFtpClientPool;
    }
}
