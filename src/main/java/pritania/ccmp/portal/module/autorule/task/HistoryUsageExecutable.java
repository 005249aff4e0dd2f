/*
 * Collects each subscriber's previous-day GPRS, SMS and voice usage for the yesterday-usage rules,
 * and records a trigger when that usage reaches a rule's threshold. doHandle sets a window of at
 * most 24 hours that ends at the job's fire time, and passes the window's start to splitHandle.
 * splitHandle pages through the matching rules, finds the cards each rule monitors, drops the
 * MSISDNs already collected for that rule, and queries the usage service in batches of subscriber
 * ids. Each returned usage row is matched to every rule that covers its subscriber and passed to
 * transformRuleLog, which converts units and keeps only usage at or above the threshold. Triggers
 * with zero interval time are sent at once through sendApi, and all triggers are buffered in
 * allLogs and written in batches.
 */
package pritania.ccmp.portal.module.autorule.task;

import pritania.ccmp.portal.common.client.service.ServiceHttpJsonClient;
import pritania.ccmp.portal.common.client.service.model.ServiceRequest;
import pritania.ccmp.portal.common.client.service.model.ServiceResponse;
import pritania.ccmp.portal.common.page.Page;
import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.common.utils.JsonUtils;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.enums.ApnType;
import pritania.ccmp.portal.module.autorule.model.HistoryUsage;
import pritania.ccmp.portal.module.autorule.model.MonitorRangeFilter;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;
import pritania.ccmp.portal.module.autorule.utils.DateUtil;
import pritania.ccmp.portal.module.autorule.utils.HandleDataUtil;
import pritania.ccmp.portal.module.autorule.utils.UnitUtil;
import pritania.ccmp.portal.module.quartz.model.Constants;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * The base class's type parameter is left raw, so ruleTriggerFilter and findData take raw lists.
 */
@Component
public class HistoryUsageExecutable extends RuleExecutable {
    private static final Logger log = LoggerFactory.getLogger(HistoryUsageExecutable.class);

    /**
     * Rule codes this job handles; getTaskName returns them, and they become generalRuleCodes in
     * the rule queries and the lookup key for the last collection time.
     */
    private static final List<String> DEFAULT_RULE_CODES = Arrays.asList(MonitorRuleFactory.GPRS_USAGE_YESTERDAY, MonitorRuleFactory.SMS_USAGE_YESTERDAY, MonitorRuleFactory.VOICE_USAGE_YESTERDAY);

    public static final String HIS_SMS_OFFERING_ID = "21000003"; // 历史短信/彩信

    public static final String HIS_VOICE_OFFERING_ID = "21000005"; // 历史语音

    @Resource(name = "serviceHttpJsonClient")
    private ServiceHttpJsonClient client;

    /**
     * Maps a general rule code to the sub-offering id used in the card filter: SMS and voice rules
     * get their history offering ids, and any other code, including the GPRS rule, gets null.
     */
    public static String getOfferingIdByRuleCode(String code) {
        if (MonitorRuleFactory.SMS_USAGE_YESTERDAY.equals(code)) {
            return HIS_SMS_OFFERING_ID;
        } else if (MonitorRuleFactory.VOICE_USAGE_YESTERDAY.equals(code)) {
            return HIS_VOICE_OFFERING_ID;
        }
        return null;
    }

    @Override
    public void doHandle(Map params) {
        long start = System.currentTimeMillis();
        // 1.任务触发时间，即本次需要查询的截止时间
        Date endTime = new Date();
        // When params is present it must hold a JobExecutionContext under JOB_CONTEXT, because its
        // fire time is read without a null check; with no params, the current time ends the
        // window.
        if (params != null) {
            JobExecutionContext context = (JobExecutionContext) params.get(Constants.JOB_CONTEXT);
            endTime = context.getFireTime();
        }
        // 2.最近任务执行时间，即本次需要查询的起始时间
        Date startTime = getLastedCollectTime();
        List<String> taskName = getTaskName();
        // 3.若上次执行时间为空或距上次执行时间大于24小时，则取endTime之前24小时数据
        Date dateByAdd = DateUtil.getDateByAdd(endTime, Calendar.HOUR_OF_DAY, -24);
        // Clamps the window to at most 24 hours: with a fire time of 10:00 and a last collection
        // two days earlier, the start becomes 10:00 the previous day, while a last collection at
        // 02:00 that same day is kept.
        if (startTime == null || DateUtil.compareDate(startTime, dateByAdd) < 0) {
            startTime = dateByAdd;
        }
        log.info("开始收集任务{},执行区间:{}~{}", taskName, DateFormatUtils.format(startTime, AutoRuleConstants.TIME_FORMAT), DateFormatUtils.format(endTime, AutoRuleConstants.TIME_FORMAT));
        splitHandle(startTime, endTime);
        log.info("{}任务收集执行完毕，共耗时：{}s", taskName, (System.currentTimeMillis() - start) / 1000);
    }

