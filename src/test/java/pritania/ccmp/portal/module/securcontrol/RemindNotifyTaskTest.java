/*
 * Checks that two reminder jobs, registered at startup in group "securityControl", hold their
 * minute crons. The test then reschedules both to fire every second through
 * `ScheduleJobService.modifyJob`. Next it polls the service-host stub's `/received` log until each
 * reminder endpoint has a post whose window is exactly one second long and ends after the test
 * began. Afterwards it calls `notifyTaskService.onApplicationEvent(null)` in a `finally` block, so
 * that call runs even when an assertion fails.
 */
package pritania.ccmp.portal.module.securcontrol;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.module.quartz.model.ScheduleEntity;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;
import pritania.ccmp.portal.module.securcontrol.service.NotifyTaskService;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;

class RemindNotifyTaskTest extends IntegrationTest {

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private ScheduleJobService scheduleJobService;

    @Autowired
    private NotifyTaskService notifyTaskService;

    @Test
    void remindJobsRegisteredAtStartPostTheirWindowToTheServiceHost() throws Exception {
        assertThat(cron("collectRemindContentJob")).isEqualTo("0 * * * * ?");
        assertThat(cron("sendRemindContentJob")).isEqualTo("30 * * * * ?");
        // Taken before rescheduling, so only windows ending after this moment count.
        long since = System.currentTimeMillis();
        try {
            everySecond("collectRemindContentJob", "collectRemind");
            everySecond("sendRemindContentJob", "sendRemind");
            // each post carries [previous fire, this fire]: here one second
            for (int i = 0; i < 30 && !(posted("/remind/collectRemindContent", since) && posted("/remind/remindTask", since)); i++) {
                // Up to 30 waits of 500 ms, about 15 s, before the final assertions decide.
                Thread.sleep(500);
            }
            assertThat(posted("/remind/collectRemindContent", since)).isTrue();
            assertThat(posted("/remind/remindTask", since)).isTrue();
        } finally {
            notifyTaskService.onApplicationEvent(null);
        }
    }

    /**
     * Assumes the trigger is a `CronTrigger`; any other trigger type would throw
     * `ClassCastException`.
     */
    private String cron(String job) throws Exception {
        return ((CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey(job, "securityControl"))).getCronExpression();
    }

    /**
     * Replaces the job's trigger with "* * * * * ?" and empty params, keeping the same bean and
     * method.
     */
    private void everySecond(String job, String method) throws Exception {
        ScheduleEntity entity = new ScheduleEntity();
        entity.setCronExpression("* * * * * ?");
        entity.setMethodName(method);
        entity.setClassName("remindNotifyTask");
        entity.setJobGroup("securityControl");
        entity.setJobName(job);
        entity.setParams(new HashMap<>());
        scheduleJobService.modifyJob(entity);
    }

    @SuppressWarnings("unchecked")
    private boolean posted(String path, long since) throws Exception {
        // Reads the stub's whole log on each call, so the check looks at every post seen so far.
        List<Map<String, Object>> received = new ObjectMapper().readValue(stubCall("ServiceHostStub", "GET", "/received", null), List.class);
        // A post counts only with a one-second window, e.g. startTime 5000 and endTime 6000; a
        // window from the minute cron differs by 60000 and is skipped.
        return received.stream().filter(r -> path.equals(r.get("path"))).map(r -> (Map<String, Object>) ((Map<String, Object>) r.get("body")).get("params"))
                .anyMatch(w -> ((Number) w.get("endTime")).longValue() > since
                        && ((Number) w.get("endTime")).longValue() - ((Number) w.get("startTime")).longValue() == 1000);
    }
}
