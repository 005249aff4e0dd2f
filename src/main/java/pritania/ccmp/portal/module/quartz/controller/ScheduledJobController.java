/*
 * Exposes HTTP endpoints under /schedule that pass requests to ScheduleJobService to create or
 * modify, pause, resume and delete scheduled jobs, and wrap each outcome in a Result. Each handler
 * makes a single service call inside a try block. On failure it prints the stack trace and returns
 * Result.error(); otherwise it returns Result.ok(). The pause, resume and delete endpoints
 * identify a job by its name and group request parameters.
 */
package pritania.ccmp.portal.module.quartz.controller;

import pritania.ccmp.portal.common.entity.Result;
import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.quartz.SchedulerException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * class： ScheduledJobController <br/>
 * description：定时任务接口<br/>
 */
@SuppressWarnings("ALL")
@RestController
@RequestMapping("/schedule")
public class ScheduledJobController {

    /**
     * scheduleJobService 定时任务服务类
     */
    @Autowired
    private ScheduleJobService scheduleJobService;


    /**
     * modifyJob:(创建或修改定时任务). <br/>
     */
    @PostMapping(value = "/modifyJob")
    @ApiOperation(value = "添加或修改定时任务")
    public Result modifyJob(@RequestBody ScheduleEntity scheduleEntity) {
        // Catching Exception rather than a narrower type also covers the ClassNotFoundException
        // the service declares, so any failure becomes Result.error() instead of an error
        // response.
        try {
            scheduleJobService.modifyJob(scheduleEntity);
        } catch (Exception e) {
            e.printStackTrace();
            return Result.error();
        }
        return Result.ok();
    }

    /**
     * stopJob:(暂停任务). <br/>
     */
    @GetMapping(value = "/stopJob")
    @ApiOperation(value = "暂停任务")
    public Result stopJob(@ApiParam(value = "任务名", required = true) String name,
                          @ApiParam(value = "任务组", required = true) String group) {
        // Only SchedulerException is caught here, so a runtime exception from the service
        // propagates to Spring rather than producing Result.error().
        try {
            scheduleJobService.stopJob(name, group);
        } catch (SchedulerException e) {
            e.printStackTrace();
            return Result.error();
        }
        return Result.ok();
    }

    /**
     * restartJob:(恢复任务). <br/>
     */
    @GetMapping(value = "/restartJob")
    @ApiOperation(value = "恢复任务")
    public Result restartJob(@ApiParam(value = "任务名", required = true) String name,
                             @ApiParam(value = "任务组", required = true) String group) {
        try {
            // Resuming uses the same name and group pair that was given when the job was paused.
            scheduleJobService.restartJob(name, group);
        } catch (SchedulerException e) {
            e.printStackTrace();
            return Result.error();
        }
        return Result.ok();
    }

    /**
     * delJob:(删除任务). <br/>
     */
    @GetMapping(value = "/delJob")
    @ApiOperation(value = "删除任务")
    public Result delJob(@ApiParam(value = "任务名", required = true) String name,
                         @ApiParam(value = "任务组", required = true) String group) {
        try {
            // Deletion failures surface only as a printed stack trace and an error Result.
            scheduleJobService.delJob(name, group);
        } catch (SchedulerException e) {
            e.printStackTrace();
            return Result.error();
        }
        return Result.ok();
    }

}
