/*
 * Exposes POST /autorule/handle, which runs a one-off rule job described by a ScheduleEntity and
 * then deletes that job's schedule. It reads the trigger state from the Quartz scheduler using the
 * entity's job name and group. Only a NORMAL trigger leads to MonitorRuleFactory dispatching the
 * params, but the delete runs in either case.
 */
package pritania.ccmp.portal.module.autorule.controller;

import pritania.ccmp.portal.common.entity.Result;
import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/autorule")
public class AutoRuleController {

    @Autowired
    private ScheduleJobService scheduleJobService;

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private MonitorRuleFactory monitorRuleFactory;

    @PostMapping("/handle")
    public Result handle(@RequestBody ScheduleEntity scheduleEntity) {
        TriggerKey triggerKey = new TriggerKey(scheduleEntity.getJobName(), scheduleEntity.getJobGroup());
        try {
            Trigger.TriggerState triggerState = scheduler.getTriggerState(triggerKey);
            // A trigger that is PAUSED, BLOCKED, COMPLETE or ERROR, or NONE because it does not
            // exist, skips the rule work but still reaches the delete.
            if(triggerState == Trigger.TriggerState.NORMAL) {
                monitorRuleFactory.handleJob(scheduleEntity.getParams());
            }
            // 执行完后删除定时任务
            scheduleJobService.delJob(scheduleEntity.getJobName(), scheduleEntity.getJobGroup());
            return Result.ok();
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
        return Result.error();
    }


}
