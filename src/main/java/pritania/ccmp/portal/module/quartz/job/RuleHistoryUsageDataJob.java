/*
 * Queues each history usage rule trigger for HistoryUsageExecutable on the injected Spring
 * ThreadPoolTaskExecutor. handleDataJob returns immediately, and doHandle runs asynchronously on a
 * pool thread.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.module.autorule.task.HistoryUsageExecutable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * usage history monitor job
 */
@Component("ruleHistoryUsageDataJob")
public class RuleHistoryUsageDataJob {

    private static final Logger log = LoggerFactory.getLogger(RuleHistoryUsageDataJob.class);

    @Autowired
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private HistoryUsageExecutable historyUsageExecutable;

    /**
     * historyUsageExecutable定时处理任务
     *
     * @param params 规则触发参数
     */
    public void handleDataJob(Map<String, Object> params) {
        // params is shared with the task rather than copied, and any failure inside doHandle stays
        // on the pool thread.
        taskExecutor.execute(()->{
            historyUsageExecutable.doHandle(params);
        });
    }
}
