/*
 * Wires two file-transfer stacks for the invoice module, one FTP and one SFTP, each built as
 * factory, then pool, then utility. Each utility receives its pool through a setter. Each pool
 * wraps a factory built from injected connection settings. The FTP stack reuses the order-payment
 * FtpClientConfig and FtpClientFactory but pairs them with the invoice module's own FtpClientPool
 * type.
 */
package pritania.ccmp.portal.config.invoice;

import pritania.ccmp.portal.module.invoice.config.FtpClientPool;
import pritania.ccmp.portal.module.invoice.util.sftp.SFtpClientConfig;
import pritania.ccmp.portal.module.invoice.util.sftp.SFtpClientFactory;
import pritania.ccmp.portal.module.invoice.util.sftp.SFtpClientPool;
import pritania.ccmp.portal.module.invoice.util.sftp.SFtpUtil;
import pritania.ccmp.portal.module.orderpayment.config.FtpClientConfig;
import pritania.ccmp.portal.module.orderpayment.config.FtpClientFactory;
import pritania.ccmp.portal.module.orderpayment.util.ftp.FtpUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class InvoiceFeignConfig {

    @Autowired
    private FtpClientConfig ftpClientConfig;

    @Autowired
    private SFtpClientConfig sFtpClientConfig;

    /**
     * The method names differ from PaymentFeignConfig's ftpClientFactory and ftpClientPool, so
     * both sets of beans can live in one context. Calls between bean methods go through Spring's
     * configuration proxy and return the one shared instance.
     */
    @Bean
    FtpClientFactory ftpInvoiceClientFactory(){
        return new FtpClientFactory(ftpClientConfig);
    }

    @Bean
    FtpClientPool ftpInvoiceClientPool(){
        return new FtpClientPool(ftpInvoiceClientFactory());
    }

    @Bean
    FtpUtil ftpInvoiceUtil(){
        FtpUtil f = new FtpUtil();
        f.setFtpClientPool(ftpInvoiceClientPool());
        return f;
    }

    @Bean
    SFtpClientFactory sftpInvoiceClientFactory(){
        return new SFtpClientFactory(sFtpClientConfig);
    }

    @Bean
    SFtpClientPool sFtpClientPool(){
        return new SFtpClientPool(sftpInvoiceClientFactory());
    }

    @Bean
    SFtpUtil sFtpUtil(){
        SFtpUtil s = new SFtpUtil();
        s.setsFtpClientPool(sFtpClientPool());
        return s;
    }
}
