/*
 * Supplies the order-payment module's outbound clients. The first is a Hystrix-wrapped Feign
 * client for UnionPayService, whose base URL is read from PaymentConfig.getUnionDomain once, when
 * the bean is built. The second is a pooled FTP utility built as factory, then pool, then utility.
 * Its connection settings come from the injected FtpClientConfig.
 */
package pritania.ccmp.portal.config.orderpayment;

import pritania.ccmp.portal.module.orderpayment.config.FtpClientConfig;
import pritania.ccmp.portal.module.orderpayment.config.FtpClientFactory;
import pritania.ccmp.portal.module.orderpayment.config.FtpClientPool;
import pritania.ccmp.portal.module.orderpayment.config.PaymentConfig;
import pritania.ccmp.portal.module.orderpayment.service.UnionPayService;
import pritania.ccmp.portal.module.orderpayment.util.ftp.FtpUtil;

import com.netflix.hystrix.HystrixCommandProperties;

import feign.Logger;
import feign.hystrix.HystrixFeign;
import feign.hystrix.SetterFactory;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PaymentFeignConfig {

    @Autowired
    private FtpClientConfig ftpClientConfig;

    @Resource
    private PaymentConfig paymentConfig;

    @Bean
    UnionPayService queryRechargeUrl() {
        // Each Hystrix command made for a UnionPayService method keeps the default settings for
        // that target and method, except the execution timeout, which is raised to 10000 ms (10
        // seconds). FULL logging writes the headers and bodies of every request and response
        // through java.util.logging.
        return HystrixFeign.builder().logger(new Logger.JavaLogger()).logLevel(Logger.Level.FULL).setterFactory((target, method) -> new SetterFactory.Default().create(target, method)
                .andCommandPropertiesDefaults(HystrixCommandProperties.defaultSetter()
                        .withExecutionTimeoutInMilliseconds(10000))).target(UnionPayService.class, paymentConfig.getUnionDomain());

    }

    @Bean
    FtpClientFactory ftpClientFactory(){
        return new FtpClientFactory(ftpClientConfig);
    }

    @Bean
    FtpClientPool ftpClientPool(){
        // Calling ftpClientFactory() here goes through the configuration proxy, so the pool and
        // the ftpClientFactory bean share one factory instance.
        return new FtpClientPool(ftpClientFactory());
    }

    @Bean
    FtpUtil ftpUtil(){
        FtpUtil ftpUtil = new FtpUtil();
        ftpUtil.setFtpClientPool(ftpClientPool());
        return ftpUtil;
    }
}
