package pritania.ccmp.portal.module.autorule;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.common.utils.DateUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Monitor rule notices (MonitorRuleFactory and the seven rule-job beans) from their three starts, and
 * the recover job from GET /autoruletest/recover, on rows put in the database, against the stand-ins.
 */
class MonitorRuleJobTest extends IntegrationTest {

    /**
     * Codes use 'm' after RUN, so they never equal AutoRuleCollectionTest's 'r' codes in the
     * shared database.
     */
    private static final String RUN = String.valueOf(System.currentTimeMillis());
    private static final ObjectMapper JSON = new ObjectMapper();
    private static int seq;

    @Autowired
    private Scheduler scheduler;

    /** A running rule that took effect two days ago, 10 minutes before this time of day; gives its code. */
    private String rule(String general, String actionType, String trigger, Integer followUp, String cust) {
        // Every rule gets interval 5, monitor type and range '0', and status '0'. Its template is
        // 'tpl-' + code and its notice target 'ops-' + code, which messages() matches on sendTo.
        String code = RUN + "m" + ++seq;
        jdbc.update("INSERT INTO RULE (DEFINED_RULE_CODE, DEFINED_RULE_NAME, GENERAL_RULE_CODE, GENERAL_RULE_NAME, CUST_ID, INTERVAL_TIME, "
                        + "START_TIME, MONITOR_TYPE, MONITOR_RANGE, RULE_STATUS, ACTION_TYPE, CONTENT_TEMP, SUBJECT, FOLLOW_UP_ACTION, "
                        + "TRIGGER_MAP, ACTION_MAP) VALUES (?, ?, ?, ?, ?, 5, ?, '0', '0', '0', ?, ?, 'subject', ?, ?, ?)",
                code, "rule " + code, general, general + " name", cust, ago(48 * 3600 + 600), actionType, "tpl-" + code, followUp,
                trigger, "{\"perform\":\"ops-" + code + "\"}");
        return code;
    }

    private void triggerLog(String code, String triggerMap, long secondsAgo) {
        // Trigger and creation times are both secondsAgo before now. Every log names the same
        // msisdn, so logs differ only by age and trigger map.
        jdbc.update("INSERT INTO RULE_TRIGGER_ENTITY_LOG (DEFINED_RULE_CODE, ENTITY_TYPE, ENTITY_ID, TRIGGER_RULE_TIME, TRIGGER_MAP, "
                + "CREATE_TIME) VALUES (?, 3, '8613900000000', ?, ?, ?)", code, ago(secondsAgo), triggerMap, ago(secondsAgo));
    }

    private void handle(String general, String code) {
        // The answer is ignored; the outcome is judged by the messages and logs it leaves.
        rest.postForObject("/autoruletest/handle", Map.of("generalRuleCode", general, "definedRuleCode", code), String.class);
    }

