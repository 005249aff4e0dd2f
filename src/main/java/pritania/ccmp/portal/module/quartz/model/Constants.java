/*
 * Holds the JobDataMap keys that ScheduledJobProxyFactory reads to find and call a job's bean
 * method, plus the names of standard Quartz configuration properties.
 */
package pritania.ccmp.portal.module.quartz.model;

/**
 * class： Constants <br/>
 * description：定时任务常量<br/>
 */
public interface Constants {
    //任务类名-属性配置注入
    String JOB_CLASS_NAME = "className";

    //方法名-属性配置注入
    String JOB_METHOD_NAME = "methodName";

    //方法参数-属性配置注入
    String JOB_METHOD_PARAMS = "params";

    //定时任务上下文-属性配置注入
    String JOB_CONTEXT = "context";

    /**
     * class： QuartzProperties <br/>
     * description：quartz配置<br/>
     */
    interface QuartzProperties {

        /**
         * These values are standard Quartz property names, so they must match Quartz's spelling
         * exactly or the setting is ignored.
         */
        String SCHEDULER_INSTANCENAME = "org.quartz.scheduler.instanceName";

        String SCHEDULER_INSTANCEID = "org.quartz.scheduler.instanceId";

        String JBSTORE_CLASS = "org.quartz.jobStore.class";

        String JBSTORE_DRIVERDELEGATECLASS = "org.quartz.jobStore.driverDelegateClass";

        /**
         * Clustering requires a JDBC job store, so it depends on the jobStore.class setting above.
         */
        String JBSTORE_ISCLUSTERED = "org.quartz.jobStore.isClustered";

        String JBSTORE_TABLEPREFIX = "org.quartz.jobStore.tablePrefix";

        String JBSTORE_DATARESOURCE = "org.quartz.jobStore.dataSource";

        /**
         * Check-in interval and misfire threshold are both read by Quartz in milliseconds.
         */
        String JBSTORE_CLUSTERCHECKININTERVAL = "org.quartz.jobStore.clusterCheckinInterval";

        String JBSTORE_MISFIREDTHRESHOLD = "org.quartz.jobStore.misfireThreshold";

        /**
         * These keys configure a data source named myDS, which Quartz uses only if the
         * jobStore.dataSource property holds that name.
         */
        String DATASOURCE_MYDS_DRIVER = "org.quartz.dataSource.myDS.driver";

        String DATASOURCE_MYDS_URL = "org.quartz.dataSource.myDS.URL";

        String DATASOURCE_MYDS_USER = "org.quartz.dataSource.myDS.user";

        String DATASOURCE_MYDS_PASSWORD = "org.quartz.dataSource.myDS.password";

        String DATASOURCE_MYDS_MAXCONNECTIONS = "org.quartz.dataSource.myDS.maxConnections";

        String THREADPOOL_CLASS = "org.quartz.threadPool.class";

        String THREADPOOL_THREADCOUNT = "org.quartz.threadPool.threadCount";

        String THREADPOOL_THREADPRIORITY = "org.quartz.threadPool.threadPriority";

        /**
         * Makes worker threads take the context class loader of the thread that initialized the
         * pool.
         */
        String THREADPOOL_THREADSINITIALIZINGTHREAD = "org.quartz.threadPool.threadsInheritContextClassLoaderOfInitializingThread";
    }

}
