/*
 * Bound from sftp.* properties: host, port, account, password and connect timeout, plus a nested
 * commons-pool config that AbstractSFtpClientPool hands to its pool.
 */
package pritania.ccmp.portal.module.invoice.util.sftp;

import com.jcraft.jsch.ChannelSftp;

import lombok.Data;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 发票SFTP服务器连接与连接池配置（sftp.*）
 */
@Data
@Component
@ConfigurationProperties(prefix = "sftp")
public class SFtpClientConfig {
    private String host;
    private int port;
    private String account;
    private String password;
    /** 连接超时（毫秒） */
    private int connectionTimeout;
    /** 连接池（sftp.pool.maxTotal、maxIdle、minIdle、maxWait、testOnBorrow ...） */
    private GenericObjectPoolConfig<ChannelSftp> pool = new GenericObjectPoolConfig<>();
}
