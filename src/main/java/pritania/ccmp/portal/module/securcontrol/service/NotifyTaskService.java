/*
 * Registers two scheduled jobs through ScheduleJobService whenever the Spring context is
 * refreshed, each with a cron expression taken from configuration. The first job targets method
 * collectRemind and the second targets sendRemind, both on "remindNotifyTask" in group
 * "securityControl". Both jobs share one empty parameter map, and the send job is registered only
 * after the collect job call returns.
 */
package pritania.ccmp.portal.module.securcontrol.service;

import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * @description 安全管控的任务初始化定时
 */

@Component
public class NotifyTaskService implements ApplicationListener<ContextRefreshedEvent> {

    private static final Logger log = LoggerFactory.getLogger(NotifyTaskService.class);

    @Autowired
    private ScheduleJobService scheduleJobService;

    /**
     * No default is given, so the placeholder must resolve or this bean cannot be created.
     */
    @Value("${spring.scheduled.securControl.collectRemindCron}")
    private String collectRemindCron;

    @Value("${spring.scheduled.securControl.sendRemindCron}")
    private String sendRemindCron;

    /**
     * Spring publishes this event on every context refresh, so both jobs are submitted again each
     * time.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {

        try {
            //收集通知
            log.info("开始添加收集通知的任务");
            ScheduleEntity collectEntity = new ScheduleEntity();
            Map<String, Object> param = new HashMap<>();
            collectEntity.setCronExpression(collectRemindCron);
            collectEntity.setMethodName("collectRemind");
            collectEntity.setClassName("remindNotifyTask");
            collectEntity.setJobGroup("securityControl");
            collectEntity.setJobName("collectRemindContentJob");
            collectEntity.setParams(param);
            scheduleJobService.modifyJob(collectEntity);
            log.info("添加收集通知的任务完成！");

            //发送通知
            log.info("开始添加发送通知的任务");
            ScheduleEntity sendEntity = new ScheduleEntity();
            sendEntity.setCronExpression(sendRemindCron);
            sendEntity.setMethodName("sendRemind");
            sendEntity.setClassName("remindNotifyTask");
            sendEntity.setJobGroup("securityControl");
            sendEntity.setJobName("sendRemindContentJob");
            sendEntity.setParams(param);
            // Same group as the collect job but a different job name, so the two entries stay
            // distinct.
            scheduleJobService.modifyJob(sendEntity);
            log.info("添加发送通知的任务完成！");
        } catch (Exception e) {
            // The failure is logged with its cause and startup continues; if the collect job
            // fails, the send job is never attempted.
            log.error("安全管控的任务添加失败", e);
        }

    }
}
