/*
 * Drives the schedule endpoints end to end against a running Quartz scheduler, with `recordingJob`
 * as the target bean. `modify` posts a full job definition to `/schedule/modifyJob`, and `get`
 * calls the pause, resume and delete actions by name. The first test walks one job through its
 * whole life and checks the scheduler's own state after each call. The second test checks that a
 * bad cron expression returns code "1" and registers nothing.
 */
package pritania.ccmp.portal.module.quartz;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.RecordingJob;
import pritania.ccmp.portal.common.entity.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;

class ScheduledJobControllerTest extends IntegrationTest {

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private RecordingJob recordingJob;

    /**
     * Every job here uses group "test", so `get` and the test's `TriggerKey`/`JobKey` lookups all
     * find the same job.
     */
    private Result modify(String name, String cron) {
        Map<String, Object> body = new HashMap<>();
        body.put("jobName", name);
        body.put("jobGroup", "test");
        body.put("className", "recordingJob");
        body.put("methodName", "record");
        body.put("cronExpression", cron);
        body.put("params", Map.of("customer", "c1"));
        return rest.postForObject("/schedule/modifyJob", body, Result.class);
    }

    /**
     * Only the `Result` code comes back, where "0" means success in these assertions.
     */
    private String get(String action, String name) {
        return rest.getForObject("/schedule/" + action + "?name=" + name + "&group=test", Result.class).getCode();
    }

    @Test
    void jobRunsNamedBeanThenIsReplacedPausedResumedAndDeleted() throws Exception {
        // Emptying the queue first means a call left over from an earlier test cannot satisfy the
        // poll below.
        recordingJob.calls.clear();
        assertThat(modify("admin", "* * * * * ?").getCode()).isEqualTo("0");
        // The job fires every second, and the poll waits up to 20 s; on a timeout it returns null,
        // which fails the `containsEntry` check.
        Map<String, Object> params = recordingJob.calls.poll(20, TimeUnit.SECONDS);
        assertThat(params).containsEntry("customer", "c1").containsKey("context");

        // A second `modify` under the same name must replace the trigger's cron rather than add a
        // job, which the read-back below confirms.
        assertThat(modify("admin", "0 0 3 * * ?").getCode()).isEqualTo("0");
        TriggerKey key = TriggerKey.triggerKey("admin", "test");
        assertThat(((CronTrigger) scheduler.getTrigger(key)).getCronExpression()).isEqualTo("0 0 3 * * ?");

        assertThat(get("stopJob", "admin")).isEqualTo("0");
        assertThat(scheduler.getTriggerState(key)).isEqualTo(Trigger.TriggerState.PAUSED);
        assertThat(get("restartJob", "admin")).isEqualTo("0");
        assertThat(scheduler.getTriggerState(key)).isEqualTo(Trigger.TriggerState.NORMAL);
        assertThat(get("delJob", "admin")).isEqualTo("0");
        assertThat(scheduler.checkExists(JobKey.jobKey("admin", "test"))).isFalse();
    }

    @Test
    void badCronAnswersErrorAndLeavesNothing() throws Exception {
        assertThat(modify("badCron", "not a cron").getCode()).isEqualTo("1");
        assertThat(scheduler.checkExists(JobKey.jobKey("badCron", "test"))).isFalse();
    }
}
