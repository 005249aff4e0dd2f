/*
 * Base for MyBatis interceptors whose setProperties discards any configured properties, so
 * subclasses need not handle them.
 */
package pritania.ccmp.portal.common.page;

import java.util.Properties;

import org.apache.ibatis.plugin.Interceptor;

public abstract class AbstractMyBatisInterceptor implements Interceptor {

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProperties(final Properties properties) {
        // do nothing
    }
}
