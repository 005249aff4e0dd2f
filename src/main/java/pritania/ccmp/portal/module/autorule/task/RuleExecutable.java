/*
 * A template for scheduled rule jobs: it collects records of type T over a time window, matches
 * them against rules, and sends notifications through the platform client. doHandle sets a window
 * of at most 12 hours ending at the job's fire time. splitHandle counts and pages the data through
 * the subclass's getCount and findData, and doWork checks each rule from findRule against each
 * page. For each rule, ruleTriggerFilter builds trigger records, filterByMonitorRange narrows them
 * to the subscribers the rule covers, rules with zero interval time are sent at once through
 * sendApi, and the remaining records are stored and passed to doFollowUpAction.
 */
package pritania.ccmp.portal.module.autorule.task;

import pritania.ccmp.portal.common.client.pltform.PlatformClient;
import pritania.ccmp.portal.common.client.pltform.PlatformConstants;
import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;
import pritania.ccmp.portal.common.page.Page;
import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleTriggerLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.crm.RuleFilterMapper;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;
import pritania.ccmp.portal.module.autorule.service.RuleService;
import pritania.ccmp.portal.module.autorule.utils.DateUtil;
import pritania.ccmp.portal.module.autorule.utils.HandleDataUtil;
import pritania.ccmp.portal.module.quartz.model.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * T is the type of the collected records that a subclass pages through and turns into triggers.
 */
public abstract class RuleExecutable<T> {
    private static final Logger log = LoggerFactory.getLogger("collectionDataJob");

    @Autowired
    protected RuleMapper ruleMapper;

    @Autowired
    protected RuleLogMapper ruleLogMapper;

    @Autowired
    protected RuleTriggerLogMapper ruleTriggerLogMapper;

    @Autowired
    protected RuleFilterMapper ruleFilterMapper;

    @Autowired
    private PlatformClient platformClient;

    @Autowired
    private RuleService ruleService;

    /**
     * 执行作业
     */
    public void doHandle(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        // 1.任务触发时间，即本次需要查询的截止时间
        Date endTime = new Date();
        // When params is present it must hold a JobExecutionContext under JOB_CONTEXT, because its
        // fire time is read without a null check.
        if(params != null) {
            JobExecutionContext context = (JobExecutionContext) params.get(Constants.JOB_CONTEXT);
            endTime = context.getFireTime();
        }
        // 2.最近任务执行时间，即本次需要查询的起始时间
        Date startTime = getLastedCollectTime();
        List<String> taskName = getTaskName();
        // 3.若上次执行时间为空或距上次执行时间大于12小时，则取endTime之前12小时数据
        Date dateByAdd = DateUtil.getDateByAdd(endTime, Calendar.HOUR_OF_DAY, -12);
        // Clamps the window to at most 12 hours: with a fire time of 12:00 and a last collection
        // at 20:00 the day before, the start becomes 00:00 that same day.
        if (startTime == null || DateUtil.compareDate(startTime, dateByAdd) < 0) {
            startTime = dateByAdd;
        }
        log.info("开始收集任务{},执行区间:{}~{}", taskName, DateFormatUtils.format(startTime, AutoRuleConstants.TIME_FORMAT), DateFormatUtils.format(endTime, AutoRuleConstants.TIME_FORMAT));
        splitHandle(startTime, endTime);
        log.info("{}任务收集执行完毕，共耗时：{}s", taskName, (System.currentTimeMillis() - start) / 1000);
    }

    /**
     * 根据数据条数拆分
     */
    protected void splitHandle(Date startTime, Date endTime) {
        // Both bounds and the rule codes reach getCount, findData and findRule through this one
        // map.
        Map<String, Object> param = new HashMap<>(2);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("generalRuleCodes", getTaskName());
        // 4. 查询待规则比对的数据
        Long count = getCount(param);
        log.info("共{}条数据待处理", count);
        int cycleTimes = HandleDataUtil.getCycleTimes(count, AutoRuleConstants.ONE_HANDLE_SIZE);
        Page page = new Page();
        page.setSize(AutoRuleConstants.ONE_HANDLE_SIZE);
        page.setTotal(count);
        SearchBean<Map<String, Object>> searchBean = new SearchBean<>(page, param);
        // Each pass moves the shared page index inside searchBean, so findData has to read its
        // page from there.
        for (int seq = 0; seq < cycleTimes; seq++) {
            log.info("第{}批次处理，每次处理{}条数据", seq + 1, AutoRuleConstants.ONE_HANDLE_SIZE);
            page.setIndex(seq + 1);
            // 5. 查询待处理的数据
            List<T> list = findData(searchBean);
            doWork(param, list);
        }
    }

