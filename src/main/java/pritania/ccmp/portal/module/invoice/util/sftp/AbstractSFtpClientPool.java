/*
 * Base for SFTP client pools: wraps a commons-pool GenericObjectPool built from the factory and
 * the pool settings in SFtpClientConfig. A client taken with getResource is handed back through
 * returnResource.
 */
package pritania.ccmp.portal.module.invoice.util.sftp;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SFTP客户端连接池：按SFtpClientConfig的池配置缓存客户端
 */
public abstract class AbstractSFtpClientPool<T> {

    private static final Logger logger = LoggerFactory.getLogger(AbstractSFtpClientPool.class);

    private final GenericObjectPool<T> pool;

    @SuppressWarnings("unchecked")
    protected AbstractSFtpClientPool(SFtpClientConfig config, PooledObjectFactory<T> factory) {
        // The cast reuses the settings typed for ChannelSftp as settings for T; generics are
        // erased, so nothing is checked at runtime.
        pool = new GenericObjectPool<>(factory, (GenericObjectPoolConfig<T>) config.getPool());
    }

    /**
     * 取一个客户端，取不到（连接失败、等待超时）时为null
     */
    public T getResource() {
        try {
            // Creation errors and wait timeouts from borrowObject are logged and turned into null,
            // so callers must test the result.
            return pool.borrowObject();
        } catch (Exception e) {
            logger.error("get sftp client failed!", e);
            return null;
        }
    }

    public void returnResource(T client) {
        if (client != null) {
            pool.returnObject(client);
        }
    }
}