    /** The messages the platform stand-in received whose FIELD is VALUE: {path, body}. */
    private List<JsonNode> messages(String field, String value) throws Exception {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode message : JSON.readTree(stubCall("MessagePlatformStub", "GET", "/received", null))) {
            // Matches on any body field, so the refused-send test can find messages that carry no
            // sendTo.
            if (message.path("body").path(field).asText().equals(value)) {
                found.add(message);
            }
        }
        return found;
    }

    private List<String> ruleLogs(String code) {
        return jdbc.queryForList("SELECT ACTION_TYPE || ':' || STATUS FROM RULE_LOG WHERE DEFINED_RULE_CODE = ?", String.class, code);
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "smsUsageInMonth      | 1 | {\"unit\":\"1101\",\"usage\":\"100\"}     | unit=条",
            "compSmsSendError     | 1 | {}                                        | num=2",
            "downtimeUserNum      | 1 | {\"reason\":\"0\",\"usage\":\"2\"}        | reasons=欠费停机2张SIM卡",
            "flowPoolUsageInMonth | 1 | {\"unit\":\"1108\",\"groupName\":\"g1\"}  | unit=MB",
            "cardstatuschange     | 2 | {\"oldStatus\":\"0\",\"newStatus\":\"4\"} | oldStatus=任意",
            "cumulantInMonth      | 1 | {\"apnType\":\"1\",\"unit\":\"1108\"}     | apnType=通用APN",
            "gprsUsageYesterday   | 2 | {\"apnType\":\"3\",\"unit\":\"1109\"}     | apnType=窄带网"})
    void eachFamilySendsOneFilledMessageForTheTriggerLogsOfItsWindow(String general, String actionType, String trigger,
                                                                      String param) throws Exception {
        String code = rule(general, actionType, trigger, null, RUN);
        // An hour-old log lies outside the window of an interval-5 rule, so the first handle sends
        // nothing.
        triggerLog(code, trigger, 3600);

        handle(general, code);
        assertThat(messages("sendTo", "ops-" + code)).isEmpty();

        // Two fresh logs give one message, not two. num=2 and the downtime count of 2 come from
        // them, while the hour-old log stays out.
        triggerLog(code, trigger, 60);
        triggerLog(code, trigger, 30);
        handle(general, code);

        List<JsonNode> sent = messages("sendTo", "ops-" + code);
        assertThat(sent).hasSize(1);
        // Action type 2 goes out as mail, any other type as SMS.
        assertThat(sent.get(0).path("path").asText()).isEqualTo("2".equals(actionType) ? "/mail/send" : "/sms/send");
        JsonNode body = sent.get(0).path("body");
        assertThat(body.path("templateCodeOrContent").asText()).isEqualTo("tpl-" + code);
        String[] kv = param.split("=");
        assertThat(body.path("templateParams").path(kv[0]).asText()).isEqualTo(kv[1]);
        // One RULE_LOG row, status 0, for the one message.
        assertThat(ruleLogs(code)).containsExactly(actionType + ":0");
    }

    @Test
    void downtimeRuleCountsEachReason() throws Exception {
        String code = rule("downtimeUserNum", "1", "{\"reason\":\"-1\",\"usage\":\"3\"}", null, RUN);
        // Details 0, 1, 0 reach usage 3 together and are counted per reason: 2 for detail 0, then
        // 1 for detail 1.
        for (int detail : new int[]{0, 1, 0}) {
            triggerLog(code, "{\"statusDetail\":" + detail + "}", 60);
        }
        handle("downtimeUserNum", code);
        assertThat(messages("sendTo", "ops-" + code)).extracting(m -> m.path("body").path("templateParams").path("reasons").asText())
                .containsExactly("欠费停机2张SIM卡,强制停机1张SIM卡");
    }

    @Test
    void aRefusedSendIsTriedThreeTimesAndLoggedAsFailed() throws Exception {
        // no perform in the rule's action map: the platform refuses a message with no recipient
        String code = rule("compSmsSendError", "1", "{}", null, RUN);
        jdbc.update("UPDATE RULE SET ACTION_MAP = '{}' WHERE DEFINED_RULE_CODE = ?", code);
        triggerLog(code, "{}", 60);
        handle("compSmsSendError", code);
        // The same template goes out three times, then the single RULE_LOG row gets status 1
        // instead of 0.
        assertThat(messages("templateCodeOrContent", "tpl-" + code)).hasSize(3);
        assertThat(ruleLogs(code)).containsExactly("1:1");
    }

    @Test
    void autoRuleHandleRunsOnceAndQuartzJobsSendThenPauseOrDelete() throws Exception {
        String code = rule("compSmsSendError", "1", "{}", null, RUN);
        triggerLog(code, "{}", 60);
        // Bean autoRuleJobDetail and method handleJob go into the job data that
        // ScheduleJobServiceImpl.modifyJob stores for its proxy job. The cron lies in 2099, so
        // only the handle call below runs it.
        Map<String, Object> job = Map.of("jobName", code, "jobGroup", "rule", "className", "autoRuleJobDetail", "methodName", "handleJob",
                "cronExpression", "0 0 0 1 1 ? 2099", "params", Map.of("generalRuleCode", "compSmsSendError", "definedRuleCode", code));
        rest.postForObject("/schedule/modifyJob", job, String.class);
        // Handling through /autorule/handle sends once, then removes the Quartz job of that name
        // and group.
        assertThat(rest.postForObject("/autorule/handle", job, Map.class)).containsEntry("code", "0");
        assertThat(messages("sendTo", "ops-" + code)).hasSize(1);
        assertThat(scheduler.checkExists(JobKey.jobKey(code, "rule"))).isFalse();

        String quartz = rule("compSmsSendError", "1", "{}", null, RUN);
        triggerLog(quartz, "{}", 60);
        // Fires every second. The loop below polls up to 100 times 200 ms, about 20 seconds, for
        // the rule's log.
        Map<String, Object> every = Map.of("jobName", quartz, "jobGroup", "rule", "className", "autoRuleJobDetail", "methodName",
                "handleJob", "cronExpression", "* * * * * ?", "params", Map.of("generalRuleCode", "compSmsSendError", "definedRuleCode", quartz));
        rest.postForObject("/schedule/modifyJob", every, String.class);
        for (int i = 0; i < 100 && ruleLogs(quartz).isEmpty(); i++) {
            Thread.sleep(200);
        }
        assertThat(ruleLogs(quartz)).containsExactly("1:0");

        // With the rule's status '1', a later firing is expected to pause its trigger.
        jdbc.update("UPDATE RULE SET RULE_STATUS = '1' WHERE DEFINED_RULE_CODE = ?", quartz);
        TriggerKey key = TriggerKey.triggerKey(quartz, "rule");
        for (int i = 0; i < 100 && scheduler.getTriggerState(key) != Trigger.TriggerState.PAUSED; i++) {
            Thread.sleep(200);
        }
        assertThat(scheduler.getTriggerState(key)).isEqualTo(Trigger.TriggerState.PAUSED);

        // Once the rule row is gone, resuming the job lets a firing find no rule and delete the
        // job.
        jdbc.update("DELETE FROM RULE WHERE DEFINED_RULE_CODE = ?", quartz);
        rest.getForObject("/schedule/restartJob?name=" + quartz + "&group=rule", String.class);
        for (int i = 0; i < 100 && scheduler.checkExists(JobKey.jobKey(quartz, "rule")); i++) {
            Thread.sleep(200);
        }
        assertThat(scheduler.checkExists(JobKey.jobKey(quartz, "rule"))).isFalse();
        // Across all the firings, only one message went out for this rule.
        assertThat(messages("sendTo", "ops-" + quartz)).hasSize(1);
    }

    @Test
    void recoverReopensLastMonthsStoppedCardsAndServices() throws Exception {
        // c1 has a card of status 4, c3 an active card with a service of status '0', and c2 has no
        // SUBS_INFO row.
        String cust = RUN + "rc", c1 = "86" + RUN + "1", c2 = "86" + RUN + "2", c3 = "86" + RUN + "3";
        jdbc.update("INSERT INTO SUBS_INFO (CUST_ID, SUBS_ID, MSISDN, BE_ID, STATUS) VALUES (?, ?, ?, '100', '4'), (?, ?, ?, '100', '2')",
                cust, RUN + "1", c1, cust, RUN + "3", c3);
        jdbc.update("INSERT INTO SUBS_SERVICE_INFO (BE_ID, MSISDN, SUBS_ID, CUST_ID, SERVICE_TYPE, STATUS) VALUES ('100', ?, ?, ?, '2', '0')",
                c3, RUN + "3", cust);
        // Seeds card 1 in state 4, so reopening can be seen turning it to 2.
        stubCall("CtBossStub", "POST", "/state", "{\"" + RUN + "1\":\"4\"}");
        String card = rule("smsUsageInMonth", "1", "{}", 1, cust), service = rule("smsUsageInMonth", "2", "{}", 2, cust);
        // a service rule whose only card has left the monitor range: no service is looked up
        String gone = rule("smsUsageInMonth", "2", "{}", 2, cust);
        // One day after the start of last month, so every follow-up log lies inside last month.
        Timestamp lastMonth = new Timestamp(DateUtil.getBeginOfMonth(-1).getTime() + 86400000L);
        int id = 0;
        for (String[] log : new String[][]{{card, c1}, {card, c2}, {service, c3}, {gone, c2}}) {
            // LOG_ID is RUN, '0' and the counter: a 13-digit millisecond count gives a 15-digit
            // id, within long's range.
            jdbc.update("INSERT INTO RULE_FOLLOW_UP_ACTION_LOG (LOG_ID, DEFINED_RULE_CODE, MSISDN, FOLLOW_UP_ACTION_CODE, FOLLOW_UP_ACTION_TIME) "
                    + "VALUES (?, ?, ?, '0', ?)", Long.parseLong(RUN + "0" + ++id), log[0], log[1], lastMonth);
        }

        rest.getForObject("/autoruletest/recover", String.class);

        assertThat(stubCall("CtBossStub", "GET", "/state", null)).contains("\"" + RUN + "1\":\"2\"", "\"" + c3 + "/2/null\":\"open\"");
        // c1 and c3 end with recover code 0. c2, absent from SUBS_INFO, gets -1 under both the
        // card rule and the gone rule, and every row gets a recover time.
        assertThat(jdbc.queryForList("SELECT MSISDN || ':' || RECOVER_ACTION_CODE || ':' || NVL2(RECOVER_ACTION_TIME, 't', 'f') "
                + "FROM RULE_FOLLOW_UP_ACTION_LOG WHERE DEFINED_RULE_CODE IN (?, ?, ?) ORDER BY MSISDN", String.class, card, service, gone))
                .containsExactly(c1 + ":0:t", c2 + ":-1:t", c2 + ":-1:t", c3 + ":0:t");
        JsonNode sms = messages("sendTo", "ops-" + card).get(0), mail = messages("sendTo", "ops-" + service).get(0);
        // The card rule's SMS counts c1 as reopened and c2 as failed, 1/1; the service rule's mail
        // counts c3's service.
        assertThat(sms.path("path").asText() + " " + sms.path("body").path("templateCodeOrContent").asText() + " "
                + sms.path("body").path("templateParams").path("okNum") + "/" + sms.path("body").path("templateParams").path("failNum"))
                .isEqualTo("/sms/send recoverAction_status_sms 1/1");
        assertThat(mail.path("path").asText() + " " + mail.path("body").path("templateCodeOrContent").asText() + " "
                + mail.path("body").path("templateParams").path("okNum")).isEqualTo("/mail/send recoverAction_service_email 1");
    }
}
