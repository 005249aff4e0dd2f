/*
 * Binds the generic pool base to ChannelSftp, taking its config from the factory so both share one
 * set of settings.
 */
package pritania.ccmp.portal.module.invoice.util.sftp;

import com.jcraft.jsch.ChannelSftp;

public class SFtpClientPool extends AbstractSFtpClientPool<ChannelSftp> {

    public SFtpClientPool(SFtpClientFactory factory) {
        super(factory.getSFtpClientConfig(), factory);
    }

}
