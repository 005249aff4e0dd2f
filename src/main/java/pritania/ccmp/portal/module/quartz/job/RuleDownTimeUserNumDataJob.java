/*
 * Hands each downtime user-number rule trigger to DowntimeUserNumExecutable on the injected Spring
 * ThreadPoolTaskExecutor. handleDataJob returns once the task is queued, and doHandle runs later
 * on a pool thread.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.module.autorule.task.DowntimeUserNumExecutable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * down time user number
 */
@Component("ruleDownTimeUserNumDataJob")
public class RuleDownTimeUserNumDataJob {

    private static final Logger log = LoggerFactory.getLogger(RuleDownTimeUserNumDataJob.class);

    @Autowired
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private DowntimeUserNumExecutable downtimeUserNumExecutable;

    /**
     * downtimeUserNumExecutable定时处理任务
     *
     * @param params 规则触发参数
     */
    public void handleDataJob(Map<String, Object> params) {
        // The lambda captures params itself rather than a copy, so the caller must leave the map
        // unchanged. Exceptions from doHandle stay on the pool thread.
        taskExecutor.execute(() -> {
            downtimeUserNumExecutable.doHandle(params);
        });
    }
}
