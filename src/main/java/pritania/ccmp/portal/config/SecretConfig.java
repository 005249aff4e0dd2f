/*
 * Empty configuration class whose only effect is to switch on Spring Boot auto-configuration.
 */
package pritania.ccmp.portal.config;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableAutoConfiguration
public class SecretConfig {
}
