/*
 * Fans one collection run out to five data-collection tasks, each passed the same params map and
 * submitted on its own to a shared Spring thread pool. handleDataJob returns once the tasks are
 * queued, so they run concurrently and in no fixed order. An exception thrown inside a task stays
 * on the pool thread and does not reach this method.
 */
package pritania.ccmp.portal.module.autorule.config;

import pritania.ccmp.portal.module.autorule.task.CardStatusChangeExecutable;
import pritania.ccmp.portal.module.autorule.task.DowntimeUserNumExecutable;
import pritania.ccmp.portal.module.autorule.task.HistoryUsageExecutable;
import pritania.ccmp.portal.module.autorule.task.SmsSendErrorExecutable;
import pritania.ccmp.portal.module.autorule.task.UsageMonitorExecutable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Component
public class AutoRuleCollectionJob {

    private static final Logger log = LoggerFactory.getLogger(AutoRuleCollectionJob.class);

    @Autowired
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private DowntimeUserNumExecutable downtimeUserNumExecutable;

    @Autowired
    private CardStatusChangeExecutable cardStatusChangeExecutable;

    @Autowired
    private UsageMonitorExecutable usageMonitorExecutable;

    @Autowired
    private SmsSendErrorExecutable smsSendErrorExecutable;

    @Autowired
    private HistoryUsageExecutable historyUsageExecutable;

    /**
     * All five tasks receive the same params reference, so a change one task makes to the map can
     * be seen by the others while they run.
     */
    public void handleDataJob(Map<String, Object> params) {
        log.info("开始执行收集自动化规则数据的定时任务!");
        // execute only queues the task; if the pool rejects it, the rejection is thrown here and
        // the tasks below it are never submitted.
        taskExecutor.execute(() -> {
            downtimeUserNumExecutable.doHandle(params);
        });

        taskExecutor.execute(()-> {
            cardStatusChangeExecutable.doHandle(params);
        });

        taskExecutor.execute(()-> {
            usageMonitorExecutable.doHandle(params);
        });

        taskExecutor.execute(()-> {
            smsSendErrorExecutable.doHandle(params);
        });

        taskExecutor.execute(()-> {
            historyUsageExecutable.doHandle(params);
        });

    }

}