    /**
     * 支持重写
     */
    protected void doWork(Map<String, Object> param, List<T> list) {
        // The base findRule ignores the page and queries rules by the window and codes in param;
        // overrides may narrow the rules by the page.
        List<Rule> ruleList = findRule(param, list);
        for (Rule rule : ruleList) {
            // perform comes from the rule's action map and is read later as the message target.
            rule.setPerform((String) rule.getActionMap().get("perform"));
            // 6.构建规则触发实体集合;筛选数据
            List<RuleTriggerEntityVo> filterAfterList = ruleTriggerFilter(list, rule);
            // 6.1 根据规则监控类型监控范围筛选数据
            filterAfterList = filterByMonitorRange(filterAfterList, rule);
            // 7.若需执行的规则触发明细列表大小大于0，则调用api接口
            if (rule.getIntervalTime() == 0 && !filterAfterList.isEmpty()) {
                sendApiMsg(rule, filterAfterList);
            }
            if (!filterAfterList.isEmpty()) {
                // 8.若需执行的规则触发明细列表大小大于0，则保存规则触发明细
                ruleService.batchInsertLogDetails(filterAfterList);
                doFollowUpAction(rule, filterAfterList);
            }
        }
    }

    /**
     * An empty hook that runs after a rule's trigger records are stored; subclasses override it to
     * act further.
     */
    protected void doFollowUpAction(Rule rule, List<RuleTriggerEntityVo> filterAfterList) {

    }

    /**
     * Sends one message per record and writes all the send logs in one batch; a failed send still
     * produces a log with the failure status.
     */
    protected void sendApiMsg(Rule rule, List<RuleTriggerEntityVo> filterAfterList) {
        List<RuleLog> actionLogs = new ArrayList<>();
        filterAfterList.forEach(vo -> actionLogs.add(sendApi(vo)));
        if (!actionLogs.isEmpty()) {
            // 7.3 将发送的日志数据批量写入
            ruleLogMapper.batchInsertRuleLogs(actionLogs);
        }
    }

    protected RuleLog sendApi(RuleTriggerEntityVo vo) {
        // 7.1 构建请求参数
        Map<String, Object> reqParams = vo.getReqParams();
        // The trigger time falls back to now when unset; subclasses put their own template keys
        // into reqParams before calling this.
        reqParams.put("triggerTime", DateFormatUtils.format(vo.getTriggerRuleTime() == null ? new Date() : vo.getTriggerRuleTime(), AutoRuleConstants.TIME_FORMAT));
        reqParams.put("reminderType", vo.getGeneralRuleName());
        reqParams.put("msisdn", vo.getMsisdn());
        // 7.2 构建发送就日志对象
        RuleLog actionLog = new RuleLog();
        actionLog.setDefinedRuleCode(vo.getDefinedRuleCode());
        actionLog.setActionType(AutoRuleConstants.ACTION_APIMSG); // api调用
        Date date = new Date();
        actionLog.setStartTime(vo.getTriggerRuleTime());
        actionLog.setSendTime(date);
        actionLog.setEndTime(date);
        // 7.3 发送API请求
        // 发送Api消息的通道
        PltRequest msgReq = new PltRequest();
        msgReq.setCcmpSeq(PlatformConstants.getCcmpseq("pltSendApiMsg"));
        msgReq.setAccessSysCode("CCMP_SERVICE");
        msgReq.setSendTo(vo.getPerform());
        msgReq.setTemplateFlag(true);
        msgReq.setPriority(1);
        msgReq.setTemplateCodeOrContent(vo.getActionCode());
        msgReq.setTemplateParams(reqParams);
        actionLog.setRequestParams(reqParams);
        log.info("发送API消息通知的模板请求参数为{}", msgReq.toString());
        // Only a non-null response with code "000000" counts as sent; a null response or any other
        // code marks the log as failed.
        PltResponse response = platformClient.postJsonMethod(AutoRuleConstants.API_URL, msgReq);
        if (response != null && "000000".equals(response.getRespCode())) {
            actionLog.setStatus(AutoRuleConstants.SEND_MESSAGE_SUCCESS);
        } else {
            actionLog.setStatus(AutoRuleConstants.SEND_MESSAGE_FAIL);
        }
        return actionLog;
    }

