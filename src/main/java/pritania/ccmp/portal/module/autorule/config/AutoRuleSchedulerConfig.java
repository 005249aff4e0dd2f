/*
 * Registers the data-collection schedule once the Spring context is refreshed, and runs the
 * recovery job on a Spring cron. On each ContextRefreshedEvent it builds a ScheduleEntity that
 * points at the bean autoRuleCollectionJob and its handleDataJob method, with the cron taken from
 * configuration. It then hands that entity to ScheduleJobService.modifyJob. The recovery job does
 * not use that service: Spring's @Scheduled support calls cronJobsRecoverAction directly.
 */
package pritania.ccmp.portal.module.autorule.config;

import pritania.ccmp.portal.module.autorule.job.RecoverActionJob;
import pritania.ccmp.portal.module.orderpayment.util.DateUtil;
import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class AutoRuleSchedulerConfig implements ApplicationListener<ContextRefreshedEvent> {

    private static final Logger log = LoggerFactory.getLogger(AutoRuleSchedulerConfig.class);

    @Value("${spring.scheduled.autorule.collectDataCron}")
    private String collectDataCron;

    @Autowired
    private ScheduleJobService scheduleJobService;

    @Autowired
    private RecoverActionJob recoverActionJob;

    /**
     * ContextRefreshedEvent can fire more than once, for example on a later refresh or from a
     * child context. modifyJob may therefore receive the same job name and group repeatedly.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        log.info("添加自动化规则定时任务");
        // 修改定时任务的触发时间
        ScheduleEntity schedule = new ScheduleEntity();
        // These two strings are the default bean name of AutoRuleCollectionJob and its
        // handleDataJob method, so they must stay in step with that class.
        schedule.setClassName("autoRuleCollectionJob");
        schedule.setMethodName("handleDataJob");
        schedule.setCronExpression(collectDataCron);
        schedule.setJobGroup("autoRule");
        schedule.setJobName("collectDataJob");

        try {
            scheduleJobService.modifyJob(schedule);
            log.info("添加自动化规则定时任务完成!");
        } catch (Exception e) {
            log.info("添加自动化规则定时任务失败!");
            e.printStackTrace();
        }
    }

    /**
     * The cron comes from the recoverActionCron property, and the log line is prefixed with the
     * current time formatted by DateUtil.
     */
    @Scheduled(cron = "${spring.scheduled.autorule.recoverActionCron}")
    public void cronJobsRecoverAction() {
        log.info(DateUtil.getDateTimeFormat(new Date()) + " --> start handle auto rule recover job...");
        recoverActionJob.doHandle();
    }
}
