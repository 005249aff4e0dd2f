/*
 * Builds the application's Quartz scheduler from externally configured org.quartz.* settings. Each
 * setting is injected into a String field through a placeholder. quartzProperties then copies
 * every field into one Properties object under the key names held in QuartzProperties.
 * getSchedulerFactoryBean hands that object to Spring's SchedulerFactoryBean, which creates the
 * scheduler. The values are resolved when this configuration object is created, so a missing key
 * stops startup before any scheduler exists.
 */
package pritania.ccmp.portal.config;

import pritania.ccmp.portal.module.quartz.model.Constants.QuartzProperties;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

/**
 * 定时任务配置
 */
@Configuration
public class ScheduleConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(ScheduleConfig.class);

    /**
     * Each field keeps its value as text, exactly as configured; Quartz parses the numbers and
     * booleans, such as threadCount or isClustered, only when it reads the Properties.
     */
    @Value("${org.quartz.scheduler.instanceName}")
    private String SCHEDULER_INSTANCENAME;

    @Value("${org.quartz.scheduler.instanceId}")
    private String SCHEDULER_INSTANCEID;

    @Value("${org.quartz.jobStore.class}")
    private String JBSTORE_CLASS;

    @Value("${org.quartz.jobStore.driverDelegateClass}")
    private String JBSTORE_DRIVERDELEGATECLASS;

    @Value("${org.quartz.jobStore.isClustered}")
    private String JBSTORE_ISCLUSTERED;

    @Value("${org.quartz.jobStore.tablePrefix}")
    private String JBSTORE_TABLEPREFIX;

    @Value("${org.quartz.jobStore.dataSource}")
    private String JBSTORE_DATARESOURCE;

    @Value("${org.quartz.jobStore.clusterCheckinInterval}")
    private String JBSTORE_CLUSTERCHECKININTERVAL;

    @Value("${org.quartz.jobStore.misfireThreshold}")
    private String JBSTORE_MISFIREDTHRESHOLD;

    @Value("${org.quartz.dataSource.myDS.driver}")
    private String DATASOURCE_MYDS_DRIVER;

    @Value("${org.quartz.dataSource.myDS.URL}")
    private String DATASOURCE_MYDS_URL;

    @Value("${org.quartz.dataSource.myDS.user}")
    private String DATASOURCE_MYDS_USER;

    @Value("${org.quartz.dataSource.myDS.password}")
    private String DATASOURCE_MYDS_PASSWORD;

    @Value("${org.quartz.dataSource.myDS.maxConnections}")
    private String DATASOURCE_MYDS_MAXCONNECTIONS;

    @Value("${org.quartz.threadPool.class}")
    private String THREADPOOL_CLASS;

    @Value("${org.quartz.threadPool.threadCount}")
    private String THREADPOOL_THREADCOUNT;

    @Value("${org.quartz.threadPool.threadPriority}")
    private String THREADPOOL_THREADPRIORITY;

    @Value("${org.quartz.threadPool.threadsInheritContextClassLoaderOfInitializingThread}")
    private String THREADPOOL_THREADSINITIALIZINGTHREAD;

    @Bean
    public SchedulerFactoryBean getSchedulerFactoryBean(){
        // Spring manages this factory bean's lifecycle, so the scheduler it builds is created and
        // started with the context rather than here.
        SchedulerFactoryBean factoryBean = new SchedulerFactoryBean();
        // quartzProperties is a plain method, not a bean, so this call builds a fresh Properties
        // object each time it runs.
        factoryBean.setQuartzProperties(quartzProperties());
        return factoryBean;
    }

    /**
     * Properties rejects a null value with a NullPointerException, so every field must already be
     * injected when this runs; bean methods are only called after that injection.
     */
    public Properties quartzProperties() {
        Properties properties = new Properties();

        // The key strings come from the QuartzProperties constants, not from the placeholders
        // above the fields, so a key renamed there changes what Quartz receives without touching
        // this class.
        properties.setProperty(QuartzProperties.SCHEDULER_INSTANCENAME,SCHEDULER_INSTANCENAME);
        properties.setProperty(QuartzProperties.SCHEDULER_INSTANCEID,SCHEDULER_INSTANCEID);

        properties.setProperty(QuartzProperties.JBSTORE_CLASS,JBSTORE_CLASS);
        properties.setProperty(QuartzProperties.JBSTORE_DRIVERDELEGATECLASS,JBSTORE_DRIVERDELEGATECLASS);
        properties.setProperty(QuartzProperties.JBSTORE_ISCLUSTERED,JBSTORE_ISCLUSTERED);
        properties.setProperty(QuartzProperties.JBSTORE_TABLEPREFIX,JBSTORE_TABLEPREFIX);
        properties.setProperty(QuartzProperties.JBSTORE_DATARESOURCE,JBSTORE_DATARESOURCE);
        properties.setProperty(QuartzProperties.JBSTORE_CLUSTERCHECKININTERVAL,JBSTORE_CLUSTERCHECKININTERVAL);
        properties.setProperty(QuartzProperties.JBSTORE_MISFIREDTHRESHOLD,JBSTORE_MISFIREDTHRESHOLD);

        properties.setProperty(QuartzProperties.DATASOURCE_MYDS_DRIVER,DATASOURCE_MYDS_DRIVER);
        properties.setProperty(QuartzProperties.DATASOURCE_MYDS_URL,DATASOURCE_MYDS_URL);
        properties.setProperty(QuartzProperties.DATASOURCE_MYDS_USER,DATASOURCE_MYDS_USER);
        properties.setProperty(QuartzProperties.DATASOURCE_MYDS_PASSWORD,DATASOURCE_MYDS_PASSWORD);
        properties.setProperty(QuartzProperties.DATASOURCE_MYDS_MAXCONNECTIONS,DATASOURCE_MYDS_MAXCONNECTIONS);

        properties.setProperty(QuartzProperties.THREADPOOL_CLASS,THREADPOOL_CLASS);
        properties.setProperty(QuartzProperties.THREADPOOL_THREADCOUNT,THREADPOOL_THREADCOUNT);
        properties.setProperty(QuartzProperties.THREADPOOL_THREADPRIORITY,THREADPOOL_THREADPRIORITY);

        // Kept apart from the other thread-pool lines because it is the only pool setting about
        // class loading rather than pool size or priority.
        properties.setProperty(QuartzProperties.THREADPOOL_THREADSINITIALIZINGTHREAD,THREADPOOL_THREADSINITIALIZINGTHREAD);
        return properties;
    }
}
