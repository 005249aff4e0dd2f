/*
 * Passes each SMS send-error rule trigger to SmsSendErrorExecutable on the shared Spring
 * ThreadPoolTaskExecutor. handleDataJob returns once the task is queued, and doHandle runs later
 * on a pool thread.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.module.autorule.task.SmsSendErrorExecutable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * sms send error job
 */
@Component("ruleHandleSmsErrorDataJob")
public class RuleHandleSmsErrorDataJob {

    private static final Logger log = LoggerFactory.getLogger(RuleHandleSmsErrorDataJob.class);

    @Autowired
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private SmsSendErrorExecutable smsSendErrorExecutable;

    /**
     * smsSendErrorExecutable定时处理任务
     *
     * @param params 规则触发参数
     */
    public void handleDataJob(Map<String, Object> params) {
        // Nothing waits for the task, so handleDataJob gives the caller no sign of whether the
        // error handling succeeded.
        taskExecutor.execute(()->{
            smsSendErrorExecutable.doHandle(params);
        });
    }
}
