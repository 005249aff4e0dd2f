/*
 * Describes one cron job request: job name and group key both the job and its trigger, and params
 * travel in the job data.
 */
package pritania.ccmp.portal.module.quartz.model;

import java.util.Map;

import lombok.Data;

/**
 * 定时任务实体: 任务名和组为键, 按cron表达式反射调用className对应bean的methodName(Map)方法
 */
@Data
public class ScheduleEntity {

    private String jobName;

    private String jobGroup;

    private String className;

    private String methodName;

    private String cronExpression;

    private Map<String, Object> params;
}