    @Override
    protected void splitHandle(Date startTime, Date endTime) {
        // Only startTime goes to the rule queries; endTime is used only in doHandle's log lines.
        Map<String, Object> param = new HashMap<>(2);
        param.put("startTime", startTime); // 不需要传endTime
        param.put("generalRuleCodes", getTaskName()); // gprsUsageYesterday、smsUsageYesterday、voiceUsageYesterday
        // 4. 查询待处理的规则总数
        Long count = ruleMapper.countOfRuleCodes(param);
        log.info("共{}条规则待处理", count);
        // Number of passes over the rules; each pass fetches one page of ONE_HANDLE_SIZE rules by
        // moving the index on the shared page inside searchBean.
        int cycleTimes = HandleDataUtil.getCycleTimes(count, AutoRuleConstants.ONE_HANDLE_SIZE);
        Page page = new Page();
        page.setSize(AutoRuleConstants.ONE_HANDLE_SIZE);
        page.setTotal(count);
        SearchBean searchBean = new SearchBean<>(page, param);
        List<RuleTriggerEntityVo> logs;
        List<RuleTriggerEntityVo> allLogs = new LinkedList<>();
        for (int i = 0; i < cycleTimes; i++) {
            page.setIndex(i + 1);
            // this page's records start here: earlier pages' records were already sent
            int pageStart = allLogs.size();
            // 5. 每次查1000条规则VO
            List<Rule> rules = ruleMapper.findPageRules(searchBean);
            // Subscriber ids of every rule on this page, gathered so that one batch of usage
            // requests serves several rules.
            List<String> subsIds = new LinkedList<>();
            for (Rule rule : rules) { // 遍历查询列表
                // 6.根据规则监控类型查询出对应卡的subsId列表
                MonitorRangeFilter filter = MonitorRangeFilter.builder().custId(rule.getCustId()).apnName((String) rule.getTriggerMap().get("apnName"))
                        .subOfferingId(getOfferingIdByRuleCode(rule.getGeneralRuleCode())).build();
                // Builds the card query from the monitor type: card and group rules add a status
                // or group id only when the range is not DEFAULT_ALL; segment, service and
                // file-upload rules pass the range as msisdn, service type or defined rule code;
                // other types query by customer, APN name and sub-offering alone.
                if (AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType()) && !AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
                    filter.setStatus(rule.getMonitorRange());
                } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(rule.getMonitorType())) {
                    filter.setMsisdn(rule.getMonitorRange());
                } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(rule.getMonitorType())) {
                    filter.setServiceType(rule.getMonitorRange());
                } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(rule.getMonitorType()) && !AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
                    if (!AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
                        filter.setGroupId(rule.getMonitorRange());
                    }
                } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(rule.getMonitorType())) {
                    filter.setDefinedRuleCode(rule.getMonitorRange());
                }
                // The rule keeps its card list, which is later used to match usage rows back to
                // this rule.
                rule.setCustInfoList(ruleFilterMapper.findByMonitorRange(filter));
                List<String> msisdns = rule.getCustInfoList().stream().map(SubsInfo::getMsisdn).distinct().collect(Collectors.toList());
                log.info("{}规则监控的MSISDN总计：{}", rule.getDefinedRuleCode(), msisdns.size());
                // A rule with no monitored cards adds no subscriber ids, but it stays in rules
                // with an empty card list and so matches no usage row.
                if (msisdns.isEmpty()) {
                    continue;
                }
                // 7.过滤掉该规则已统计过昨日用量的MSISDN
                List<String> msisdnList = ruleTriggerLogMapper.filterCollectedMsisdns(rule.getDefinedRuleCode(), msisdns);
                log.info("{}规则，剩余{}张卡昨日用量尚未统计", rule.getDefinedRuleCode(), msisdns.size() - msisdnList.size());
                rule.setCustInfoList(rule.getCustInfoList().stream().
                        filter(e -> !msisdnList.contains(e.getMsisdn())).collect(Collectors.toList()));
                subsIds.addAll(rule.getCustInfoList().stream().map(SubsInfo::getSubsId).collect(Collectors.toSet()));
                // Deduplicates across rules, so a card covered by two rules is queried only once.
                subsIds = subsIds.stream().distinct().collect(Collectors.toList());
            }
            if (!subsIds.isEmpty()) {
                int reqTimes = HandleDataUtil.getCycleTimes((long) subsIds.size(), AutoRuleConstants.ONE_HANDLE_SIZE);
                // 8.根据subsId列表循环调用历史用量
                for (int j = 0; j < reqTimes; j++) {
                    // 构建服务请求参数
                    ServiceRequest serviceRequest = new ServiceRequest();
                    Map<String, Object> params = new HashMap<>();
                    serviceRequest.setParams(params);
                    int start = j * AutoRuleConstants.ONE_HANDLE_SIZE;
                    // The last batch ends at the list size: with a batch size of 1000, 2500 ids
                    // and three passes, the requests cover [0,1000), [1000,2000) and [2000,2500).
                    int end = j == (reqTimes - 1) ? subsIds.size() : (j + 1) * AutoRuleConstants.ONE_HANDLE_SIZE;
                    List<String> splitSubsIds = subsIds.subList(start, end);
                    params.put("subsIds", splitSubsIds);
                    ServiceResponse serviceResponse = client.postMethod("stat/querySubsUsage", serviceRequest);
                    // Success means code "2001" with at least one row, where the first row holds
                    // the list of per-subscriber usage maps; any other answer is logged and that
                    // batch is skipped.
                    if (StringUtils.equals(serviceResponse.getCode(), "2001") && !serviceResponse.getRows().isEmpty()) {
                        List rows = (List) serviceResponse.getRows().get(0);
                        for (Object row : rows) {
                            HistoryUsage historyUsage = JsonUtils.map2pojo((Map)row, HistoryUsage.class);
                            // Each usage row yields one candidate per rule whose card list
                            // contains its subscriber; the matching card is attached to the row so
                            // transformRuleLog can read its MSISDN, and rules below threshold
                            // return null and are dropped.
                            logs = rules.stream().filter(e -> e.getCustInfoList().stream().anyMatch(it -> {
                                boolean equals = StringUtils.equals(it.getSubsId(), historyUsage.getSubsId());
                                if (equals) {
                                    historyUsage.setSubsInfo(it);
                                }
                                return equals;
                            })).map(e -> transformRuleLog(historyUsage, e)).filter(Objects::nonNull)
                                    .collect(Collectors.toList());
                            allLogs.addAll(logs);
                        }
                    } else {
                        log.error("request ccmp-service interface failed!");
                    }
                }
                List<RuleLog> actionLogs = new LinkedList<>();
                // 9.是否立即执行
                allLogs.subList(pageStart, allLogs.size()).stream().filter(e -> e.getIntervalTime() == 0).forEach(e -> actionLogs.add(sendApi(e)));
                if (!actionLogs.isEmpty()) {
                    // 10.写入规则执行日志
                    ruleLogMapper.batchInsertRuleLogs(actionLogs);
                }
                // Triggers stay buffered across pages and are flushed once more than 1000 have
                // built up; clearing the buffer makes the next page's pageStart 0.
                if (allLogs.size() > 1000) {
                    ruleTriggerLogMapper.batchInsert(allLogs);
                    allLogs.clear();
                }
            }
        }
        // Writes the triggers still buffered after the last page, that is, those that never passed
        // the flush limit.
        if (!allLogs.isEmpty()) {
            // 11.写入剩余的规则触发明细
            ruleTriggerLogMapper.batchInsert(allLogs);
        }
    }

    @Override
    protected RuleLog sendApi(RuleTriggerEntityVo vo) {
        // Adds the yesterday-usage template parameters, then lets the base class fill the common
        // ones and send; usage here is the measured value that transformRuleLog put in the trigger
        // map.
        Map<String, Object> reqParams = vo.getReqParams();
        reqParams.put("usage", vo.getTriggerMap().get("usage"));
        reqParams.put("unit", UnitUtil.UNIT_MAP.get(vo.getUnit()));
        // The date is the day before the send time, not the row's stat date.
        reqParams.put("date", DateFormatUtils.format(DateUtil.getDateByAdd(new Date(), Calendar.DATE, -1), AutoRuleConstants.DATE_FORMAT));
        if (MonitorRuleFactory.GPRS_USAGE_YESTERDAY.equals(vo.getGeneralRuleCode())) {
            // GPRS templates also get the APN name and type, with empty strings in place of absent
            // values.
            reqParams.put("apnName", vo.getTriggerMap().get("apnName") == null ? "" : vo.getTriggerMap().get("apnName"));
            // Converts the rule's apnType code to its display name; an unknown code becomes an
            // empty string.
            String apnType = ApnType.getNameByCode((String) vo.getTriggerMap().get("apnType"));
            reqParams.put("apnType", apnType == null ? "" : apnType);
        }
        return super.sendApi(vo);
    }

    /**
     * Builds a trigger from one usage row and one rule, and returns null unless usage reaches the
     * threshold; the threshold is the trigger map's usage value, in the rule's unit.
     */
    private RuleTriggerEntityVo transformRuleLog(HistoryUsage record, Rule rule) {
        Date date = new Date();
        RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
        BeanUtils.copyProperties(rule, entityVo);
        entityVo.setTriggerRuleTime(date);
        entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
        entityVo.setEntityId(record.getSubsInfo().getMsisdn());
        entityVo.setMsisdn(record.getSubsInfo().getMsisdn());
        entityVo.setSubsId(record.getSubsId());
        Map<String, Object> triggerMap = entityVo.getTriggerMap();
        triggerMap.put("date", record.getStatDate());
        entityVo.setPerform((String) rule.getActionMap().get("perform"));
        String unitCode = String.valueOf(triggerMap.get("unit"));
        entityVo.setUnit(unitCode);
        // A missing or non-numeric usage value makes String.valueOf give text that parseDouble
        // rejects with NumberFormatException.
        BigDecimal threshold = BigDecimal.valueOf(Double.parseDouble(String.valueOf(triggerMap.get("usage"))));
        BigDecimal usage = null;
        if (MonitorRuleFactory.GPRS_USAGE_YESTERDAY.equals(rule.getGeneralRuleCode())) {
            String apnType = (String) triggerMap.get("apnType");
            // apnType "0" compares total flow, the APN1 code reads the row's apn2 balance, and the
            // APN2 code reads the per-APN map, where apnName "0" sums every entry and any other
            // name selects one; a missing map or entry leaves usage null, so no trigger is made.
            if ("0".equals(apnType)) {
                usage = record.getFlowBalance();
            } else if (ApnType.APN1.getCode().equals(apnType)) {
                usage = record.getApn2Balance();
            } else if (ApnType.APN2.getCode().equals(apnType)) {
                String apnName = (String) triggerMap.get("apnName");
                if (record.getApns() != null) {
                    if ("0".equals(apnName)) {
                        usage = BigDecimal.valueOf(0);
                        for (Map.Entry<String, BigDecimal> entry : record.getApns().entrySet()) {
                            usage = usage.add(entry.getValue());
                        }
                    } else {
                        usage = record.getApns().get(apnName);
                    }
                }
            }
            if (usage != null) {
                // GPRS usage is compared in bytes: the threshold is converted from the rule's unit
                // to bytes, and the usage is converted back to the rule's unit for the message.
                threshold = UnitUtil.unitConvertByCode(unitCode, UnitUtil.BYTE, threshold);
                if (usage.compareTo(threshold) >= 0) {
                    double usageVal = UnitUtil.unitConvertByCode(UnitUtil.BYTE, unitCode, usage).doubleValue();
                    triggerMap.put("usage", usageVal);
                    return entityVo;
                }
            }
        } else if (MonitorRuleFactory.SMS_USAGE_YESTERDAY.equals(rule.getGeneralRuleCode())) {
            usage = record.getSmsBalance();
            // SMS usage is compared as a plain count with no unit conversion, and stored as a
            // long.
            if (usage != null && usage.compareTo(threshold) >= 0) {
                triggerMap.put("usage", usage.longValue());
                return entityVo;
            }
        } else if (MonitorRuleFactory.VOICE_USAGE_YESTERDAY.equals(rule.getGeneralRuleCode())) {
            usage = record.getVoiceBalance();
            if (usage != null) {
                // Voice usage is compared in seconds, with both conversions done as for GPRS
                // bytes.
                threshold = UnitUtil.unitConvertByCode(unitCode, UnitUtil.SECOND, threshold);
                if (usage.compareTo(threshold) >= 0) {
                    BigDecimal usageVal = UnitUtil.unitConvertByCode(UnitUtil.SECOND, unitCode, usage);
                    triggerMap.put("usage", usageVal.doubleValue());
                    return entityVo;
                }
            }
        }
        return null;
    }

    @Override
    protected List<String> getTaskName() {
        return DEFAULT_RULE_CODES;
    }

    /**
     * Returns null because the overridden splitHandle never calls ruleTriggerFilter or findData.
     */
    @Override
    protected List<RuleTriggerEntityVo> ruleTriggerFilter(List list, Rule rule) {
        return null;
    }

    @Override
    protected List findData(SearchBean param) {
        return null;
    }

    /**
     * Counts rules by the codes and start time in param, the same query that splitHandle here
     * issues directly.
     */
    @Override
    protected Long getCount(Map param) {
        return ruleMapper.countOfRuleCodes(param);
    }
}
