package pritania.ccmp.portal.module.autorule;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.module.quartz.model.Constants;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.quartz.JobDataMap;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The five collectors, each run from its GET /autoruletest endpoint on rows put in the database,
 * against the stand-ins; the start-up jobs that run them from Quartz.
 */
class AutoRuleCollectionTest extends IntegrationTest {

    /**
     * Millisecond count at class load. Prefixing every code and id with it keeps this run's rows
     * apart from earlier runs in the same database.
     */
    private static final String RUN = String.valueOf(System.currentTimeMillis());
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Shared by every test of the class, so rule codes never repeat within a run.
     */
    private static int seq;

    @Autowired
    private Scheduler scheduler;

    /** A running rule of CUST that took effect two days ago; gives its code. */
    private String rule(String cust, String generalRuleCode, String monitorType, String monitorRange, int interval,
                        Integer followUpAction, String trigger) {
        // The notice target is a URL ending in the code, which notices() matches on, and the
        // template is 'tpl-' plus the general rule code. In these tests, interval-0 rules send
        // their notices during the collector run and interval-5 rules do not.
        String code = RUN + "r" + ++seq;
        jdbc.update("INSERT INTO RULE (DEFINED_RULE_CODE, GENERAL_RULE_CODE, GENERAL_RULE_NAME, CUST_ID, ACTION_CODE, "
                        + "INTERVAL_TIME, START_TIME, MONITOR_TYPE, MONITOR_RANGE, RULE_STATUS, FOLLOW_UP_ACTION, TRIGGER_MAP, ACTION_MAP) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, '0', ?, ?, ?)", code, generalRuleCode, generalRuleCode + " name", cust,
                "tpl-" + generalRuleCode, interval, ago(48 * 3600), monitorType, monitorRange, followUpAction, trigger,
                "{\"perform\":\"http://127.0.0.1/notify/" + code + "\"}");
        return code;
    }

    private long ruleId(String code) {
        // Rule codes are unique within a run, so this finds one row. Usage rows reference the rule
        // by this id, not by its code.
        return jdbc.queryForObject("SELECT DEFINED_RULE_ID FROM RULE WHERE DEFINED_RULE_CODE = ?", Long.class, code);
    }

    /** A card of CUST: subsId RUN + ID (digits), msisdn 86 + RUN + ID; gives the msisdn. */
    private String card(String cust, String id, String status, String groupId) {
        // With id '11' the card gets subsId RUN + '11' and msisdn '86' + RUN + '11'. The other
        // helpers rebuild those same forms from the id.
        jdbc.update("INSERT INTO SUBS_INFO (CUST_ID, SUBS_ID, MSISDN, BE_ID, STATUS, GROUP_ID, GROUP_NAME) VALUES (?, ?, ?, '100', ?, ?, ?)",
                cust, RUN + id, "86" + RUN + id, status, groupId, groupId == null ? null : "group " + groupId);
        return "86" + RUN + id;
    }

    private void service(String cust, String id, String offeringId, String serviceType) {
        jdbc.update("INSERT INTO SUBS_SERVICE_INFO (BE_ID, MSISDN, SUBS_ID, CUST_ID, OFFERING_ID, SERVICE_TYPE, STATUS) "
                + "VALUES ('100', ?, ?, ?, ?, ?, '1')", "86" + RUN + id, RUN + id, cust, offeringId, serviceType);
    }

    private void statusChange(String cust, String id, int oldStatus, int status, Timestamp time) {
        jdbc.update("INSERT INTO SUBS_STATUS (SUBS_ID, MSISDN, CUST_ID, OLD_STATUS, STATUS, STATUS_CHG_TIME) VALUES (?, ?, ?, ?, ?, ?)",
                RUN + id, "86" + RUN + id, cust, oldStatus, status, time);
    }

    private void usage(String rule, String cust, String id, long value, String measureId, String dimension, Timestamp time) {
        jdbc.update("INSERT INTO USAGE_RULE_DATA (MONITOR_RULE_ID, USAGE_VALUE, OCCURRENCE_TIME, CREATE_TIME, MEASURE_ID, SUBS_ID, "
                + "CUST_ID, DIMENSIO_VALUE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", ruleId(rule), value, time, time, measureId, RUN + id, cust, dimension);
    }

    private void run(String collector) {
        // The assertions that follow each run() read its results at once, so they rely on the
        // collector having finished when the request returns.
        assertThat(rest.getForEntity("/autoruletest/" + collector, String.class).getStatusCodeValue()).isEqualTo(200);
    }

