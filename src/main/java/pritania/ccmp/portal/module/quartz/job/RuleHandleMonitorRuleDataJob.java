/*
 * Passes each usage monitor rule trigger to UsageMonitorExecutable through the injected Spring
 * ThreadPoolTaskExecutor. handleDataJob only queues the work, and doHandle runs asynchronously on
 * a pool thread.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.module.autorule.task.UsageMonitorExecutable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * usage monitor job
 */
@Component("ruleHandleMonitorRuleDataJob")
public class RuleHandleMonitorRuleDataJob {

    private static final Logger log = LoggerFactory.getLogger(RuleHandleMonitorRuleDataJob.class);

    @Autowired
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private UsageMonitorExecutable usageMonitorExecutable;

    /**
     * usageMonitorExecutable定时处理任务
     *
     * @param params 规则触发参数
     */
    public void handleDataJob(Map<String, Object> params) {
        // The same params map reaches doHandle, so any later change the caller makes to it is
        // visible to the running task.
        taskExecutor.execute(()->{
            usageMonitorExecutable.doHandle(params);
        });
    }
}
