package pritania.ccmp.portal.module.invoice.config;

import pritania.ccmp.portal.module.orderpayment.config.AbstractFtpClientPool;
import pritania.ccmp.portal.module.orderpayment.config.FtpClientFactory;

import org.apache.commons.net.ftp.FTPClient;

public class FtpClientPool extends AbstractFtpClientPool<FTPClient> {
    /**
     * Pool settings come from the factory's FTP configuration, so the factory must be
     * configured first.
     */
    public FtpClientPool(FtpClientFactory ftpClientFactory) {
        super(ftpClientFactory.getFtpClientConfig(), ftpClientFactory);
    }
}