    /** The entities the trigger logs of rule CODE name. */
    private List<String> triggered(String code) {
        // Sorted by entity id, so containsExactly compares against msisdns in ascending order
        // whatever the insert order.
        return jdbc.queryForList("SELECT ENTITY_ID FROM RULE_TRIGGER_ENTITY_LOG WHERE DEFINED_RULE_CODE = ? ORDER BY ENTITY_ID", String.class, code);
    }

    /** The template params of the API notices for rule CODE that the platform stand-in received. */
    private List<JsonNode> notices(String code) throws Exception {
        List<JsonNode> notices = new ArrayList<>();
        for (JsonNode message : JSON.readTree(stubCall("MessagePlatformStub", "GET", "/received", null))) {
            JsonNode body = message.path("body");
            if (message.path("path").asText().equals("/apimsg/send") && body.path("sendTo").asText().equals("http://127.0.0.1/notify/" + code)) {
                assertThat(body.path("templateCodeOrContent").asText()).startsWith("tpl-");
                notices.add(body.path("templateParams"));
            }
        }
        return notices;
    }

    @Test
    void startRegistersTheCollectorJobsAndQuartzRunsThem() throws Exception {
        // Start-up registered these jobs with the bean and method names the proxy job calls. Each
        // of the five collectors has a job in group autoRuleData whose bean shares the job's name.
        JobDataMap all = scheduler.getJobDetail(JobKey.jobKey("collectDataJob", "autoRule")).getJobDataMap();
        assertThat(all.getString(Constants.JOB_CLASS_NAME) + "." + all.getString(Constants.JOB_METHOD_NAME))
                .isEqualTo("autoRuleCollectionJob.handleDataJob");
        for (String job : List.of("ruleHandleCardChangeDataJob", "ruleHandleMonitorRuleDataJob", "ruleHandleSmsErrorDataJob",
                "ruleDownTimeUserNumDataJob", "ruleHistoryUsageDataJob")) {
            JobDataMap data = scheduler.getJobDetail(JobKey.jobKey(job, "autoRuleData")).getJobDataMap();
            assertThat(data.getString(Constants.JOB_CLASS_NAME) + "." + data.getString(Constants.JOB_METHOD_NAME)).isEqualTo(job + ".handleDataJob");
        }
        String cust = RUN + "q";
        String rule = rule(cust, "cardstatuschange", "1", "0", 5, null, "{\"oldStatus\":\"0\",\"newStatus\":\"4\"}");
        statusChange(cust, "71", 2, 4, ago(0));
        // Fired by hand, so it runs on a Quartz thread. The loop polls up to 100 times 200 ms,
        // about 20 seconds, for the trigger log.
        scheduler.triggerJob(JobKey.jobKey("ruleHandleCardChangeDataJob", "autoRuleData"));
        for (int i = 0; i < 100 && triggered(rule).isEmpty(); i++) {
            Thread.sleep(200);
        }
        // Card 71 has no SUBS_INFO row, yet its status change alone is logged under its msisdn.
        assertThat(triggered(rule)).containsExactly("86" + RUN + "71");
    }

    @Test
    void cardStatusChangeMatchesTheGivenOldStatusOrAny() throws Exception {
        String cust = RUN + "c", other = RUN + "co";
        // a rule without a new status matches nothing, and the others still run
        String incomplete = rule(cust, "cardstatuschange", "0", "0", 0, null, "{\"oldStatus\":\"0\"}");
        String given = rule(cust, "cardstatuschange", "0", "0", 0, null, "{\"oldStatus\":\"2\",\"newStatus\":\"4\"}");
        // Old status '0' matches both c1 (from 2) and c2 (from 1). Interval 5 keeps this rule from
        // sending a notice now.
        String any = rule(cust, "cardstatuschange", "0", "0", 5, null, "{\"oldStatus\":\"0\",\"newStatus\":\"4\"}");
        String c1 = card(cust, "11", "4", null), c2 = card(cust, "12", "4", null);
        // Card 13 changed 13 hours ago and card 14 belongs to another customer. Neither is
        // expected in any of cust's trigger logs.
        card(cust, "13", "4", null);
        card(other, "14", "4", null);
        statusChange(cust, "11", 2, 4, ago(0));
        statusChange(cust, "12", 1, 4, ago(0));
        statusChange(cust, "13", 2, 4, ago(13 * 3600));
        statusChange(other, "14", 2, 4, ago(0));

        run("cardstatus");

        assertThat(triggered(incomplete)).isEmpty();
        assertThat(triggered(given)).containsExactly(c1);
        assertThat(triggered(any)).containsExactly(c1, c2);
        List<JsonNode> notices = notices(given);
        assertThat(notices).hasSize(1);
        assertThat(notices.get(0).path("msisdn").asText()).isEqualTo(c1);
        assertThat(notices.get(0).path("oldStatus").asText() + ">" + notices.get(0).path("newStatus").asText()).isEqualTo("已激活>已停机");
        assertThat(notices(any)).isEmpty();
        assertThat(jdbc.queryForList("SELECT ACTION_TYPE || STATUS FROM RULE_LOG WHERE DEFINED_RULE_CODE = ?", String.class, given))
                .containsExactly("30");
    }

