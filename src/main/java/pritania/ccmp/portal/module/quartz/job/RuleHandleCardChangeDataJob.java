/*
 * Queues each card status change rule trigger for CardStatusChangeExecutable on the shared Spring
 * ThreadPoolTaskExecutor. handleDataJob returns at once, and the check runs later on a pool
 * thread.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.module.autorule.task.CardStatusChangeExecutable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * card status change job
 */
@Component("ruleHandleCardChangeDataJob")
public class RuleHandleCardChangeDataJob {

    private static final Logger log = LoggerFactory.getLogger(RuleHandleCardChangeDataJob.class);

    @Autowired
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private CardStatusChangeExecutable cardStatusChangeExecutable;

    /**
     * cardStatusChangeExecutable定时处理任务
     *
     * @param params 规则触发参数
     */
    public void handleDataJob(Map<String, Object> params) {
        // If the pool rejects the task, execute throws to the caller. Once the task is accepted,
        // errors from doHandle never reach the caller.
        taskExecutor.execute(()->{
            cardStatusChangeExecutable.doHandle(params);
        });
    }
}
