package pritania.ccmp.portal.common.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamEvent;
import org.apache.commons.net.io.CopyStreamListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTP客户端.
 */
public class FtpConnector {

    /**
     * Wrapper around FTPClient that holds connection settings and reconnects on demand before each
     * operation.
     */
    private static final Logger log = LoggerFactory.getLogger(FtpConnector.class);

    private FTPClient ftpClient = new FTPClient();
    private String username;
    private String password;
    private String hostname;
    private String cwd;
    private int port = 21;
    private int retryTimes = 3;
    private int bufferSize = 3072;
    private boolean activeMode = false;

    /**
     * Returns false if login is rejected or any IOException occurs, and never throws. The control
     * encoding is set before connecting, as the control streams are made on connect; mode,
     * directory, type and buffer are set only after a positive reply.
     */
    public boolean connect() {
        boolean result = false;
        try {
            ftpClient.setCopyStreamListener(createListener());
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.connect(hostname, port);
            ftpClient.login(username, password);
            // The reply code checked here is from login, because login is the last command sent.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                ftpClient.disconnect();
                return result;
            }
            if (activeMode) {
                ftpClient.enterLocalActiveMode();
            } else {
                ftpClient.enterLocalPassiveMode();
            }
            // The result is ignored, so a missing cwd does not fail the connect.
            ftpClient.changeWorkingDirectory(cwd);
            // Binary type keeps file bytes unchanged on transfer.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.setBufferSize(bufferSize);
            log.info("FTP Server connected: \n" +ftpClient.getStatus());
            result = true;
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return result;
    }

    /**
     * 是否已经连接正常.
     *
     * @return boolean
     **/
    public boolean isConnected() {
        if (ftpClient != null) {
            return ftpClient.isConnected();
        }
        return false;
    }

    /**
     * 检查连接状态.
     **/
    public void checkConnect() {
        // Only the socket state is checked, so a server-side timeout that leaves the socket open
        // is not detected here.
        if (isConnected()) {
            return;
        }
        int retry = 0;
        // Tries up to retryTimes times, which is 3 by default, with a 1-second pause after each
        // failed try. If all fail, or the thread is interrupted while waiting, it throws.
        while (retry < retryTimes) {
            if (connect()) {
                return;
            }
            try {
                retry++;
                log.debug("retry times: " + retry);
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException("interrupted while reconnecting", e);
            }
        }
        if (retry == retryTimes) {
            throw new RuntimeException("connection lost,after max retry times: ");
        }
    }

    /**
     * 当前工作目录.
     *
     * @return java.lang.String
     **/
    public String cwd() {
        return cwd;
    }

    /**
     * 切换当前工作目录.
     *
     * @param path
     * @return boolean
     **/
    public boolean cwd(String path) {
        checkConnect();
        try {
            // The remembered cwd changes only on success, so a later reconnect returns to the last
            // good directory.
            boolean result = ftpClient.changeWorkingDirectory(path);
            if (result) {
                cwd = path;
            }
            return result;
        } catch (IOException e) {
            log.error(e.getMessage());
            return false;
        }
    }

    /**
     * 存储文件.
     *
     * @param remoteFileName
     * @param file
     * @return boolean
     **/
    public boolean store(String remoteFileName, File file) {
        checkConnect();
        boolean result = false;
        // The local stream is closed by try-with-resources. On failure the result stays false.
        try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(file))) {
            log.info("start store :" + remoteFileName);
            result = ftpClient.storeFile(remoteFileName, is);
            log.info("store complete:" + result);
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return result;
    }

    /**
     * 获取引用文件流.
     *
     * @param fileName
     * @return java.io.InputStream
     **/
    public InputStream retrieve(String fileName) {
        checkConnect();
        try {
            log.info("start retrive :" + fileName);
            // The caller must close the stream and then call completePendingCommand before issuing
            // another command. Null is returned on error or if the server refuses.
            InputStream is = ftpClient.retrieveFileStream(fileName);
            log.info("retrive complete: " + fileName);
            return is;
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return null;
    }

    /**
     * 完成retrieve的传输: call after closing the stream that retrieve returned.
     *
     * @return boolean
     **/
    public boolean completePendingCommand() {
        try {
            return ftpClient.completePendingCommand();
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return false;
    }

    /**
     * 删除文件.
     *
     * @param fileName
     * @return boolean 删除文件
     **/
    public boolean delete(String fileName) {
        checkConnect();
        try {
            return ftpClient.deleteFile(fileName);
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return false;
    }

    /**
     * 是否存在.
     *
     * @param fileName
     * @return boolean
     **/
    public boolean exist(String fileName) {
        checkConnect();
        boolean result = false;
        try {
            // listNames lists the current directory and gives null when the listing fails, which
            // counts as not found. The match is exact on the name only.
            String[] remoteNames = ftpClient.listNames();
            if (remoteNames == null) {
                return false;
            }
            for (String remoteName : remoteNames) {
                if (fileName.equals(remoteName)) {
                    result = true;
                }
            }
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return result;
    }

    /**
     * 登出.
     **/
    public void logout() {
        // Logout errors are logged, and disconnect still runs in finally so the socket is
        // released.
        if (ftpClient == null) {
            return;
        }
        try {
            try {
                ftpClient.logout();
                log.info("FTP Server loggout");
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        } finally {
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    log.error(e.getMessage());
                }
            }
        }
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setCwd(String cwd) {
        this.cwd = cwd;
    }

    public void setActiveMode(boolean activeMode) {
        this.activeMode = activeMode;
    }

    /**
     * Progress listener that prints one "#" to stderr for each 1,000,000 bytes passed. For
     * example, 2,500,000 bytes gives two marks.
     */
    private static CopyStreamListener createListener() {
        return new CopyStreamListener() {
            private long megsTotal;

            public void bytesTransferred(CopyStreamEvent event) {
                bytesTransferred(event.getTotalBytesTransferred(), event.getBytesTransferred(), event.getStreamSize());
            }

            public void bytesTransferred(long totalBytesTransferred,
                                         int bytesTransferred, long streamSize) {
                long megs = totalBytesTransferred / 1000000;
                for (long l = megsTotal; l < megs; l++) {
                    System.err.print("#");
                }
                megsTotal = megs;
            }
        };
    }

}