    @Test
    void smsSendErrorKeepsTheCardsOfEachMonitorRange() throws Exception {
        String cust = RUN + "s";
        // s1: active, in group g, SMS service, uploaded for the file rule; s2: stopped, none of these
        String s1 = card(cust, "21", "2", RUN + "g"), s2 = card(cust, "22", "4", null);
        service(cust, "21", "o1", "2");
        // Places s1 under RUN + 'file', the code the monitor-type-7 rule below names as its range.
        jdbc.update("INSERT INTO CARD_UNDER_RULE (MSISDN, DEFINED_RULE_CODE, SUBS_ID) VALUES (?, ?, ?)", s1, RUN + "file", RUN + "21");
        String all = rule(cust, "compSmsSendError", "0", "0", 0, null, "{}");
        // Each monitor type is paired with a range value only s1 meets: status 2, s1's msisdn,
        // group g, service type 2, or the CARD_UNDER_RULE code. So every rule built from this map
        // must keep s1 alone.
        Map<String, String> ranges = Map.of("1", "2", "6", "86" + RUN + "21", "3", RUN + "g", "4", "2", "7", RUN + "file");
        Map<String, String> rules = ranges.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                e -> rule(cust, "compSmsSendError", e.getKey(), e.getValue(), 5, null, "{}")));
        // Monitor type 3 with range '0' is expected to keep both cards, s2 included, though it has
        // no group.
        String anyGroup = rule(cust, "compSmsSendError", "3", "0", 5, null, "{}");
        // The third fault is for a msisdn with no card row, and no rule's trigger log lists it.
        for (String term : List.of(s1, s2, "86" + RUN + "99")) {
            jdbc.update("INSERT INTO TM_FAULT_INFO (TERM_ID, ACCESS_NUM, FAULT_TIME) VALUES (?, '10086', ?)", term, ago(0));
        }

        run("carderror");

        assertThat(triggered(all)).containsExactly(s1, s2);
        assertThat(triggered(anyGroup)).containsExactly(s1, s2);
        rules.forEach((type, code) -> assertThat(triggered(code)).as("monitor type " + type).containsExactly(s1));
        // Only the interval-0 rule notices. Its two notices leave two RULE_LOG rows with status
        // '0'.
        assertThat(notices(all)).extracting(n -> n.path("msisdn").asText()).containsExactlyInAnyOrder(s1, s2);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM RULE_LOG WHERE DEFINED_RULE_CODE = ? AND STATUS = '0'", Long.class, all)).isEqualTo(2);
    }

    @Test
    void usageMonitorStopsTheCardOrTheServiceAtCtBoss() throws Exception {
        String cust = RUN + "u";
        String u1 = card(cust, "31", "2", null), u2 = card(cust, "32", "2", null);
        service(cust, "32", "o2", "2");
        // Seeds card 31 in state 2, so the stop can be seen turning it to 4.
        stubCall("CtBossStub", "POST", "/state", "{\"" + RUN + "31\":\"2\"}");
        String cardStop = rule(cust, "smsUsageInMonth", "0", "0", 0, 1, "{\"unit\":\"1101\"}");
        String serviceStop = rule(cust, "smsUsageInMonth", "0", "0", 5, 2, "{\"unit\":\"1101\"}");
        usage(cardStop, cust, "31", 120, "1101", null, ago(0));
        usage(serviceStop, cust, "32", 150, "1101", null, ago(0));
        // This 13-hour-old row for card 31 does not trigger serviceStop.
        usage(serviceStop, cust, "31", 150, "1101", null, ago(13 * 3600));

        run("usage");

        assertThat(triggered(cardStop)).containsExactly(u1);
        assertThat(triggered(serviceStop)).containsExactly(u2);
        List<JsonNode> notices = notices(cardStop);
        assertThat(notices).hasSize(1);
        assertThat(notices.get(0).path("msisdn").asText() + " " + notices.get(0).path("usage").asInt() + notices.get(0).path("unit").asText())
                .isEqualTo(u1 + " 120条");
        assertThat(stubCall("CtBossStub", "GET", "/state", null)).contains("\"" + RUN + "31\":\"4\"", "\"" + u2 + "/2/null\":\"stop\"");
        // The join on LOG_ID shows that each follow-up row points at a trigger log. Both rows
        // carry code 0.
        assertThat(jdbc.queryForList("SELECT a.MSISDN || ':' || a.FOLLOW_UP_ACTION_CODE FROM RULE_FOLLOW_UP_ACTION_LOG a "
                        + "JOIN RULE_TRIGGER_ENTITY_LOG t ON t.ID = a.LOG_ID WHERE a.DEFINED_RULE_CODE IN (?, ?) ORDER BY a.MSISDN",
                String.class, cardStop, serviceStop)).containsExactly(u1 + ":0", u2 + ":0");
    }

    @Test
    void usageMonitorKeepsTheRulesApnThenAGeneralApnInTheRulesUnit() throws Exception {
        String cust = RUN + "a";
        String a1 = card(cust, "41", "2", null), a2 = card(cust, "42", "2", null);
        card(cust, "43", "2", null);
        String rule = rule(cust, "flowUsageInMonth", "0", "0", 0, null, "{\"apnName\":\"MYAPN\",\"unit\":\"1108\"}");
        // 1048576 is 1024 × 1024, so each row reports as 1 in the rule's unit, shown as MB. The
        // rows on PRITANIA and MYAPN are kept and the one on OTHER is not.
        usage(rule, cust, "41", 1048576, "1106", "APNNAME:PRITANIA", ago(0));
        usage(rule, cust, "42", 1048576, "1106", "APNNAME:MYAPN", ago(0));
        usage(rule, cust, "43", 1048576, "1106", "APNNAME:OTHER", ago(0));

        run("usage");

        assertThat(triggered(rule)).containsExactly(a1, a2);
        assertThat(notices(rule)).extracting(n -> n.path("usage").asInt() + n.path("unit").asText() + " " + n.path("apnName").asText())
                .containsExactlyInAnyOrder("1MB PRITANIA", "1MB MYAPN");
    }

    @Test
    void downtimeUserNumMatchesTheReasonAndNoticesFromTheThreshold() throws Exception {
        String cust = RUN + "d";
        String d1 = card(cust, "51", "4", null), d2 = card(cust, "52", "4", null);
        String anyReason = rule(cust, "downtimeUserNum", "0", "0", 0, null, "{\"reason\":\"-1\",\"usage\":\"2\"}");
        String arrears = rule(cust, "downtimeUserNum", "0", "0", 0, null, "{\"reason\":\"0\",\"usage\":\"2\"}");
        // The post-increment gives card 51 STATUS_DETAIL 0 and card 52 STATUS_DETAIL 1.
        int detail = 0;
        for (String id : List.of("51", "52")) {
            jdbc.update("INSERT INTO CARD_DOWN_TIME (CUST_ID, MSISDN, SUBS_ID, STATUS, OLD_STATUS, STATUS_DETAIL, STATUS_TIME) "
                    + "VALUES (?, ?, ?, 4, 2, ?, ?)", cust, "86" + RUN + id, RUN + id, detail++, ago(0));
        }

        run("down");

        // anyReason (reason -1) takes both cards, and with two cards it reaches its usage 2 and
        // notices each. arrears (reason 0) takes only d1, whose detail is 0. One card stays below
        // 2, so arrears sends no notice.
        assertThat(triggered(anyReason)).containsExactly(d1, d2);
        assertThat(notices(anyReason)).extracting(n -> n.path("msisdn").asText() + " " + n.path("reason").asText())
                .containsExactlyInAnyOrder(d1 + " 欠费停机", d2 + " 强制停机");
        // Each trigger log keeps the card's STATUS_DETAIL in its TRIGGER_MAP JSON.
        assertThat(jdbc.queryForList("SELECT JSON_VALUE(TRIGGER_MAP, '$.statusDetail') FROM RULE_TRIGGER_ENTITY_LOG "
                + "WHERE DEFINED_RULE_CODE = ? ORDER BY ENTITY_ID", String.class, anyReason)).containsExactly("0", "1");
        assertThat(triggered(arrears)).containsExactly(d1);
        assertThat(notices(arrears)).isEmpty();
    }

    @Test
    void historyUsageReadsTheServiceHostOncePerCardAndDay() throws Exception {
        String cust = RUN + "h";
        String h1 = card(cust, "61", "2", null), h2 = card(cust, "62", "2", null);
        card(cust, "63", "2", null);
        StringBuilder rows = new StringBuilder();
        // h1 also used 20 MB on the general APN
        for (String[] row : new String[][]{{"61", "15,\"apn2Balance\":20971520"}, {"62", "12"}, {"63", "5"}}) {
            service(cust, row[0], "21000003", "2");
            // Builds [{"subsId":...,"smsBalance":15,"apn2Balance":20971520},...]. The first row
            // opens the array and later rows add a comma, and card 61's extra field follows its
            // balance.
            rows.append(rows.length() == 0 ? "[" : ",").append("{\"subsId\":\"").append(RUN).append(row[0]).append("\",\"smsBalance\":").append(row[1]).append("}");
        }
        stubCall("ServiceHostStub", "POST", "/usage", rows + "]");
        // Threshold 10: cards 61 (15) and 62 (12) pass, card 63 (5) does not.
        String rule = rule(cust, "smsUsageYesterday", "0", "0", 0, null, "{\"usage\":\"10\",\"unit\":\"1101\"}");
        // 20971520 is 20 × 1048576, reported as 20.0 MB, above the threshold of 10.
        String gprs = rule(cust, "gprsUsageYesterday", "0", "0", 0, null, "{\"usage\":\"10\",\"unit\":\"1108\",\"apnType\":\"1\"}");

        run("his");
        // The second run must add no trigger logs or notices, which the exact-match assertions
        // below require.
        run("his");

        assertThat(triggered(rule)).containsExactly(h1, h2);
        assertThat(notices(rule)).extracting(n -> n.path("msisdn").asText() + " " + n.path("usage").asText())
                .containsExactlyInAnyOrder(h1 + " 15", h2 + " 12");
        assertThat(notices(gprs)).extracting(n -> n.path("msisdn").asText() + " " + n.path("usage").asText() + n.path("unit").asText()
                + " " + n.path("apnType").asText()).containsExactly(h1 + " 20.0MB 通用APN");
        assertThat(stubCall("ServiceHostStub", "GET", "/received", null)).contains(RUN + "61");
    }

    @Test
    void historyRulesOverTwoPagesAreNoticedOnce() {
        String cust = RUN + "hp";
        card(cust, "81", "2", null);
        service(cust, "81", "21000003", "2");
        stubCall("ServiceHostStub", "POST", "/usage", "[{\"subsId\":\"" + RUN + "81\",\"smsBalance\":15}]");
        String trigger = "{\"usage\":\"10\",\"unit\":\"1101\"}";
        // on the first page of rules, then 1000 more that notice later
        String immediate = rule(cust, "smsUsageYesterday", "0", "0", 0, null, trigger);
        IntStream.range(0, 1000).forEach(i -> rule(cust, "smsUsageYesterday", "0", "0", 5, null, trigger));

        run("his");

        // The immediate rule is logged once, and each of the 1001 rules gets one trigger log for
        // card 81.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM RULE_LOG WHERE DEFINED_RULE_CODE = ?", Long.class, immediate)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM RULE_TRIGGER_ENTITY_LOG WHERE DEFINED_RULE_CODE IN"
                + " (SELECT DEFINED_RULE_CODE FROM RULE WHERE CUST_ID = ?)", Long.class, cust)).isEqualTo(1001);
    }

    @Test
    void aBatchOverTwoPagesIsAllCollected() {
        String cust = RUN + "p";
        String rule = rule(cust, "cardstatuschange", "1", "0", 5, null, "{\"oldStatus\":\"0\",\"newStatus\":\"4\"}");
        Timestamp now = ago(0);
        // 1001 changes, subsIds RUN + 10000 through RUN + 11000, go in one batch. As in the first
        // test, monitor type 1 needs no card rows.
        jdbc.batchUpdate("INSERT INTO SUBS_STATUS (SUBS_ID, MSISDN, CUST_ID, OLD_STATUS, STATUS, STATUS_CHG_TIME) VALUES (?, ?, ?, 2, 4, ?)",
                IntStream.range(0, 1001).mapToObj(i -> new Object[]{RUN + (10000 + i), "86" + RUN + (10000 + i), cust, now}).collect(Collectors.toList()));

        run("cardstatus");

        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM RULE_TRIGGER_ENTITY_LOG WHERE DEFINED_RULE_CODE = ?", Long.class, rule))
                .isEqualTo(1001);
    }
}
