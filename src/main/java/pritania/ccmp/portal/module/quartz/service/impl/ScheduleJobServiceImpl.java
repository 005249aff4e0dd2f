/*
 * Manages Quartz jobs that all run ScheduledJobProxyFactory, keyed by the entity's job name and
 * group. modifyJob validates the cron first, then stores the target class name, method name and
 * params map in the job data. It schedules a cron trigger under the same name and group. stopJob,
 * restartJob and delJob pause, resume or delete the job under that key.
 */
package pritania.ccmp.portal.module.quartz.service.impl;

import pritania.ccmp.portal.module.quartz.job.ScheduledJobProxyFactory;
import pritania.ccmp.portal.module.quartz.model.Constants;
import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import java.util.Collections;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleJobServiceImpl implements ScheduleJobService {

    @Autowired
    private Scheduler scheduler;

    @Override
    public void modifyJob(ScheduleEntity scheduleEntity) throws SchedulerException {
        // 先解析cron表达式, 不合法时抛出异常且不改动已有任务
        CronScheduleBuilder cron = CronScheduleBuilder.cronSchedule(scheduleEntity.getCronExpression());
        JobDetail jobDetail = JobBuilder.newJob(ScheduledJobProxyFactory.class)
                .withIdentity(scheduleEntity.getJobName(), scheduleEntity.getJobGroup())
                .usingJobData(Constants.JOB_CLASS_NAME, scheduleEntity.getClassName())
                .usingJobData(Constants.JOB_METHOD_NAME, scheduleEntity.getMethodName())
                .build();
        // The params map is put into the job data map directly, since the builder's usingJobData
        // has no overload that stores a map under one key.
        jobDetail.getJobDataMap().put(Constants.JOB_METHOD_PARAMS, scheduleEntity.getParams());
        Trigger trigger = TriggerBuilder.newTrigger()
                .withIdentity(scheduleEntity.getJobName(), scheduleEntity.getJobGroup())
                .withSchedule(cron)
                .build();
        // The true flag replaces any job and trigger already under this key, so the same call both
        // creates and updates a job.
        scheduler.scheduleJob(jobDetail, Collections.singleton(trigger), true);
    }

    @Override
    public void stopJob(String name, String group) throws SchedulerException {
        scheduler.pauseJob(JobKey.jobKey(name, group));
    }

    @Override
    public void restartJob(String name, String group) throws SchedulerException {
        scheduler.resumeJob(JobKey.jobKey(name, group));
    }

    @Override
    public void delJob(String name, String group) throws SchedulerException {
        scheduler.deleteJob(JobKey.jobKey(name, group));
    }
}
