/*
 * Registers one FtpConnector bean for the Spring context, set up with a fixed user name and
 * password and the local loopback host 127.0.0.1.
 */
package pritania.ccmp.portal.config;

import pritania.ccmp.portal.common.utils.FtpConnector;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FtpConfig {

    @Bean
    public FtpConnector ftpConnector(){
        FtpConnector connector = new FtpConnector();
        connector.setUsername("root");
        connector.setPassword("<ftp-password>");
        connector.setHostname("127.0.0.1");
        return connector;
    }
}
