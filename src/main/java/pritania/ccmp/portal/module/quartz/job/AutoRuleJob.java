/*
 * Sends one SMS or mail notice for a user-defined auto rule when trigger-log rows exist between
 * the rule's start time and now, then stores the attempt as a RuleActionLog. handleJob reads the
 * rule from string params and counts hits through RuleTriggerLogMapper. It then builds template
 * values from the trigger parameters: the group name for flow-pool rules, the hit count otherwise,
 * and readable card statuses. It posts a PltRequest through PlatformClient and inserts the log. A
 * blank rule code, missing start time, zero hits, unknown group or unsupported action type ends
 * the run with a log line and no request.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.common.client.pltform.PlatformClient;
import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;
import pritania.ccmp.portal.common.utils.JsonUtils;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleActionLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleTriggerLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.crm.RuleGroupMapper;
import pritania.ccmp.portal.module.autorule.model.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.model.dto.RuleActionLog;
import pritania.ccmp.portal.module.autorule.utils.HandleDataUtil;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * auto rule send message job
 */
public class AutoRuleJob {
    private static final Logger log = LoggerFactory.getLogger(AutoRuleJob.class);

    @Autowired
    private PlatformClient platformClient;

    @Autowired
    private RuleActionLogMapper ruleActionLogMapper;

    @Autowired
    private RuleGroupMapper groupMapper;

    @Autowired
    private RuleTriggerLogMapper ruleTriggerLogMapper;

