/*
 * Provides manual HTTP triggers under /autoruletest for each collection task, for the factory
 * dispatch and for the recovery job. Each runs synchronously on the request thread, outside the
 * thread pool and the schedules. Every task endpoint passes null as params, so the tasks run with
 * no parameter map at all. No endpoint returns a body, so callers learn the outcome only from the
 * HTTP status or an exception.
 */
package pritania.ccmp.portal.module.autorule.controller;

import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.job.RecoverActionJob;
import pritania.ccmp.portal.module.autorule.task.CardStatusChangeExecutable;
import pritania.ccmp.portal.module.autorule.task.DowntimeUserNumExecutable;
import pritania.ccmp.portal.module.autorule.task.HistoryUsageExecutable;
import pritania.ccmp.portal.module.autorule.task.SmsSendErrorExecutable;
import pritania.ccmp.portal.module.autorule.task.UsageMonitorExecutable;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/autoruletest")
public class AutoRuleTestController {

    @Autowired
    private CardStatusChangeExecutable cardStatusChangeExecutable;

    @Autowired
    private SmsSendErrorExecutable sendErrorExecutable;

    @Autowired
    private MonitorRuleFactory monitorRuleFactory;

    @Autowired
    private UsageMonitorExecutable usageMonitorExecutable;

    @Autowired
    private DowntimeUserNumExecutable downtimeUserNumExecutable;

    @Autowired
    private HistoryUsageExecutable historyUsageExecutable;

    @Autowired
    private RecoverActionJob recoverActionJob;

    @RequestMapping("/cardstatus")
    public void testCardStatus() {
        cardStatusChangeExecutable.doHandle(null);
    }

    @PostMapping("/handle")
    public void handle(@RequestBody Map<String, Object> params) {
        monitorRuleFactory.handleJob(params);
    }

    @RequestMapping("/carderror")
    public void testCardError() {
        sendErrorExecutable.doHandle(null);
    }

    @RequestMapping("/usage")
    public void testusage() {
        usageMonitorExecutable.doHandle(null);
    }

    @RequestMapping("/down")
    public void testdown() {
        downtimeUserNumExecutable.doHandle(null);
    }

    @RequestMapping("/his")
    public void testhis() {
        historyUsageExecutable.doHandle(null);
    }

    /**
     * Runs the same handling as the recovery cron in AutoRuleSchedulerConfig, but on demand and on
     * the request thread.
     */
    @RequestMapping("/recover")
    public void recover() {
        recoverActionJob.doHandle();
    }

}
