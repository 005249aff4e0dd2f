package pritania.ccmp.portal.module.orderpayment.config;

import java.time.Duration;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * 客户端连接池：按FtpClientConfig的池配置缓存客户端，取出时校验连接
 */
public abstract class AbstractFtpClientPool<T> {

    private final GenericObjectPool<T> pool;

    protected AbstractFtpClientPool(FtpClientConfig config, PooledObjectFactory<T> factory) {
        GenericObjectPoolConfig<T> poolConfig = new GenericObjectPoolConfig<>();
        poolConfig.setMaxTotal(config.getMaxTotal());
        poolConfig.setMinIdle(config.getMinIdle());
        poolConfig.setMaxIdle(config.getMaxIdle());
        poolConfig.setMaxWait(Duration.ofMillis(config.getMaxWait()));
        poolConfig.setTestOnBorrow(true);
        pool = new GenericObjectPool<>(factory, poolConfig);
    }

    public T borrowObject() throws Exception {
        return pool.borrowObject();
    }

    public void returnObject(T client) {
        pool.returnObject(client);
    }
}