    /**
     * Expects String values for every key except triggerRuleParam, which is a String-to-String
     * map. A missing or non-numeric retryTimes makes Integer.valueOf throw NumberFormatException
     * before any check runs.
     */
    public void handleJob(Map<String, Object> params) {
        Map<String, String> triggerLogParam = new HashMap<>();
        Map<String, Object> dbParams = new HashMap<>(4);
        // This one timestamp is the window end for the count, the formatted endTime, the ccmpSeq
        // time and the last Date in the log row, so all of them agree.
        Date date = new Date();
        // 重试次数
        Integer retryTimes = Integer.valueOf((String) params.get("retryTimes"));
        String definedRuleCode = (String) params.get("definedRuleCode");
        String generalRuleCode = (String) params.get("generalRuleCode");
        String definedRuleName = (String) params.get("definedRuleName");
        String actionType = (String) params.get("actionType");
        String sendTo = (String) params.get("sendTo");
        String subject = (String) params.get("subject");
        String templateCode = (String) params.get("templateCode");
        Map<String, String> triggerRuleParam = (Map<String, String>) params.get("triggerRuleParam");
        String groupId = (String) params.get("groupId");
        String groupName = null;
        if (StringUtils.isBlank(generalRuleCode)) {
            log.error("generalRuleCode is not allowed to be null");
            return;
        }
        // 根据规则code查询统计的开始时间
        Date startDate = ruleActionLogMapper.getStartTime(definedRuleCode);
        // Without a start time there is no window to count over, so nothing is sent or logged.
        if (startDate == null) {
            log.error("startDate is not allowed to be null");
            return;
        }
        // 解析时间
        String endTime = parseTime(date);
        String startTime = parseTime(startDate);

        // The count query gets the raw Date objects, while the startTime and endTime strings are
        // used only in the template.
        dbParams.put("definedRuleCode", definedRuleCode);
        dbParams.put("startTime", startDate);
        dbParams.put("endTime", date);
        // 查询符合记录数
        Long conformRuleNum = ruleTriggerLogMapper.countTriggerLogDetail(dbParams);
        // Zero rows ends the run at info level, with no message sent and no action log row
        // written.
        if (conformRuleNum == 0) {
            log.info("当前时间段规则触发为0条记录，不触发动作,触发的规则编码为{}", definedRuleCode);
            return;
        }
        log.info("当前时间段规则触发为{}条记录,触发的规则编码为{}", conformRuleNum, definedRuleCode);
        // Copied first so that the keys set below (groupName, compareSymbol, num) override any
        // trigger parameters with the same names.
        if (triggerRuleParam != null) {
            triggerLogParam.putAll(triggerRuleParam);
        }
        // Flow-pool rules need a known group and turn the symbol into words, "≤" to "低于" and "≥"
        // to "达到", leaving other symbols as they are. Every other rule gets the hit count instead,
        // so 3 rows gives num "3".
        if ("flowPoolUsageInMonth".equals(generalRuleCode)) {
            groupName = groupMapper.getGroupName(groupId);
            if (StringUtils.isBlank(groupName)) {
                log.error("groupName is not exists");
                return;
            }
            triggerLogParam.put("groupName", groupName);
            if ("≤".equals(triggerLogParam.get("compareSymbol"))) {
                triggerLogParam.put("compareSymbol", "低于");
            } else if ("≥".equals(triggerLogParam.get("compareSymbol"))) {
                triggerLogParam.put("compareSymbol", "达到");
            }
        } else {
            triggerLogParam.put("num", String.valueOf(conformRuleNum));
        }

        // 拼接模板的参数mapper
        Map<String, Object> actionParams = new HashMap<>();
        // actionParams is a separate map, so the card-status rewrites below change only template
        // values. triggerLogParam keeps the raw oldStatus code, which is read again after sending.
        actionParams.putAll(triggerLogParam);
        actionParams.put("startTime", startTime);
        actionParams.put("endTime", endTime);
        // Status codes become names through HandleDataUtil. An SMS rule whose oldStatus is the
        // all-cards range gets empty "from" and "oldStatus"; every other case gets the old status
        // name and "由".
        if ("cardStatusChange".equals(generalRuleCode)) {
            actionParams.put("newStatus", HandleDataUtil.getCardStatusName(((String) actionParams.get("newStatus"))));
            if ("1".equals(actionType)
                    && AutoRuleConstants.CardRange.CARD_RANGE_ALL.equals(actionParams.get("oldStatus"))) {
                actionParams.put("from", "");
                actionParams.put("oldStatus", "");
            } else {
                actionParams.put("oldStatus", HandleDataUtil.getCardStatusName((String) actionParams.get("oldStatus")));
                actionParams.put("from", "由");
            }
        }

        String messageUrl = null;
        // Type "1" posts to /sms/send, and type "2" posts to /mail/send with the rule name added.
        // For any other type the url stays null, but generateCcmpSeq then returns null and the run
        // stops before posting.
        if ("1".equals(actionType)) {
            messageUrl = "/sms/send";
        } else if ("2".equals(actionType)) {
            messageUrl = "/mail/send";
            actionParams.put("definedRuleName", definedRuleName);
        }
        String ccmpSeq = generateCcmpSeq(actionType, date);
        if (StringUtils.isBlank(ccmpSeq)) {
            log.error("ccmpSeq is not allowed to be null");
            return;
        }
        // 当前账期流量
        if ("1".equals(triggerLogParam.get("flowPoolType"))) {
            // flowPoolType "1" labels the amount 剩余量 and "2" labels it 使用量, both in GB; any other
            // value adds neither key.
            actionParams.put("amountName", "剩余量");
            actionParams.put("unit", AutoRuleConstants.Unit.GB_UNIT);
        }
        //历史账期流量
        else if ("2".equals(triggerLogParam.get("flowPoolType"))) {
            actionParams.put("amountName", "使用量");
            actionParams.put("unit", AutoRuleConstants.Unit.GB_UNIT);
        }
        PltRequest request = new PltRequest();
        request.setAccessSysCode("CCMP-SCHEDULER-RULE");
        request.setCcmpSeq(ccmpSeq);
        request.setSendTo(sendTo);
        request.setSubject(subject);
        request.setTemplateCodeOrContent(templateCode);
        request.setTemplateFlag(true);
        request.setTemplateParams(actionParams);
        log.info("发送消息通知的请求参数为{}", request.toString());
        // A respCode of "000000" records status "0" and any other code records "1". The action log
        // row is written in both cases.
        PltResponse response = platformClient.postJsonMethod(messageUrl, request);
        Date sendDate = new Date();
        String sendMessageStatus = "1";
        if ("000000".equals(response.getRespCode())) {
            sendMessageStatus = "0";
        }
        String requestOtherClientStr = null;
        String triggerLogStr = null;
        if ("cardStatusChange".equals(generalRuleCode)) {
            // Restores the old status name from the raw code in triggerLogParam, so the logged
            // params hold it even when the SMS branch blanked it.
            actionParams.put("oldStatus", HandleDataUtil.getCardStatusName(triggerLogParam.get("oldStatus")));
        }
        // Serialization runs after the send, so a failure here returns after the message has gone
        // out and leaves no action log row.
        try {
            requestOtherClientStr = JsonUtils.obj2json(request);
            triggerLogStr = JsonUtils.obj2json(actionParams);
        } catch (JsonProcessingException e) {
            log.error("rule param parsed to string is error");
            return;
        }
        RuleActionLog actionLog = new RuleActionLog(null, definedRuleCode, startDate, sendDate, requestOtherClientStr,
                null, triggerLogStr, sendMessageStatus, date, actionType, null);
        ruleActionLogMapper.insert(actionLog);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        log.info("成功,当前时间为{}", dateFormat.format(date));
    }

    /**
     * 生成触发动作的CcmpSeq
     *
     * @param actionType 触发动作类型
     * @param date       时间
     * @return ccmpSeq
     */
    private String generateCcmpSeq(String actionType, Date date) {
        // A blank action type or a null date gives null, which handleJob treats as a reason to
        // stop.
        if (StringUtils.isBlank(actionType)) {
            log.error("actionType is not allowed to be null");
            return null;
        }
        if (date == null) {
            log.error("date is not allowed to be null");
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        StringBuffer buffer = new StringBuffer();
        // Only types "1" and "2" have a prefix; any other type returns null.
        if ("1".equals(actionType)) {
            buffer.append("sendSms");
        } else if ("2".equals(actionType)) {
            buffer.append("sendMail");
        } else {
            return null;
        }
        // Appends the 14-digit time and a random six-digit number. (Math.random() * 9 + 1) *
        // 100000 lies in [100000, 1000000), so a random value of 0.5 gives 550000 and a result
        // like sendSms_<yyyyMMddHHmmss>550000.
        buffer.append("_").append(simpleDateFormat.format(date))
                .append((int) ((Math.random() * 9 + 1) * 100000));
        return buffer.toString();
    }

    /**
     * parse string
     *
     * @param date date
     * @return date string
     */
    private String parseTime(Date date) {
        // A new SimpleDateFormat is built on each call because its instances are not thread-safe
        // and must not be shared across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
