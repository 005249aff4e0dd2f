/*
 * Registers the Spring Session filter at servlet startup, building its session configuration from
 * the HttpSessionConfig class.
 */
package pritania.ccmp.portal.config;

import org.springframework.session.web.context.AbstractHttpSessionApplicationInitializer;

/**
 * 开启spring session
 */
public class HttpSessionApplicationInitializer extends AbstractHttpSessionApplicationInitializer {

    public HttpSessionApplicationInitializer() {
        super(HttpSessionConfig.class);
    }
}
