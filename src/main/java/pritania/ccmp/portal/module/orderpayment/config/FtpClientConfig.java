/*
 * Bound from ftp.* properties: server address, credentials, passive mode, control encoding,
 * connect timeout and buffer size, all read by FtpClientFactory, plus nested pool settings.
 */
package pritania.ccmp.portal.module.orderpayment.config;

import lombok.Data;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 对账文件FTP服务器连接与连接池配置（ftp.*）
 */
@Data
@Component
@ConfigurationProperties(prefix = "ftp")
public class FtpClientConfig {
    private String host;
    private int port;
    private String username;
    private String password;
    /** 被动模式 */
    private boolean passiveMode;
    private String encoding;
    /** 连接超时（毫秒） */
    private int connectTimeout;
    private int bufferSize;
    /** 连接池（ftp.pool.maxTotal、maxIdle、minIdle、maxWait、testOnBorrow ...） */
    private GenericObjectPoolConfig<FTPClient> pool = new GenericObjectPoolConfig<>();
}
