/*
 * Commons-pool factory that the FTP pool calls to make, check and dispose of FTPClient
 * connections. create connects with the configured timeout, checks the server's greeting reply and
 * logs in. It then sets the encoding, buffer size and binary type, and passive mode when
 * configured. validateObject sends NOOP, so a connection the server has dropped fails the check,
 * and destroyObject logs out and disconnects.
 */
package pritania.ccmp.portal.module.orderpayment.config;

import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTPClient对象工厂：按配置连接、登录，池中对象的校验与销毁
 */
public class FtpClientFactory extends BasePooledObjectFactory<FTPClient> {
    private static final Logger log = LoggerFactory.getLogger(FtpClientFactory.class);

    private final FtpClientConfig ftpClientConfig;

    public FtpClientFactory(FtpClientConfig ftpClientConfig) {
        this.ftpClientConfig = ftpClientConfig;
    }

    public FtpClientConfig getFtpClientConfig() {
        return ftpClientConfig;
    }

    @Override
    public FTPClient create() throws IOException {
        FTPClient client = new FTPClient();
        client.setConnectTimeout(ftpClientConfig.getConnectTimeout());
        client.connect(ftpClientConfig.getHost(), ftpClientConfig.getPort());
        // The reply code right after connect is the server's greeting; if it is not a 2xx reply or
        // login is refused, the socket is closed before throwing, and the pool sees creation fail.
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())
                || !client.login(ftpClientConfig.getUsername(), ftpClientConfig.getPassword())) {
            client.disconnect();
            throw new IOException("FTP connect or login failed: " + client.getReplyString());
        }
        client.setControlEncoding(ftpClientConfig.getEncoding());
        client.setBufferSize(ftpClientConfig.getBufferSize());
        // Binary type keeps file bytes unchanged in transfer; it is set after login on the
        // logged-in session.
        client.setFileType(FTP.BINARY_FILE_TYPE);
        if (ftpClientConfig.isPassiveMode()) {
            // Passive mode is a local client setting, so it applies to each later data transfer
            // made by this client.
            client.enterLocalPassiveMode();
        }
        return client;
    }

    @Override
    public PooledObject<FTPClient> wrap(FTPClient client) {
        return new DefaultPooledObject<>(client);
    }

    @Override
    public void destroyObject(PooledObject<FTPClient> p) {
        FTPClient client = p.getObject();
        try {
            if (client.isConnected()) {
                client.logout();
                client.disconnect();
            }
        } catch (IOException e) {
            log.warn("FTP disconnect failed:{}", e.getMessage());
        }
    }

    @Override
    public boolean validateObject(PooledObject<FTPClient> p) {
        try {
            // sendNoOp returns false on a non-positive reply, and a broken connection throws
            // IOException, which is also treated as invalid.
            return p.getObject().sendNoOp();
        } catch (IOException e) {
            return false;
        }
    }
}
