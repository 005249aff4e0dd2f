package pritania.ccmp.portal.config;

import pritania.ccmp.portal.common.utils.FtpConnector;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FtpConfig {

    /**
     * The FTP connector bean is built with a fixed host, user and password rather than with values
     * from properties.
     */
    @Bean
    public FtpConnector ftpConnector(){
        FtpConnector f = new FtpConnector();
        f.setUsername("root");
        f.setPassword("<ftp-password>");
        f.setHostname("127.0.0.1");
        return f;
    }
}
