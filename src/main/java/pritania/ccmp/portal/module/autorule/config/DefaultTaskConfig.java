/*
 * At bean startup, builds up to five scheduled job descriptions from configuration properties and
 * passes each one to ScheduleJobService.modifyJob. All five share one task group and one cron
 * expression; they differ only in job name, class name and method name. A job whose properties are
 * blank is left out instead of failing. Scheduler and class loading exceptions are logged and
 * swallowed, so the application still starts, but the jobs after the one that failed are not
 * applied.
 */
package pritania.ccmp.portal.module.autorule.config;

import pritania.ccmp.portal.config.ScheduleConfig;
import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.stereotype.Component;

/**
 * 默认任务处理
 */
@Component
@AutoConfigureAfter(ScheduleConfig.class)
public class DefaultTaskConfig {
    private static final Logger log = LoggerFactory.getLogger(DefaultTaskConfig.class);

    /**
     * 任务执行时间表达式
     */
    @Value("${autoRule.schedule.handleData.cronExpression}")
    private String handleDataCron;
    /**
     * 任务分组
     */
    @Value("${autoRule.schedule.handleData.taskGroup}")
    private String taskGroup;

    /**
     * 同步card_status变化数据的任务名
     */
    @Value("${autoRule.schedule.handleData.cardStatusTaskName}")
    private String cardStatusTaskName;
    /**
     * 同步card_status变化数据的任务类
     */
    @Value("${autoRule.schedule.handleData.cardStatusClassName}")
    private String cardStatusClassName;
    /**
     * 同步card_status变化数据的任务执行方法名
     */
    @Value("${autoRule.schedule.handleData.cardStatusMethodName}")
    private String cardStatusMethodName;

    /**
     * 更新规则定时监控任务名
     */
    @Value("${autoRule.schedule.handleData.monitorTaskName}")
    private String monitorTaskName;
    /**
     * 更新规则定时监控任务类
     */
    @Value("${autoRule.schedule.handleData.monitorClassName}")
    private String monitorClassName;
    /**
     * 更新规则定时监控任务执行方法名
     */
    @Value("${autoRule.schedule.handleData.monitorMethodName}")
    private String monitorMethodName;

    /**
     * 查询需要发送短信提醒用户定时任务名
     */
    @Value("${autoRule.schedule.handleData.smsSendErrorTaskName}")
    private String smsSendErrorTaskName;
    /**
     * 查询需要发送短信提醒用户定时任务类
     */
    @Value("${autoRule.schedule.handleData.smsSendErrorClassName}")
    private String smsSendErrorClassName;
    /**
     * 查询需要发送短信提醒用户定时任务执行方法名
     */
    @Value("${autoRule.schedule.handleData.smsSendErrorMethodName}")
    private String smsSendErrorMethodName;

    /**
     * 匹配离线用户定时任务名
     */
    @Value("${autoRule.schedule.handleData.downtimeUserNumTaskName}")
    private String downtimeUserNumTaskName;
    /**
     * 匹配离线用户定时任务类
     */
    @Value("${autoRule.schedule.handleData.downtimeUserNumClassName}")
    private String downtimeUserNumClassName;
    /**
     * 匹配离线用户定时任务执行方法名
     */
    @Value("${autoRule.schedule.handleData.downtimeUserNumMethodName}")
    private String downtimeUserNumMethodName;

    /**
     * 历史用量统计任务名
     */
    @Value("${autoRule.schedule.handleData.historyUsageTaskName}")
    private String historyUsageTaskName;
    /**
     * 历史用量统计任务类
     */
    @Value("${autoRule.schedule.handleData.historyUsageClassName}")
    private String historyUsageClassName;
    /**
     * 历史用量统计任务执行方法名
     */
    @Value("${autoRule.schedule.handleData.historyUsageMethodName}")
    private String historyUsageMethodName;

    /**
     * Receives every built entity through modifyJob, which can throw the SchedulerException and
     * ClassNotFoundException caught below.
     */
    @Autowired
    private ScheduleJobService scheduleJobService;

    /**
     * 启动时更新所有默认任务
     */
    @PostConstruct
    private void checkDefaultTask() {
        // The try block wraps the whole loop, so the first exception ends it and the jobs that
        // follow are never passed on.
        try {
            List<ScheduleEntity> entityList = getAllDefaultSchedule();
            // getAllDefaultSchedule never returns null; the list is empty only when all five jobs
            // were skipped for blank properties.
            if (entityList == null || entityList.size() == 0) {
                return;
            }
            for (ScheduleEntity entity : entityList) {
                scheduleJobService.modifyJob(entity);
            }
        } catch (SchedulerException e) {
            // Logging instead of rethrowing keeps bean initialization from failing when the
            // scheduler is not running.
            log.error("schedule is not start,default task is not start", e);
        } catch (ClassNotFoundException e) {
            log.error("default task is not start", e);
        }
    }

    /**
     * 获取所有默认任务
     *
     * @return
     */
    private List<ScheduleEntity> getAllDefaultSchedule() {
        // Fixes the order of the later modifyJob calls: card status, monitor, SMS error, offline
        // user, then history usage.
        List<ScheduleEntity> defaultTasks = new ArrayList<>();
        // The same handleDataCron goes to every job, so all five fire on one schedule.
        ScheduleEntity cardStatusTask = getSchedule(cardStatusTaskName, taskGroup,
                cardStatusClassName, cardStatusMethodName, handleDataCron);
        if (cardStatusTask != null) {
            defaultTasks.add(cardStatusTask);
        }
        ScheduleEntity monitorTask = getSchedule(monitorTaskName, taskGroup, monitorClassName,
                monitorMethodName, handleDataCron);
        if (monitorTask != null) {
            defaultTasks.add(monitorTask);
        }
        ScheduleEntity smsSendErrorTask = getSchedule(smsSendErrorTaskName, taskGroup,
                smsSendErrorClassName, smsSendErrorMethodName, handleDataCron);
        if (smsSendErrorTask != null) {
            defaultTasks.add(smsSendErrorTask);
        }
        ScheduleEntity downtimeUserNumTask = getSchedule(downtimeUserNumTaskName, taskGroup,
                downtimeUserNumClassName, downtimeUserNumMethodName, handleDataCron);
        if (downtimeUserNumTask != null) {
            defaultTasks.add(downtimeUserNumTask);
        }
        ScheduleEntity historyUsageTask = getSchedule(historyUsageTaskName, taskGroup,
                historyUsageClassName, historyUsageMethodName, handleDataCron);
        if (historyUsageTask != null) {
            defaultTasks.add(historyUsageTask);
        }
        return defaultTasks;
    }

    private ScheduleEntity getSchedule(String jobName, String jobGroup, String className,
                                       String methodName, String cron) {
        // isBlank treats null, empty and whitespace alike, so a property set to "  " leaves that
        // job out of the list.
        if (StringUtils.isBlank(jobGroup) || StringUtils.isBlank(jobName)
                || StringUtils.isBlank(className) || StringUtils.isBlank(methodName)
                || StringUtils.isBlank(cron)) {
            return null;
        }
        ScheduleEntity schedule = new ScheduleEntity();
        schedule.setClassName(className);
        schedule.setMethodName(methodName);
        schedule.setCronExpression(cron);
        schedule.setJobGroup(jobGroup);
        schedule.setJobName(jobName);
        return schedule;
    }
}