    protected abstract List<String> getTaskName();

    /**
     * 最后一次收集数据时间
     */
    protected Date getLastedCollectTime() {
        // Start of the next window: the latest collection time stored for these rule codes; null
        // makes doHandle use the full 12 hours.
        return ruleTriggerLogMapper.getLastedCollectTime(getTaskName());
    }

    protected abstract Long getCount(Map<String, Object> param);

    protected abstract List<T> findData(SearchBean<Map<String, Object>> searchBean);

    protected List<Rule> findRule(Map<String, Object> param, List<T> list) {
        // 6.查询规则列表
        return ruleMapper.findRule(param);
    }


    protected abstract List<RuleTriggerEntityVo> ruleTriggerFilter(List<T> list, Rule rule);

    /**
     * Narrows trigger records to the subscribers that the rule's monitor type and range cover;
     * records without a subsId are dropped, and if no ids remain an empty list is returned without
     * a query.
     */
    protected List<RuleTriggerEntityVo> filterByMonitorRange(List<RuleTriggerEntityVo> list, Rule rule) {
        List<String> subsIds = list.stream().map(RuleTriggerEntityVo::getSubsId).filter(Objects::nonNull).collect(Collectors.toList());
        if (subsIds.isEmpty()) {
            return new LinkedList<>();
        }
        List<SubsInfo> filterAfterSubsIds;
        if (AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType()) && !AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
            filterAfterSubsIds = ruleFilterMapper.findByCardStatus(rule.getCustId(), rule.getMonitorRange(), subsIds);
        } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(rule.getMonitorType())) {
            filterAfterSubsIds = ruleFilterMapper.findBySectionNumber(rule.getCustId(), rule.getMonitorRange(), subsIds);
        } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(rule.getMonitorType())) {
            filterAfterSubsIds = ruleFilterMapper.findByServiceType(rule.getCustId(), rule.getMonitorRange(), subsIds);
        } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(rule.getMonitorType())) {
            String monitorRange = rule.getMonitorRange();
            // Group rules with DEFAULT_ALL pass null as the group, so the lookup is by customer
            // only.
            if (AutoRuleConstants.DEFAULT_ALL.equals(monitorRange)) {
                monitorRange = null;
            }
            filterAfterSubsIds = ruleFilterMapper.findByGroup(rule.getCustId(), monitorRange, subsIds);
        } else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(rule.getMonitorType())) {
            filterAfterSubsIds = ruleFilterMapper.findByFileUpload(rule.getCustId(), rule.getMonitorRange(), subsIds);
        } else {
            // Unknown monitor types, and card rules with DEFAULT_ALL, fall back to the card-status
            // lookup with a null status.
            filterAfterSubsIds = ruleFilterMapper.findByCardStatus(rule.getCustId(), null, subsIds);
        }
        // Keeps only records whose subscriber the customer's filter returned, and sets each kept
        // record's entity id and msisdn to that card's MSISDN.
        return list.stream().filter(e -> filterAfterSubsIds.stream().anyMatch(sub -> {
            boolean equals = sub.getSubsId().equals(e.getSubsId());
            if (equals) {
                e.setEntityId(sub.getMsisdn());
                e.setMsisdn(sub.getMsisdn());
            }
            return equals;
        })).collect(Collectors.toList());
    }

}
