/*
 * Declares the clients for the CT middle platform, the message platform and the service interface
 * as Spring beans. Each base URL comes from a ccmp.client property, and each client gets its
 * fallback bean injected by Spring. All three go through build, so they share Hystrix, Jackson
 * JSON encoding and full request logging.
 */
package pritania.ccmp.portal.config;

import pritania.ccmp.portal.common.client.ctboss.CTBossHttpJsonClient;
import pritania.ccmp.portal.common.client.ctboss.CTBossHttpJsonFallback;
import pritania.ccmp.portal.common.client.pltform.PlatformHttpJsonClient;
import pritania.ccmp.portal.common.client.pltform.PlatformHttpJsonFallback;
import pritania.ccmp.portal.common.client.service.ServiceHttpJsonClient;
import pritania.ccmp.portal.common.client.service.ServiceHttpJsonClientFallBack;

import com.netflix.hystrix.HystrixCommandProperties;

import feign.Logger;
import feign.hystrix.HystrixFeign;
import feign.hystrix.SetterFactory;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * CT中台、消息平台、服务接口的 FeignClient：JSON 报文，调用失败时由各自的 Fallback 应答
 */
@Configuration
public class ClientFeignConfig {

    /**
     * No default is given, so if the property is missing the placeholder cannot be resolved and
     * the context fails to start.
     */
    @Value("${ccmp.client.ctboss.url}")
    private String ctBossUrl;

    @Value("${ccmp.client.platform.url}")
    private String platformUrl;

    @Value("${ccmp.client.service.url}")
    private String serviceUrl;

    @Bean
    CTBossHttpJsonClient ctBossHttpJsonClient(CTBossHttpJsonFallback fallback) {
        return build(CTBossHttpJsonClient.class, ctBossUrl, fallback);
    }

    @Bean
    PlatformHttpJsonClient platformHttpJsonClient(PlatformHttpJsonFallback fallback) {
        return build(PlatformHttpJsonClient.class, platformUrl, fallback);
    }

    @Bean
    ServiceHttpJsonClient serviceHttpJsonClient(ServiceHttpJsonClientFallBack fallback) {
        return build(ServiceHttpJsonClient.class, serviceUrl, fallback);
    }

    /**
     * Built as PaymentFeignConfig builds UnionPayService (10 s Hystrix timeout), with JSON bodies;
     * a call that fails or times out gets the fallback's answer.
     */
    public static <T> T build(Class<T> type, String url, T fallback) {
        // The SetterFactory wraps the default per-method Hystrix setter and adds a 10000 ms
        // execution timeout to each command. Level.FULL logs headers and bodies through
        // java.util.logging, and target binds the interface to url with the given fallback.
        return HystrixFeign.builder().logger(new Logger.JavaLogger()).logLevel(Logger.Level.FULL)
                .encoder(new JacksonEncoder()).decoder(new JacksonDecoder())
                .setterFactory((target, method) -> new SetterFactory.Default().create(target, method)
                        .andCommandPropertiesDefaults(HystrixCommandProperties.defaultSetter()
                                .withExecutionTimeoutInMilliseconds(10000))).target(type, url, fallback);
    }
}
