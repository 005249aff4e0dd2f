/*
 * Converts synced usage records into rule-trigger entities for SMS, voice, flow and flow-pool
 * usage rules and for cumulative GPRS and flow-pool rules. findRule narrows the rule query to the
 * monitor rule ids found in the page. ruleTriggerFilter matches records to a rule by rule id and
 * time, resolves the APN, converts usage into the rule's unit, and makes each entity either a
 * group or a subscriber. filterByMonitorRange limits flow-pool groups to the rule's customer and
 * range. sendApi reshapes the request parameters, and doFollowUpAction stops cards or services and
 * writes one action log for every triggered entity.
 */
package pritania.ccmp.portal.module.autorule.task;

import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusEnum;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.Reason;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.StopTypeEnum;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.OperType;
import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.enums.ApnType;
import pritania.ccmp.portal.module.autorule.enums.ServiceStatus;
import pritania.ccmp.portal.module.autorule.mapper.common.UsageRuleDataMapper;
import pritania.ccmp.portal.module.autorule.model.RuleFollowUpActionLog;
import pritania.ccmp.portal.module.autorule.model.SubsServiceCondition;
import pritania.ccmp.portal.module.autorule.model.SubsServiceInfo;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;
import pritania.ccmp.portal.module.autorule.model.dto.RuleTriggerEntityLog;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.model.dto.UsageRuleData;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;
import pritania.ccmp.portal.module.autorule.service.RuleService;
import pritania.ccmp.portal.module.autorule.service.SubsServiceStopOpenService;
import pritania.ccmp.portal.module.autorule.service.SubsStatusChangeService;
import pritania.ccmp.portal.module.autorule.utils.ApnUtil;
import pritania.ccmp.portal.module.autorule.utils.UnitUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UsageMonitorExecutable extends RuleExecutable<UsageRuleData> {

    private static final Logger log = LoggerFactory.getLogger(UsageMonitorExecutable.class);

    /**
     * A mutable list that holds all real-time codes followed by all cumulative codes. It is filled
     * by the static block and returned directly by getTaskName.
     */
    private static final List<String> DEFAULT_RULE_CODES = new LinkedList<>();

    private static final List<String> REAL_RULE_CODES = Arrays.asList(MonitorRuleFactory.SMS_USAGE,
            MonitorRuleFactory.VOICE_USAGE, MonitorRuleFactory.FLOW_USAGE, MonitorRuleFactory.FLOW_POOL_USAGE);

    /**
     * Cumulative rule codes. sendApi checks this list to decide whether the apnType parameter
     * needs translating.
     */
    private static final List<String> ACCM_RULE_CODES = Arrays.asList(MonitorRuleFactory.GPRS_CUMULANT,
            MonitorRuleFactory.INTEL_GPRS_CUMULANT, MonitorRuleFactory.FLOW_POOL_CUMULANT);

    static {
        DEFAULT_RULE_CODES.addAll(REAL_RULE_CODES);
        DEFAULT_RULE_CODES.addAll(ACCM_RULE_CODES);
    }

    @Autowired
    private SubsStatusChangeService subsStatusChangeService;

    @Autowired
    private SubsServiceStopOpenService subsServiceStopOpenService;

    @Autowired
    private RuleService ruleService;

    @Autowired
    private UsageRuleDataMapper usageRuleDataMapper;


    @Override
    protected List<String> getTaskName() {
        return DEFAULT_RULE_CODES;
    }

    @Override
    protected Long getCount(Map<String, Object> param) {
        return usageRuleDataMapper.countByCondition(param);
    }

    @Override
    protected List<UsageRuleData> findData(SearchBean param) {
        return usageRuleDataMapper.pageByCondition(param);
    }

    @Override
    protected List<Rule> findRule(Map<String, Object> param, List<UsageRuleData> list) {
        // The distinct monitor rule ids of the page go under "definedRuleIds" so the inherited
        // lookup is restricted to rules this data can trigger.
        List<Long> ruleIds = list.stream().map(UsageRuleData::getMonitorRuleId).distinct().collect(Collectors.toList());
        param.put("definedRuleIds", ruleIds);
        return super.findRule(param, list);
    }

    @Override
    protected List<RuleTriggerEntityVo> ruleTriggerFilter(List<UsageRuleData> list, Rule rule) {
        // The rule's defined id is turned into a Long with Long.valueOf so that equals compares it
        // with the record's Long monitor rule id. The time check mirrors the SMS executable: a
        // record is kept only if its occurrence time is not before the rule start.
        return list.stream()
                .filter(l -> Long.valueOf(rule.getDefinedRuleId()).equals(l.getMonitorRuleId())
                        && rule.getStartTime().getTime() <= l.getOccurrenceTime().getTime())
                .map(record -> {
                    RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
                    // Rule properties are copied first; the record fields set afterwards take
                    // precedence.
                    BeanUtils.copyProperties(rule, entityVo);
                    entityVo.setTriggerRuleTime(record.getOccurrenceTime());
                    entityVo.setSubsId(record.getSubsId());
                    entityVo.setUnit(record.getMeasureId());
                    entityVo.setGroupId(record.getGroupId());
                    Map<String, Object> triggerMap = entityVo.getTriggerMap();
                    // APN matching applies only to flow usage, flow-pool usage, GPRS cumulant and
                    // flow-pool cumulant rules. If the rule names a non-blank APN "abc", a record
                    // dimension of "APNNAME:abc" matches. Otherwise a non-blank dimension has its
                    // first 8 characters (the length of "APNNAME:") removed, so "APNNAME:xyz"
                    // gives "xyz", and the record is kept only if ApnUtil treats that as a general
                    // APN. In that case the APN is written into the trigger map. Any other record
                    // returns null and is filtered out.
                    if (isApnNameFilter(rule.getGeneralRuleCode())) {
                        String apnName = (String) triggerMap.get("apnName");
                        if (StringUtils.isNotBlank(apnName) && StringUtils.equals("APNNAME:" + apnName, record.getDimensioValue())) {
                            entityVo.setApnName(apnName);
                        } else if (StringUtils.isNotBlank(record.getDimensioValue())
                                && ApnUtil.isGeneralApn(apnName = record.getDimensioValue().substring(8, record.getDimensioValue().length()))) {
                            triggerMap.put("apnName", apnName);
                            entityVo.setApnName(apnName);
                        } else {
                            return null;
                        }
                    }
                    // 将同步数据的用量转换为规则配置的单位
                    String syncUnitCode = entityVo.getUnit();
                    String unitCode = (String) triggerMap.get("unit");
                    if (UnitUtil.PER_CENT_UNIT.equals(unitCode)) {
                        unitCode = UnitUtil.GB;
                    }
                    BigDecimal usage = record.getUsageValue();
                    // Converts from the record's measure unit, set as the entity unit above, into
                    // the rule's unit.
                    usage = UnitUtil.unitConvertByCode(syncUnitCode, unitCode, usage);

                    // Flow-pool usage is tracked per group. The group id serves as the entity id
                    // and is also exposed in the trigger map.
                    if (MonitorRuleFactory.FLOW_POOL_USAGE.equals(entityVo.getGeneralRuleCode())) {
                        entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_GROUP);
                        entityVo.setEntityId(entityVo.getGroupId());
                        triggerMap.put("groupId", entityVo.getGroupId());
                        String flowPoolType = (String) triggerMap.get("flowPoolType");
                        entityVo.setFlowPoolType(flowPoolType);
                        // For the pool type, the stored value is a fixed pool total converted from
                        // bytes into the rule unit, minus the converted usage. For example, if the
                        // total converts to 100 GB and the record holds 30 GB, the stored usage is
                        // 70. The shared type keeps the converted usage as it is. A pool type
                        // matching neither constant leaves amountName unset.
                        if (AutoRuleConstants.FLOW_POOL_TYPE.equals(flowPoolType)) {
                            BigDecimal maxValue = UnitUtil.unitConvertByCode(UnitUtil.BYTE, unitCode,
                                    BigDecimal.valueOf(AutoRuleConstants.PRITANIA_ALL_FLOW_POOL_USAGE_B));
                            usage = maxValue.subtract(usage);
                            triggerMap.put("amountName", AutoRuleConstants.USE_AMOUNT);
                        } else if (AutoRuleConstants.FLOW_POOL_SHARE_TYPE.equals(flowPoolType)) {
                            triggerMap.put("amountName", AutoRuleConstants.REMAIN_AMOUNT);
                        }
                        // Rewrites the comparison keyword as a display symbol. Only the LESS_THEN
                        // value becomes the less-than symbol; every other value, null included,
                        // becomes the more-than symbol.
                        if (AutoRuleConstants.LESS_THEN.equals(triggerMap.get("compareSymbol"))) {
                            triggerMap.put("compareSymbol", AutoRuleConstants.COMPARE_SYMBOL_LESS_THEN);
                        } else {
                            triggerMap.put("compareSymbol", AutoRuleConstants.COMPARE_SYMBOL_MORE_THEN);
                        }
                    } else {
                        // Every rule code except flow-pool usage is tracked per subscriber, with
                        // the entity's msisdn as its id.
                        entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
                        entityVo.setEntityId(entityVo.getMsisdn());
                    }
                    // The converted usage and its unit are stored in both the trigger map and the
                    // entity, so later steps can read either one.
                    triggerMap.put("usage", usage);
                    triggerMap.put("unit", unitCode);
                    entityVo.setUsage(usage);

                    return entityVo;
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * True only for the four flow-related codes whose records carry an APN dimension.
     */
    private boolean isApnNameFilter(String ruleCode) {
        return StringUtils.equalsAny(ruleCode, MonitorRuleFactory.FLOW_USAGE, MonitorRuleFactory.FLOW_POOL_USAGE,
                MonitorRuleFactory.GPRS_CUMULANT, MonitorRuleFactory.FLOW_POOL_CUMULANT);
    }

    @Override
    protected RuleLog sendApi(RuleTriggerEntityVo vo) {
        // All trigger-map entries are copied into the request parameters first, and the specific
        // keys below then overwrite those entries.
        Map<String, Object> reqParams = vo.getReqParams();
        reqParams.putAll(vo.getTriggerMap());
        // For flow-pool usage rules, the displayed rule name is set according to the pool type
        // before the request is sent. Any other pool type keeps the copied name.
        if (MonitorRuleFactory.FLOW_POOL_USAGE.equals(vo.getGeneralRuleCode())) {
            if (AutoRuleConstants.FLOW_POOL_TYPE.equals(vo.getFlowPoolType())) {
                vo.setGeneralRuleName("流量池用量（流量池）");
            } else if (AutoRuleConstants.FLOW_POOL_SHARE_TYPE.equals(vo.getFlowPoolType())) {
                vo.setGeneralRuleName("流量池用量（共享流量池）");
            }
        }
        // The unit code is replaced with its mapped display value, and the result is null when the
        // code has no entry in UNIT_MAP.
        reqParams.put("unit", UnitUtil.UNIT_MAP.get(vo.getTriggerMap().get("unit")));
        reqParams.put("apnName", vo.getApnName() == null ? "" : vo.getApnName());
        // Only cumulative rules translate the apnType code to a name. An unknown code becomes an
        // empty string.
        if (ACCM_RULE_CODES.contains(vo.getGeneralRuleCode())) {
            String apnType = ApnType.getNameByCode((String) reqParams.get("apnType"));
            reqParams.put("apnType", apnType == null ? "" : apnType);
        }

        return super.sendApi(vo);
    }


    /**
     * 按监控范围过滤流量池群组，其他规则沿用父类过滤
     *
     * @param list
     * @param rule
     * @return
     */
    @Override
    protected List<RuleTriggerEntityVo> filterByMonitorRange(List<RuleTriggerEntityVo> list, Rule rule) {
        // For flow-pool usage rules, a range of DEFAULT_ALL is passed as null to the group lookup,
        // which is scoped to the rule's customer. An entity survives only if its group id matches
        // a returned group, and the matching group's name is copied into its trigger map. All
        // other rule codes use the inherited range filter.
        if (MonitorRuleFactory.FLOW_POOL_USAGE.equals(rule.getGeneralRuleCode())) {
            String monitorRange = rule.getMonitorRange();
            if (AutoRuleConstants.DEFAULT_ALL.equals(monitorRange)) {
                monitorRange = null;
            }
            List<SubsInfo> filterAfterSubsIds = ruleFilterMapper.getGroup(
                    rule.getCustId(),
                    monitorRange
            );
            return list.stream().filter(e -> {
                        Optional<SubsInfo> optional = filterAfterSubsIds.stream()
                                .filter(g -> g.getGroupId().equals(e.getGroupId()))
                                .findFirst();
                        if (optional.isPresent()) {
                            e.getTriggerMap().put("groupName", optional.get().getGroupName());
                            return true;
                        } else {
                            return false;
                        }
                    }
            ).collect(Collectors.toList());
        }
        return super.filterByMonitorRange(list, rule);
    }


    @Override
    protected void doFollowUpAction(Rule rule, List<RuleTriggerEntityVo> filterAfterList) {
        // Logs are gathered across all entities and inserted in one batch, and only when at least
        // one was produced. Follow-up action values other than card-down and service-down do
        // nothing.
        List<RuleFollowUpActionLog> actionLogs = new LinkedList<>();
        // 执行后续动作操作
        Integer followUpAction = rule.getFollowUpAction();
        if (AutoRuleConstants.CARD_DOWN_ACTION.equals(followUpAction)) {
            cardStatusChange(filterAfterList, actionLogs);
        } else if (AutoRuleConstants.SERVICE_DOWN_ACTION.equals(followUpAction)) {
            serviceDown(rule, filterAfterList, actionLogs);
        }
        if (!actionLogs.isEmpty()) {
            ruleService.batchInsertActionLogs(actionLogs);
        }
    }




    /**
     * 单卡状态变更
     *
     * @param ruleTriggerLogs
     * @param actionLogs
     */
    private void cardStatusChange(List<RuleTriggerEntityVo> ruleTriggerLogs, List<RuleFollowUpActionLog> actionLogs) {
        // Returns early when there is nothing to look up; otherwise the subscribers are fetched
        // once for all entity ids.
        Set<String> msisdns = ruleTriggerLogs.stream().map(RuleTriggerEntityLog::getEntityId).collect(Collectors.toSet());
        if (msisdns.isEmpty()) {
            return;
        }
        // 根据msisdns获取用户信息
        Set<SubsInfo> activeCards = subsStatusChangeService.findSubs(msisdns);

        for (RuleTriggerEntityLog triggerEntityLog : ruleTriggerLogs) {
            Optional<SubsInfo> first = activeCards.stream()
                    .filter(card -> card.getMsisdn().equals(triggerEntityLog.getEntityId()))
                    .findFirst();

            RuleFollowUpActionLog actionLog = new RuleFollowUpActionLog();
            // The log is added to the list before its fields are filled. Every trigger entity
            // therefore gets a log, including those skipped with code "-1".
            actionLogs.add(actionLog);
            actionLog.setDefinedRuleCode(triggerEntityLog.getDefinedRuleCode());
            actionLog.setMsisdn(triggerEntityLog.getEntityId());
            actionLog.setLogId(triggerEntityLog.getId());
            actionLog.setFollowUpActionTime(new Date());

            // A "-1" code is recorded without calling the stop service in two cases: the msisdn
            // has no matching subscriber, or the card is already stopped.
            if (!first.isPresent()) {
                actionLog.setFollowUpActionCode("-1");
                actionLog.setFollowUpActionDesc("当前卡不存在");
                continue;
            }
            SubsInfo subsInfo = first.get();
            if (subsInfo.getStatus() == CardStatusEnum.STOP) {
                actionLog.setFollowUpActionCode("-1");
                actionLog.setFollowUpActionDesc("当前卡状态已为已停机");
                continue;
            }
            // The stop type and reason are set on the looked-up subscriber object itself before
            // the status-change request. The response code and description are then stored in the
            // log.
            subsInfo.setOperType(StopTypeEnum.StopType9);
            subsInfo.setReason(Reason.REASON01);
            CTBossResponse ctBossResponse = subsStatusChangeService.cardStatusChange(subsInfo);
            actionLog.setFollowUpActionCode(ctBossResponse.getRespCode());
            actionLog.setFollowUpActionDesc(ctBossResponse.getRespDesc());
        }
    }

    /**
     * 关闭通信服务
     *
     * @param rule
     * @param ruleTriggerLogs
     * @param actionLogs
     */
    private void serviceDown(Rule rule, List<RuleTriggerEntityVo> ruleTriggerLogs, List<RuleFollowUpActionLog> actionLogs) {
        // Unlike cardStatusChange, there is no early return on an empty set; the service query
        // runs regardless.
        Set<String> msisdns = ruleTriggerLogs.stream().map(RuleTriggerEntityLog::getEntityId).collect(Collectors.toSet());

        SubsServiceCondition serviceCondition = new SubsServiceCondition();
        serviceCondition.setCustId(rule.getCustId());
        serviceCondition.setMsisdns(msisdns);
        // The APN filter comes from the rule's own trigger map, not from the APN resolved on each
        // entity. The service type is derived from the rule code.
        serviceCondition.setApnId((String) rule.getTriggerMap().get("apnName"));
        serviceCondition.setOfferingId(rule.getOfferingId());
        serviceCondition.setServiceType(MonitorRuleFactory.getServiceType(rule.getGeneralRuleCode()));
        // 查询通信服务信息
        List<SubsServiceInfo> serviceInfoList = subsServiceStopOpenService.list(serviceCondition);

        for (RuleTriggerEntityLog triggerEntityLog : ruleTriggerLogs) {
            Optional<SubsServiceInfo> first = serviceInfoList.stream()
                    .filter(serviceInfo -> serviceInfo.getMsisdn().equals(triggerEntityLog.getEntityId()))
                    .findFirst();

            RuleFollowUpActionLog actionLog = new RuleFollowUpActionLog();
            actionLogs.add(actionLog);
            actionLog.setDefinedRuleCode(triggerEntityLog.getDefinedRuleCode());
            actionLog.setMsisdn(triggerEntityLog.getEntityId());
            actionLog.setLogId(triggerEntityLog.getId());
            actionLog.setFollowUpActionTime(new Date());

            // A "-1" code is recorded without a call in two cases: no service was found for the
            // msisdn, or the service is already stopped. Every other service gets a stop request,
            // and its response is logged.
            if (!first.isPresent()) {
                actionLog.setFollowUpActionCode("-1");
                actionLog.setFollowUpActionDesc("当前通信服务未订购");
                continue;
            }
            SubsServiceInfo subsServiceInfo = first.get();
            if (subsServiceInfo.getStatus() == ServiceStatus.STOP) {
                actionLog.setFollowUpActionCode("-1");
                actionLog.setFollowUpActionDesc("当前通信服务状态已关闭");
                continue;
            }
            subsServiceInfo.setOperType(OperType.STOP);
            CTBossResponse ctBossResponse = subsServiceStopOpenService.subsServiceStopOpen(subsServiceInfo);
            actionLog.setFollowUpActionCode(ctBossResponse.getRespCode());
            actionLog.setFollowUpActionDesc(ctBossResponse.getRespDesc());

        }
    }



}
