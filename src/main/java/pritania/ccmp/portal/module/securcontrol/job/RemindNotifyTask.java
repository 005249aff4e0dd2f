/*
 * Provides two Quartz target methods that each send a reminder service a time window. The window
 * runs from the previous fire time to the current fire time, with both ends normalized by
 * DateUtils.getPerfectDate. collectRemind and sendRemind share the same window logic and differ
 * only in the endpoint they post to. Both expect ScheduledJobProxyFactory to have placed the
 * JobExecutionContext in params under the context key. A null params map or a missing context
 * therefore fails with a NullPointerException before any request is sent.
 */
package pritania.ccmp.portal.module.securcontrol.job;

import pritania.ccmp.portal.common.client.service.ServiceHttpJsonClient;
import pritania.ccmp.portal.common.client.service.model.ServiceRequest;
import pritania.ccmp.portal.module.quartz.model.Constants;
import pritania.ccmp.portal.module.securcontrol.model.RemindNotifyVo;
import pritania.ccmp.portal.module.securcontrol.utils.DateUtils;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * class： RemindNotifyTask <br/>
 * description：通知提醒定时任务，按上次触发时间到本次触发时间的区间调用服务收集和发送通知<br/>
 */
@SuppressWarnings("ALL")
@Component
public class RemindNotifyTask {

    private static final Logger log = Logger.getLogger(RemindNotifyTask.class);

    // 定义请求服务客户端
    @Qualifier("serviceHttpJsonClient")
    @Autowired
    ServiceHttpJsonClient client;


    /**
     * collectRemind:(收集通知). <br/>
     */
    public void collectRemind(Map<String, Object> params) {
        log.info("开始执行收集通知提醒的定时任务！！");
        // The context is read from params because ScheduledJobProxyFactory passes only the Map to
        // the method.
        JobExecutionContext context = (JobExecutionContext) params.get(Constants.JOB_CONTEXT);
        Date endTime = DateUtils.getPerfectDate(context.getFireTime());
        Date startTime = DateUtils.getPerfectDate(context.getPreviousFireTime());
        // The previous fire time is null on a job's first run, so there is no earlier trigger to
        // start the window from.
        if (startTime == null) {
            //循环表达式间隔时间=下次触发时间-本次触发时间
            Date nextFireTime = context.getNextFireTime();
            // The window is assumed to be as long as the gap to the next fire, measured back from
            // the normalized end. For example, an end of 10:00 and a next fire of 10:30 give a
            // 30-minute gap and a start of 09:30.
            startTime = DateUtils.getPerfectDate(new Date(endTime.getTime() - (nextFireTime.getTime() - endTime.getTime())));
        }
        log.info("执行区间：" + startTime + "-" + endTime);

        RemindNotifyVo remindNotifyVo = new RemindNotifyVo(startTime, endTime);

        ServiceRequest<RemindNotifyVo> serviceRequest = new ServiceRequest<>();
        serviceRequest.setParams(remindNotifyVo);
        // The window travels as the params of a ServiceRequest, posted to the collect endpoint.
        client.postMethod("remind/collectRemindContent", serviceRequest);
    }


    /**
     * sendRemind:(发送通知提醒). <br/>
     */
    public void sendRemind(Map<String, Object> params) {
        log.info("开始执行发送通知提醒的定时任务！！");
        JobExecutionContext context = (JobExecutionContext) params.get(Constants.JOB_CONTEXT);
        Date endTime = DateUtils.getPerfectDate(context.getFireTime());
        // Same window logic as collectRemind, so consecutive runs cover adjacent windows ending at
        // each fire time.
        Date startTime = DateUtils.getPerfectDate(context.getPreviousFireTime());
        if (startTime == null) {
            //循环表达式间隔时间=下次触发时间-本次触发时间
            Date nextFireTime = context.getNextFireTime();
            startTime = DateUtils.getPerfectDate(new Date(endTime.getTime() - (nextFireTime.getTime() - endTime.getTime())));
        }
        log.info("执行区间：" + startTime + "-" + endTime);

        RemindNotifyVo remindNotifyVo = new RemindNotifyVo(startTime, endTime);

        ServiceRequest<RemindNotifyVo> serviceRequest = new ServiceRequest<>();
        serviceRequest.setParams(remindNotifyVo);
        // This endpoint path is the only difference from collectRemind.
        client.postMethod("remind/remindTask", serviceRequest);
    }
}
