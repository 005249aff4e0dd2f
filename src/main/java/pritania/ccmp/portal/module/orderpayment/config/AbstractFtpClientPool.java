/*
 * Base for FTP client pools over a GenericObjectPool set up from FtpClientConfig's pool settings.
 * Unlike the SFTP pool, borrowing here rethrows failures.
 */
package pritania.ccmp.portal.module.orderpayment.config;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * 客户端连接池：按FtpClientConfig的池配置缓存客户端
 */
public abstract class AbstractFtpClientPool<T> {

    private final GenericObjectPool<T> pool;

    @SuppressWarnings("unchecked")
    protected AbstractFtpClientPool(FtpClientConfig config, PooledObjectFactory<T> factory) {
        pool = new GenericObjectPool<>(factory, (GenericObjectPoolConfig<T>) config.getPool());
    }

    /**
     * Depending on the pool settings, this may wait while the pool is exhausted; it throws on a
     * wait timeout or when creating a client fails.
     */
    public T borrowObject() throws Exception {
        return pool.borrowObject();
    }

    public void returnObject(T client) {
        pool.returnObject(client);
    }
}
