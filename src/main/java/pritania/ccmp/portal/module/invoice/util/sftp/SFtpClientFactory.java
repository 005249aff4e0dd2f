/*
 * Creates, checks and tears down pooled SFTP channels for a commons-pool2 pool. Each new object is
 * a fresh SSH session to the configured host, checked against the user's known_hosts file, with
 * one sftp channel opened on it and moved to the remote home directory. Only the channel is
 * pooled, so destroying it reaches the session through the channel. Activation and passivation
 * only log, so a borrowed channel keeps whatever working directory its last user left.
 */
package pritania.ccmp.portal.module.invoice.util.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SFtpClientFactory implements PooledObjectFactory<ChannelSftp> {

    private final static Logger logger = LoggerFactory.getLogger(SFtpClientFactory.class);
    
    public static final String SFTP = "sftp";
    
    private SFtpClientConfig sFtpClientConfig;

    public SFtpClientFactory(SFtpClientConfig sFtpClientConfig) {
        this.sFtpClientConfig = sFtpClientConfig;
    }

    /**
     * The session connect runs before any channel exists; if it throws, nothing is pooled and the
     * exception goes to the pool's caller.
     */
    public PooledObject<ChannelSftp> makeObject() throws Exception {
        JSch sFtpClient = new JSch();
        // With StrictHostKeyChecking set to yes below, the server's host key must already be
        // listed in this file or connect fails.
        sFtpClient.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
        Session session = sFtpClient.getSession(sFtpClientConfig.getAccount(), sFtpClientConfig.getHost(), sFtpClientConfig.getPort());
        logger.info("Sftp Client init: account [{}], host [{}], port [{}]", sFtpClientConfig.getAccount(), sFtpClientConfig.getHost(), sFtpClientConfig.getPort());
        // The password must be non-null; an empty one means no password is set on the session.
        if (!sFtpClientConfig.getPassword().isEmpty()) {
            session.setPassword(sFtpClientConfig.getPassword());
            logger.info("Sftp Client setPassword: [******]");
        }
        session.setTimeout(sFtpClientConfig.getConnectionTimeout());
        session.setConfig("StrictHostKeyChecking", "yes");
        session.connect(sFtpClientConfig.getConnectionTimeout());
        logger.info("Session connected, Opening Channel...");
        try {
            final ChannelSftp channel = (ChannelSftp) session.openChannel(SFTP);
            channel.connect();
            logger.info("Connected successfully to ip :{}, ftpUsername is :{}, return :{}", sFtpClientConfig.getHost(),
                    sFtpClientConfig.getAccount(), channel);
            // Starts each new channel in the remote home directory so relative paths resolve from
            // there.
            channel.cd(channel.getHome());
            return new DefaultPooledObject<ChannelSftp>(channel);
        } catch (Exception e) {
            // the session has no channel to be destroyed with, so it is disconnected here
            session.disconnect();
            throw e;
        }
    }

    @Override
    public void destroyObject(PooledObject<ChannelSftp> pooledObject) throws Exception {
        logger.debug("destroyObject");
        final ChannelSftp client = pooledObject.getObject();
        // An already disconnected channel needs no quit, but its session may still be connected.
        if (!client.isConnected()) {
            client.getSession().disconnect();
            return;
        }else{
            try {
                client.quit();
                client.getSession().disconnect();
            } catch (Exception e) {
                logger.error("ftp client disconnect error!", e);
                throw e;
            }
        }
    }

    /**
     * A disconnected channel is rejected without network traffic; otherwise any failure while
     * sending the ignore packet or the keep-alive marks the object invalid so the pool can drop
     * it.
     */
    @Override
    public boolean validateObject(PooledObject<ChannelSftp> pooledObject) {
        logger.debug("validateObject");
        final ChannelSftp client = pooledObject.getObject();
        if (!client.isConnected()) {
            return false;
        }
        try {
            client.getSession().sendIgnore();
            client.getSession().sendKeepAliveMsg();
            return true;
        } catch (JSchException e) {
            logger.warn("Failed to validate client: ", e);
        } catch (Exception e) {
            logger.warn("Failed to validate client: ", e);
        }
        return false;
    }

    /**
     * Nothing is reset on borrow or return, so code that relies on the current directory should cd
     * first, as SFtpHelper.createDir does.
     */
    public void activateObject(PooledObject<ChannelSftp> pooledObject) throws Exception {
        logger.debug("activateObject");
    }

    public void passivateObject(PooledObject<ChannelSftp> pooledObject) throws Exception {
        logger.debug("passivateObject");
    }

    public SFtpClientConfig getSFtpClientConfig() {
        return sFtpClientConfig;
    }
    
}
