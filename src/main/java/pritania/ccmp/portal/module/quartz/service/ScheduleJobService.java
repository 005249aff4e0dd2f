package pritania.ccmp.portal.module.quartz.service;

import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;

import org.quartz.SchedulerException;

/**
 * Every method addresses a job by its name and group pair. The same pair given to stop, restart or
 * delete refers to the job created by modifyJob.
 */
public interface ScheduleJobService {

    /**
     * 新增或修改定时任务
     * @param scheduleEntity 任务实体
     */
    void modifyJob(ScheduleEntity scheduleEntity) throws ClassNotFoundException, SchedulerException;

    /**
     * 暂停任务
     * @param name 任务名
     * @param group 组
     * @throws SchedulerException 定时任务调用异常
     */
    void stopJob(String name, String group) throws SchedulerException;

    /**
     * 重启任务
     * @param name 任务名
     * @param group 组
     * @throws SchedulerException 定时任务调用异常
     */
    void restartJob(String name, String group) throws SchedulerException;

    /**
     * 删除任务
     * @param name 任务名
     * @param group 任务组
     * @throws SchedulerException 定时任务异常
     */
    void delJob(String name, String group) throws SchedulerException;
}
