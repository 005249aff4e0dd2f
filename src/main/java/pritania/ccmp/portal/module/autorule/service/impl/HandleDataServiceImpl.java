/*
 * Checks three kinds of source records (card status changes, usage monitor records and SMS send
 * faults) against the auto rules set up for each customer, and turns matches into trigger-log
 * rows. Each public handler takes an end time and reads the start of its window from the
 * trigger-log mapper for its general rule codes. It counts the records in between and walks them
 * page by page. For each page it loads the matching rules, builds one RuleTriggerEntityVo per
 * matching record and rule, and sorts these into buckets by monitor type; the subscriber mapper
 * then confirms which ones fall inside each rule's monitor range, while flow pool usage candidates
 * skip that check. Kept candidates whose rule has a zero interval are sent to the messaging
 * platform by triggerTaskImmediately first, then every kept candidate is batch-inserted as a
 * trigger log; the injected mappers and client are the only state shared between calls.
 */
package pritania.ccmp.portal.module.autorule.service.impl;

import pritania.ccmp.portal.common.client.pltform.PlatformClient;
import pritania.ccmp.portal.common.client.pltform.PlatformConstants;
import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;
import pritania.ccmp.portal.common.page.Page;
import pritania.ccmp.portal.common.page.PageOrder;
import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.common.utils.JsonUtils;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleActionLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleTriggerLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.TmFaultInfoMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.UsageRuleMapper;
import pritania.ccmp.portal.module.autorule.mapper.crm.CmSubsStatusReqMapper;
import pritania.ccmp.portal.module.autorule.mapper.crm.RuleFilterMapper;
import pritania.ccmp.portal.module.autorule.model.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.model.dto.CardUnderRuleDTO;
import pritania.ccmp.portal.module.autorule.model.dto.CmSubsStatusReq;
import pritania.ccmp.portal.module.autorule.model.dto.CustInfoDTO;
import pritania.ccmp.portal.module.autorule.model.dto.RuleActionLog;
import pritania.ccmp.portal.module.autorule.model.dto.RuleAndMonitorDTO;
import pritania.ccmp.portal.module.autorule.model.dto.TmFaultInfo;
import pritania.ccmp.portal.module.autorule.model.dto.UsageRule;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;
import pritania.ccmp.portal.module.autorule.model.vo.TmFaultInfoVo;
import pritania.ccmp.portal.module.autorule.service.HandleDataService;
import pritania.ccmp.portal.module.autorule.utils.HandleDataUtil;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring-managed singleton with no per-call fields: every working list is created inside a handler
 * call and dropped at the end of its page.
 */
@Service
public class HandleDataServiceImpl implements HandleDataService {

	private static final Logger log = LoggerFactory.getLogger(HandleDataServiceImpl.class);

	/**
	 * Source of the card status change records that handleCardStatus counts and pages.
	 */
	@Autowired
	private CmSubsStatusReqMapper subsStatusReqMapper;

	/**
	 * Trigger-log mapper: getMaxTime gives each handler the start of its window, and batchInsert
	 * stores the kept candidates at the end of each page.
	 */
	@Autowired
	private RuleTriggerLogMapper entityLogMapper;

	/**
	 * Loads rules joined with their monitor settings, filtered either by customer ids plus a
	 * general rule code or by defined rule ids.
	 */
	@Autowired
	private RuleMapper ruleMapper;

	/**
	 * Runs the range queries that confirm a candidate's subscriber lies in the rule's monitor
	 * range, and the msisdn-to-customer lookup used for SMS faults.
	 */
	@Autowired
	private RuleFilterMapper subscriberMapper;

	/**
	 * Source of usage monitor records; each one carries the id of the rule that produced it.
	 */
	@Autowired
	private UsageRuleMapper usageRuleMapper;

	/**
	 * Posts template messages for candidates whose rule fires immediately.
	 */
	@Autowired
	private PlatformClient platformClient;

	/**
	 * Stores one action log per message attempted by triggerTaskImmediately, whether the send
	 * succeeded or failed.
	 */
	@Autowired
	private RuleActionLogMapper ruleActionLogMapper;

	/**
	 * Source of the message fault records read by handleSendSmsErrData.
	 */
	@Autowired
	private TmFaultInfoMapper tmFaultInfoMapper;

	/**
	 * Matches card status changes from the window start up to endTime against each customer's
	 * cardStatusChange rules. A rule's trigger JSON gives an old and a new status. A change fires
	 * when it belongs to the rule's customer, reaches the new status and happened at or after the
	 * rule's start time; unless the old status is 0, it must also come from that old status.
	 * Card-type rules further require the previous status to equal the monitor range.
	 */
	@Override
	public void handleCardStatus(Date endTime) {
		Map<String, Object> searchMaxTime = new HashMap<>(4);
		// Passed as a list because getMaxTime accepts several general rule codes; this handler
		// tracks only card status changes.
		searchMaxTime.put("generalRuleCodes", Arrays.asList("cardStatusChange"));
		// The window start is read from the same trigger-log mapper that batchInsert writes to at
		// the end of each page, so what is written here feeds later runs.
		Date startTime = entityLogMapper.getMaxTime(searchMaxTime);

		Map<String, Object> dbCardChangeParam = new HashMap<>();
		dbCardChangeParam.put("startTime", startTime);
		dbCardChangeParam.put("endTime", endTime);
		//共有几条卡记录待处理
		Long countCard = subsStatusReqMapper.countByCondition(dbCardChangeParam);
		log.info("共有{}卡待处理", countCard);
		// With no change in the window, no rules are loaded and nothing is written.
		if (countCard == 0) {
			return;
		}
		int cycleTimes = HandleDataUtil.getCycleTimes(countCard, AutoRuleConstants.ONE_HANDLE_SIZE);
		// getCycleTimes turns the total and ONE_HANDLE_SIZE into the number of pages to read; a
		// result of zero ends the call the same way an empty count does.
		if (cycleTimes == 0) {
			return;
		}
		for (int seq = 0; seq < cycleTimes; seq++) {
			//分页查询数据，并进行处理
			Page page = new Page();
			page.setOrder(PageOrder.ASC);
			page.setSort(AutoRuleConstants.SORT_CARD_STATUS_DATA);
			// Pages are numbered from 1, so seq 0 reads index 1; with cycleTimes 3 the loop reads
			// indexes 1, 2 and 3 of the same filter map. The fixed ascending sort keeps successive
			// page queries in one row order.
			page.setIndex(seq + 1);
			page.setSize(AutoRuleConstants.ONE_HANDLE_SIZE);
			page.setTotal(countCard);
			SearchBean<Map<String, Object>> searchBean = new SearchBean<>(page, dbCardChangeParam);
			List<CmSubsStatusReq> cardLogs = subsStatusReqMapper.pageByCondition(searchBean);

			//获取所有的custId,用来查询在ccmp里面配置的规则
			Set<String> custIds = cardLogs.stream().map(c -> c.getCustId()).collect(Collectors.toSet());

			// Candidates are bucketed by monitor type because each bucket is confirmed by its own
			// subscriber query further down.
			List<RuleTriggerEntityVo> subsEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> groupEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> serviceEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> fileEntityVos = new ArrayList<>();

			Map<String, Object> ruleDbParam = new HashMap<>();
			ruleDbParam.put("endTime", endTime);
			ruleDbParam.put("generalRuleCode", "cardStatusChange");
			// Only rules of customers present on this page are fetched, so the rule list stays
			// tied to the page's records.
			ruleDbParam.put("custIds", custIds);

			List<RuleAndMonitorDTO> rules = ruleMapper.queryRuleAndMonitor(ruleDbParam);

			//过滤出来在规则配置的条目里，再次过滤
			List<RuleTriggerEntityVo> afterFilterRecords = new ArrayList<>();
			// A page whose customers have no rule writes no trigger or action logs.
			if (rules == null || rules.size() == 0) {
				continue;
			}
			//每条规则，再去过滤产生的卡记录
			for (RuleAndMonitorDTO rule : rules) {
				//触发规则参数
				if (StringUtils.isBlank(rule.getTriggerParam())) {
					log.error("rule's triggerParam is not exists,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}
				// A rule with unreadable trigger or action JSON is logged and skipped; the other
				// rules on the page still run.
				Map<String, Object> triggerParam = null;
				try {
					triggerParam = JsonUtils.json2map(rule.getTriggerParam());
				} catch (IOException e) {
					log.error("rule's triggerParam is error,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}
				if (StringUtils.isBlank(rule.getTriggerParam())) {
					log.error("rule's triggerParam is not exists,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}
				Map<String, Object> actionParam = null;
				try {
					actionParam = JsonUtils.json2map(rule.getActionParam());
				} catch (IOException e) {
					log.error("rule's actionParam is error,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}
				// Replaces the rule's action JSON with its perform value. The copy helpers read
				// actionParam after this point and triggerTaskImmediately uses it as the send-to
				// value, so this must run before any candidate is built from the rule.
				rule.setActionParam((String) actionParam.get("perform"));

				// Both statuses are stored as strings inside triggerParam and are parsed to
				// integers so they compare with the card log's Integer statuses; a missing one
				// stays null.
				Integer oldStatus = triggerParam.get("oldStatus") == null ? null : Integer.valueOf((String) triggerParam.get("oldStatus"));
				Integer newStatus = triggerParam.get("newStatus") == null ? null : Integer.valueOf((String) triggerParam.get("newStatus"));
				// Both statuses are required; a rule missing either one is logged and skipped.
				if (oldStatus == null || newStatus == null) {
					log.error("rule's triggerParam is not exists,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}

				// Exactly one of the four branches below runs, chosen by whether oldStatus is 0
				// and whether the rule monitors by card. An oldStatus of 0 drops the
				// previous-status match, and only card rules compare the monitor range in memory.
				List<RuleTriggerEntityVo> dataUnderRules = null;
				//按照规则的要求去过滤：0.上期卡状态 1.入库时间 2.本期卡状态 3.对象(监控类型 + 监控范围)
				if (oldStatus == 0 && AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())) {
					// Card rule with any previous status: with newStatus 2 and monitor range "1",
					// a log of the rule's customer that moved from 1 to 2 at or after the rule's
					// start time is kept. A log that moved from 3 to 2 is dropped because its old
					// status is not 1.
					dataUnderRules = cardLogs.stream()
													 .filter(c -> rule.getCustId().equals(c.getCustId()) &&
															 c.getStatus().equals(newStatus) &&
															 (rule.getStartTime().before(c.getStatusChgTime()) ||
																	 rule.getStartTime().equals(c.getStatusChgTime())) &&
															 Integer.valueOf(rule.getMonitorRange()).equals(c.getOldStatus()))
													 .map(l -> copyPropertiesFromCardStatus(l, rule)).filter(r -> r != null)
													 .collect(Collectors.toList());
				} else if (oldStatus == 0 && !AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())) {
					// Non-card rule with any previous status: only customer, new status and start
					// time are checked here, and the monitor range is left to the subscriber
					// queries below.
					dataUnderRules = cardLogs.stream()
													 .filter(c -> rule.getCustId().equals(c.getCustId()) &&
															 c.getStatus().equals(newStatus) &&
															 (rule.getStartTime().before(c.getStatusChgTime()) ||
																	 rule.getStartTime().equals(c.getStatusChgTime())))
													 .map(l -> copyPropertiesFromCardStatus(l, rule)).filter(r -> r != null)
													 .collect(Collectors.toList());
				} else if (oldStatus != 0 && AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())) {
					// Card rule with a fixed previous status: the log's old status must equal both
					// the trigger's oldStatus and the monitor range, so with oldStatus 1 and range
					// "3" no log can match.
					dataUnderRules = cardLogs.stream()
													 .filter(c -> rule.getCustId().equals(c.getCustId()) &&
															 c.getOldStatus().equals(oldStatus) &&
															 c.getStatus().equals(newStatus) &&
															 (rule.getStartTime().before(c.getStatusChgTime()) ||
																	 rule.getStartTime().equals(c.getStatusChgTime())) &&
															 Integer.valueOf(rule.getMonitorRange()).equals(c.getOldStatus()))
													 .map(l -> copyPropertiesFromCardStatus(l, rule)).filter(r -> r != null)
													 .collect(Collectors.toList());
				} else if (oldStatus != 0 && !AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())) {
					// Non-card rule with a fixed previous status: the log must move from oldStatus
					// to newStatus for the rule's customer; the range is checked later by the
					// bucket query.
					dataUnderRules = cardLogs.stream()
													 .filter(c -> rule.getCustId().equals(c.getCustId()) &&
															 c.getOldStatus().equals(oldStatus) &&
															 c.getStatus().equals(newStatus) &&
															 (rule.getStartTime().before(c.getStatusChgTime()) ||
																	 rule.getStartTime().equals(c.getStatusChgTime())))
													 .map(l -> copyPropertiesFromCardStatus(l, rule)).filter(r -> r != null)
													 .collect(Collectors.toList());
				}
				//触发规则判断规则行时处理区间
				if (dataUnderRules == null || dataUnderRules.size() == 0) {
					// A rule with no matching change adds nothing to any bucket.
					continue;
				}
				// All, card and msisdn-segment rules share the subscriber bucket; a rule whose
				// monitor type is none of the five named here is dropped at this point.
				if (AutoRuleConstants.MonitorType.MONITOR_TYPE_ALL.equals(rule.getMonitorType()) || AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())
						|| AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(rule.getMonitorType())) {
					subsEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(rule.getMonitorType())) {
					serviceEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(rule.getMonitorType())) {
					groupEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(rule.getMonitorType())) {
					fileEntityVos.addAll(dataUnderRules);
				}
			}

			//把本周期内的所有满足规则的卡记录找到对应的信息，再次进行过滤
			List<CardUnderRuleDTO> rangeCards = new ArrayList<>();
			// allInCycle collects candidates in bucket order (subscriber, group, service, file),
			// and each bucket sends one query holding one condition map per candidate.
			List<RuleTriggerEntityVo> allInCycle = new ArrayList<>();
			if (subsEntityVos.size() != 0) {
				allInCycle.addAll(subsEntityVos);
				List<Map<String, Object>> dbParams = subsEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				// This query receives the condition list directly; handleMonitorData instead calls
				// queryCmSubsByConditionMonitor with the list wrapped under the "list" key.
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryCmSubsByCondition(dbParams);
				if (entitys != null && entitys.size() != 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (groupEntityVos.size() != 0) {
				allInCycle.addAll(groupEntityVos);
				List<Map<String, Object>> dbParams = groupEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryGroupSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (serviceEntityVos.size() != 0) {
				allInCycle.addAll(serviceEntityVos);
				List<Map<String, Object>> dbParams = serviceEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryServiceSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (fileEntityVos.size() != 0) {
				allInCycle.addAll(fileEntityVos);
				List<Map<String, Object>> dbParams = fileEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryFileSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			//触发规则判断规则行时处理区间
			if (rangeCards.size() != 0) {
				// Entered only when some subscriber was confirmed; otherwise this page sends
				// nothing and writes no trigger logs.
				for (RuleTriggerEntityVo candidate : allInCycle) {
					for (CardUnderRuleDTO card : rangeCards) {
						// Joins each candidate to the confirmed rows on subscriber id and defined
						// rule code. The first matching row sets the entity id to that row's
						// msisdn and keeps the candidate. A candidate with no row is dropped,
						// which is how out-of-range subscribers are removed. The scan costs
						// candidates times rows for each page.
						if (card.getSubsId().equals(candidate.getSubsId()) && card.getDefinedRuleCode().equals(candidate.getDefinedRuleCode())) {
							candidate.setEntityId(card.getMsisdn());
							candidate.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
							afterFilterRecords.add(candidate);
							break;
						}
					}
				}
				//触发规则中到达时间立即运行的记录
				triggerTaskImmediately(afterFilterRecords);
				//触发产生的所有记录
				entityLogMapper.batchInsert(afterFilterRecords);
			}
		}
	}

	/**
	 * Matches usage monitor records for the four usage rule codes in the window. Rules are looked
	 * up by the monitor rule ids carried on the records rather than by customer, and each record
	 * pairs only with the rule whose defined id equals its monitor rule id. Flow pool rules yield
	 * group-level candidates that skip the subscriber range check and are logged directly.
	 */
	@Override
	public void handleMonitorData(Date endTime) {
		Map<String, Object> searchMaxTime = new HashMap<>(4);
		// All four codes go to getMaxTime together, so the four usage rule kinds share one window
		// start.
		searchMaxTime.put("generalRuleCodes", Arrays.asList("smsUsageInMonth", "c", "flowUsageInMonth", "flowPoolUsageInMonth"));
		Date startTime = entityLogMapper.getMaxTime(searchMaxTime);

		Map<String, Object> dbCardChangeParam = new HashMap<>();
		dbCardChangeParam.put("startTime", startTime);
		dbCardChangeParam.put("endTime", endTime);
		//共有几条卡记录待处理
		Long recordNum = usageRuleMapper.countByCondition(dbCardChangeParam);
		log.info("共有{}条记录待处理", recordNum);
		if (recordNum == 0) {
			return;
		}
		int cycleTimes = HandleDataUtil.getCycleTimes(recordNum, AutoRuleConstants.ONE_HANDLE_SIZE);
		if (cycleTimes == 0) {
			return;
		}
		for (int seq = 0; seq < cycleTimes; seq++) {
			// 分页查询数据，并进行处理
			Page page = new Page();
			page.setOrder(PageOrder.ASC);
			page.setSort(AutoRuleConstants.SORT_MONITOR_RULE_DATA);
			page.setIndex(seq + 1);
			page.setSize(AutoRuleConstants.ONE_HANDLE_SIZE);
			page.setTotal(recordNum);
			SearchBean<Map<String, Object>> searchBean = new SearchBean<>(page, dbCardChangeParam);
			// Each record here already names its rule, so the page's rule ids are enough to fetch
			// the rules below.
			List<UsageRule> logs = usageRuleMapper.pageByCondition(searchBean);

			//获取所有的规则id,用来查询在ccmp里面配置的规则
			Set<Long> ruleIds = logs.stream().map(l -> l.getMonitorRuleId()).collect(Collectors.toSet());

			List<RuleTriggerEntityVo> subsEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> groupEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> serviceEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> fileEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> flowPoolEntityVos = new ArrayList<>();

			Map<String, Object> ruleDbParam = new HashMap<>();
			ruleDbParam.put("endTime", endTime);
			// Rules are selected by the defined rule ids seen on this page instead of by customer
			// ids; endTime is passed as in the other handlers.
			ruleDbParam.put("definedRuleIds", ruleIds);

			List<RuleAndMonitorDTO> rules = ruleMapper.queryRuleAndMonitor(ruleDbParam);

			//过滤出来在规则配置的条目里，再次过滤,带定义规则的结束时间
			//每条规则，再去过滤产生的卡记录
			if (rules == null || rules.size() == 0) {
				continue;
			}
			// No trigger JSON check happens in this loop, because copyPropertiesFromMonitor parses
			// it per record and returns null when parsing fails.
			for (RuleAndMonitorDTO rule : rules) {
				Map<String, Object> actionParam = null;
				try {
					actionParam = JsonUtils.json2map(rule.getActionParam());
				} catch (IOException e) {
					log.error("rule's actionParam is error,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}
				rule.setActionParam((String) actionParam.get("perform"));

				// Long.valueOf turns the defined rule id into a Long so it can be compared with
				// the record's monitor rule id. Records that copyPropertiesFromMonitor cannot
				// convert (missing unit, blank usage, bad JSON) come back as null and are filtered
				// out here.
				List<RuleTriggerEntityVo> dataUnderRules = logs.stream()
																   .filter(l -> Long.valueOf(rule.getDefinedRuleId()).equals(l.getMonitorRuleId()))
																   .map(r -> copyPropertiesFromMonitor(r, rule)).filter(a -> a != null)
																   .collect(Collectors.toList());

				if (dataUnderRules == null || dataUnderRules.size() == 0) {
					continue;
				}
				// Flow pool candidates already carry a group entity id and type, so they bypass
				// the monitor-type buckets and the subscriber queries entirely.
				if ("flowPoolUsageInMonth".equals(rule.getGeneralRuleCode())) {
					flowPoolEntityVos.addAll(dataUnderRules);
					continue;
				}
				if (AutoRuleConstants.MonitorType.MONITOR_TYPE_ALL.equals(rule.getMonitorType()) || AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())
						|| AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(rule.getMonitorType())) {
					subsEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(rule.getMonitorType())) {
					serviceEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(rule.getMonitorType())) {
					groupEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(rule.getMonitorType())) {
					fileEntityVos.addAll(dataUnderRules);
				}
			}
			List<CardUnderRuleDTO> rangeCards = new ArrayList<>();
			List<RuleTriggerEntityVo> allInCycle = new ArrayList<>();
			if (subsEntityVos.size() != 0) {
				allInCycle.addAll(subsEntityVos);
				List<Map<String, Object>> dbParams = subsEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				// The subscriber query used in this handler expects the condition list wrapped
				// under the "list" key.
				Map<String, Object> listParam = new HashMap<>();
				listParam.put("list", dbParams);
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryCmSubsByConditionMonitor(listParam);
				if (entitys != null && entitys.size() != 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (groupEntityVos.size() != 0) {
				allInCycle.addAll(groupEntityVos);
				List<Map<String, Object>> dbParams = groupEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryGroupSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (serviceEntityVos.size() != 0) {
				allInCycle.addAll(serviceEntityVos);
				List<Map<String, Object>> dbParams = serviceEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryServiceSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (fileEntityVos.size() != 0) {
				allInCycle.addAll(fileEntityVos);
				List<Map<String, Object>> dbParams = fileEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryFileSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			//触发规则判断规则行时处理区间
			if (rangeCards.size() != 0 || flowPoolEntityVos.size() != 0) {
				// Entered when a subscriber was confirmed or any flow pool candidate exists, so a
				// page with only flow pool usage still sends and logs.
				List<RuleTriggerEntityVo> afterFilterRecords = new ArrayList<>();
				for (RuleTriggerEntityVo candidate : allInCycle) {
					for (CardUnderRuleDTO card : rangeCards) {
						if (card.getSubsId().equals(candidate.getSubsId()) && card.getDefinedRuleCode().equals(candidate.getDefinedRuleCode())) {
							candidate.setEntityId(card.getMsisdn());
							candidate.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
							afterFilterRecords.add(candidate);
							break;
						}
					}
				}

				// Flow pool candidates are appended after the joined subscriber candidates, with
				// no range check.
				if (flowPoolEntityVos.size() != 0) {
					afterFilterRecords.addAll(flowPoolEntityVos);
				}
				//触发规则中到达时间立即运行的记录
				triggerTaskImmediately(afterFilterRecords);
				//触发产生的所有记录
				entityLogMapper.batchInsert(afterFilterRecords);
			}
		}
	}

	/**
	 * Matches SMS send fault records in the window against compSmsSendError rules. Faults carry a
	 * terminal number rather than a customer, so each page first looks up customer and subscriber
	 * ids by msisdn, and faults whose number has no customer are dropped. Every remaining fault of
	 * a rule's customer becomes a candidate and then passes through the same bucket, range and
	 * join steps as the card handler.
	 */
	@Override
	public void handleSendSmsErrData(Date endTime) {
		Map<String, Object> searchMaxTime = new HashMap<>(4);
		searchMaxTime.put("generalRuleCodes", Arrays.asList("compSmsSendError"));
		Date startTime = entityLogMapper.getMaxTime(searchMaxTime);

		Map<String, Object> dbParam = new HashMap<>();
		dbParam.put("startTime", startTime);
		dbParam.put("endTime", endTime);
		// Only faults of the SMS message type are counted and paged.
		dbParam.put("msgType", AutoRuleConstants.MSG_TYPE_SMS);
		//共有几条记录待处理
		Long countCard = tmFaultInfoMapper.countByCondition(dbParam);
		log.info("共有{}条记录待处理", countCard);
		if (countCard == 0) {
			return;
		}
		int cycleTimes = HandleDataUtil.getCycleTimes(countCard, AutoRuleConstants.ONE_HANDLE_SIZE);
		if (cycleTimes == 0) {
			return;
		}
		for (int seq = 0; seq < cycleTimes; seq++) {
			//分页查询数据，并进行处理
			Page page = new Page();
			page.setOrder(PageOrder.ASC);
			page.setSort(AutoRuleConstants.SORT_SMS_ERROR_DATA);
			page.setIndex(seq + 1);
			page.setSize(AutoRuleConstants.ONE_HANDLE_SIZE);
			page.setTotal(countCard);
			SearchBean<Map<String, Object>> searchBean = new SearchBean<>(page, dbParam);
			List<TmFaultInfo> cardLogs = tmFaultInfoMapper.pageByCondition(searchBean);
			//根据号码查找custId
			Set<String> msisdns = cardLogs.stream().map(l -> l.getTermId()).collect(Collectors.toSet());
			Map<String, Object> searchCustParam = new HashMap<>();
			searchCustParam.put("msisdns", msisdns);

			// Looks up customer rows for the page's terminal numbers; when none is found the whole
			// page is skipped.
			List<CustInfoDTO> custs = subscriberMapper.getCustId(searchCustParam);
			if (custs == null || custs.size() == 0) {
				continue;
			}
			//根据custId 关联规则
			Set<String> custIds = custs.stream().map(c -> c.getCustId()).collect(Collectors.toSet());
			// Gives each fault the custId used to pick its rules and the subsId used in the range
			// join.
			List<TmFaultInfoVo> logs = copyProtiesToVo(cardLogs, custs);

			List<RuleTriggerEntityVo> subsEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> groupEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> serviceEntityVos = new ArrayList<>();
			List<RuleTriggerEntityVo> fileEntityVos = new ArrayList<>();

			Map<String, Object> ruleDbParam = new HashMap<>();
			ruleDbParam.put("endTime", endTime);
			ruleDbParam.put("generalRuleCode", "compSmsSendError");
			ruleDbParam.put("custIds", custIds);

			// Rules are limited to the customers found for this page's numbers.
			List<RuleAndMonitorDTO> rules = ruleMapper.queryRuleAndMonitor(ruleDbParam);

			//过滤出来在规则配置的条目里，再次过滤,带定义规则的结束时间
			//每条规则，再去过滤产生的卡记录
			if (rules == null || rules.size() == 0) {
				continue;
			}
			for (RuleAndMonitorDTO rule : rules) {
				Map<String, Object> actionParam = null;
				try {
					actionParam = JsonUtils.json2map(rule.getActionParam());
				} catch (IOException e) {
					log.error("rule's actionParam is error,definedRuleCode={}", rule.getDefinedRuleCode());
					continue;
				}
				rule.setActionParam((String) actionParam.get("perform"));

				// Every fault of the rule's customer becomes a candidate, with no
				// trigger-parameter filter. copyPropertiesFromSmsError returns non-null for these
				// non-null inputs, so no null filter follows.
				List<RuleTriggerEntityVo> dataUnderRules = logs.stream()
																   .filter(l -> rule.getCustId().equals(l.getCustId()))
																   .map(vo -> copyPropertiesFromSmsError(vo, rule)).collect(Collectors.toList());

				if (dataUnderRules == null || dataUnderRules.size() == 0) {
					continue;
				}
				if (AutoRuleConstants.MonitorType.MONITOR_TYPE_ALL.equals(rule.getMonitorType()) || AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())
						|| AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(rule.getMonitorType())) {
					subsEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(rule.getMonitorType())) {
					serviceEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(rule.getMonitorType())) {
					groupEntityVos.addAll(dataUnderRules);
				} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(rule.getMonitorType())) {
					fileEntityVos.addAll(dataUnderRules);
				}
			}
			List<CardUnderRuleDTO> rangeCards = new ArrayList<>();
			List<RuleTriggerEntityVo> allInCycle = new ArrayList<>();
			if (subsEntityVos.size() != 0) {
				allInCycle.addAll(subsEntityVos);
				List<Map<String, Object>> dbParams = subsEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryCmSubsByCondition(dbParams);
				if (entitys != null && entitys.size() != 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (groupEntityVos.size() != 0) {
				allInCycle.addAll(groupEntityVos);
				List<Map<String, Object>> dbParams = groupEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryGroupSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (serviceEntityVos.size() != 0) {
				allInCycle.addAll(serviceEntityVos);
				List<Map<String, Object>> dbParams = serviceEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryServiceSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			if (fileEntityVos.size() != 0) {
				allInCycle.addAll(fileEntityVos);
				List<Map<String, Object>> dbParams = fileEntityVos.stream()
													   .map(d -> copyPropertiesToDbParam(d)).collect(Collectors.toList());
				List<CardUnderRuleDTO> entitys = subscriberMapper.queryFileSubsByCondition(dbParams);
				if (entitys != null || entitys.size() == 0) {
					rangeCards.addAll(entitys);
				}
			}
			//触发规则判断规则行时处理区间
			if (rangeCards.size() != 0) {
				// Same join as the card handler: the first confirmed row supplies the msisdn
				// entity id, and faults without a row are dropped.
				List<RuleTriggerEntityVo> afterFilterRecords = new ArrayList<>();
				for (RuleTriggerEntityVo candidate : allInCycle) {
					for (CardUnderRuleDTO card : rangeCards) {
						if (card.getSubsId().equals(candidate.getSubsId()) && card.getDefinedRuleCode().equals(candidate.getDefinedRuleCode())) {
							candidate.setEntityId(card.getMsisdn());
							candidate.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
							afterFilterRecords.add(candidate);
							break;
						}
					}
				}
				//触发规则中到达时间立即运行的记录
				triggerTaskImmediately(afterFilterRecords);
				//触发产生的所有记录
				entityLogMapper.batchInsert(afterFilterRecords);
			}
		}
	}

	/**
	 * Builds a candidate from a card change and its rule. The rule gives customer, range, monitor
	 * type, action code, perform value and interval; the log gives the subscriber and both
	 * statuses, and its change time becomes the trigger time. The rule's raw trigger JSON is
	 * stored as the trigger parameters. Returns null on null input, and the callers filter those
	 * nulls out.
	 */
	private RuleTriggerEntityVo copyPropertiesFromCardStatus(CmSubsStatusReq record, RuleAndMonitorDTO rule) {
		if (record == null || rule == null) {
			return null;
		}

		RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
		entityVo.setCustId(rule.getCustId());
		entityVo.setMonitorRange(rule.getMonitorRange());
		entityVo.setMonitorType(rule.getMonitorType());
		entityVo.setDefinedRuleCode(rule.getDefinedRuleCode());
		entityVo.setActionCode(rule.getActionCode());
		entityVo.setActionParam(rule.getActionParam());
		entityVo.setSubsId(record.getSubsId());
		entityVo.setSecControlFlag(rule.getSecurityControlFlag());
		entityVo.setTriggerRuleParams(rule.getTriggerParam());
		//触发规则时间取卡状态变更时间
		entityVo.setTriggerRuleTime(record.getStatusChgTime());
		// Both statuses are kept so triggerTaskImmediately can put them into the card status
		// message.
		entityVo.setOldStatus(record.getOldStatus());
		entityVo.setNewStatus(record.getStatus());
		entityVo.setIntervalTime(rule.getIntervalTime());
		entityVo.setGeneralRuleCode(rule.getGeneralRuleCode());
		return entityVo;

	}

	/**
	 * Builds a usage candidate together with the trigger parameters stored with it. The rule's
	 * trigger JSON must give a unit, and the record's usage value is converted toward that unit's
	 * code. A percent unit is replaced by the GB unit, so both the conversion and the stored unit
	 * name are GB. Returns null when the JSON cannot be parsed, the unit is blank, the converted
	 * usage is blank or the parameters cannot be serialized.
	 */
	private RuleTriggerEntityVo copyPropertiesFromMonitor(UsageRule record, RuleAndMonitorDTO rule) {
		if (record == null || rule == null) {
			return null;
		}

		RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
		entityVo.setCustId(rule.getCustId());
		entityVo.setGeneralRuleCode(rule.getGeneralRuleCode());
		//monitorRange 监控范围
		entityVo.setMonitorRange(rule.getMonitorRange());
		entityVo.setMonitorType(rule.getMonitorType());
		entityVo.setDefinedRuleCode(rule.getDefinedRuleCode());
		entityVo.setActionCode(rule.getActionCode());
		entityVo.setActionParam(rule.getActionParam());
		//用量监控流量池没有subId,都是 groupId
		if ("flowPoolUsageInMonth".equals(rule.getGeneralRuleCode())) {
			// Flow pool records name a group, so the group id becomes the entity id here and the
			// caller never runs a subscriber join for them.
			entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_GROUP);
			entityVo.setEntityId(record.getGroupId());
		} else {
			entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
			// Other usage records name a subscriber; the id is rendered as text through BigDecimal
			// before being stored, and the caller's join compares against that text.
			entityVo.setSubsId(new BigDecimal(record.getSubsId()).toString());
		}
		entityVo.setSecControlFlag(rule.getSecurityControlFlag());
		entityVo.setTriggerRuleTime(record.getOccurrenceTime());
		entityVo.setIntervalTime(rule.getIntervalTime());
		String entityTriggerLogParams = null;
		Map<String, Object> triggerMap = null;
		String setUnitCode = null;
		String setUnitName = null;
		// The record's measure id serves as the unit code of the synced value in both getUsage
		// calls below.
		String syncUnitCode = record.getMeasureId().toString();
		String usage = null;
		try {
			triggerMap = JsonUtils.json2map(rule.getTriggerParam());
			setUnitName = (String) triggerMap.get("unit");
			if (StringUtils.isBlank(setUnitName)) {
				return null;
			}
			// 用户设置的单位或者比例,规则触发的阈值(单位为MB或GB或%)
			if (AutoRuleConstants.Unit.PER_CENT_UNIT.equals(setUnitName)) {
				setUnitName = AutoRuleConstants.Unit.GB_UNIT;
			}
			// Maps the unit name to the code that getUsage is given; a name missing from the map
			// yields a null code.
			setUnitCode = AutoRuleConstants.Unit.UNIT_MAP.get(setUnitName);
			String flowPoolType = (String) triggerMap.get("flowPoolType");

			// 流量池类型为2时，同步的是剩余量，需转换为使用量后再与阈值比较(used = maxTotal - amount)
			if (AutoRuleConstants.FLOW_POOL_TYPE.equals(flowPoolType)) {
				// The pool total constant is passed with the byte unit and the synced unit code,
				// and the result is parsed as a Long so the record's value can be subtracted from
				// it before the final conversion.
				Long maxValue = Long.valueOf(HandleDataUtil.getUsage(syncUnitCode, AutoRuleConstants.MontiorId.BYTE, AutoRuleConstants.PRITANIA_ALL_FLOW_POOL_USAGE_B));
				log.info("根据同步过来的单位，总量是{}", maxValue);
				usage = HandleDataUtil.getUsage(setUnitCode, syncUnitCode, maxValue - record.getUsageValue());
			} else {
				// Other pool types, and rules without a pool type, convert the synced value as it
				// is.
				usage = HandleDataUtil.getUsage(setUnitCode, syncUnitCode, record.getUsageValue());
			}
			// A blank conversion result drops this record for this rule.
			if (StringUtils.isBlank(usage)) {
				return null;
			}

		} catch (IOException e) {
			log.error("triggerLogParams parse to map is error");
			return null;
		}
		//拼接每一条记录的参数
		Map<String, String> requestParam = new HashMap<>();
		// The stored trigger parameters hold the converted usage and its unit name. The two flow
		// pool types also get a comparison symbol: share pools compare with less-than, the other
		// pool type with more-than, and other rules get no symbol.
		requestParam.put("usage", usage);
		requestParam.put("unit", setUnitName);
		entityVo.setUnit(setUnitName);
		// Parsed with Long.parseLong, so only an integral string from getUsage gets past this
		// line.
		entityVo.setUsage(Long.parseLong(usage));
		String flowPoolType = (String) triggerMap.get("flowPoolType");
		if (AutoRuleConstants.FLOW_POOL_SHARE_TYPE.equals(flowPoolType)) {
			requestParam.put("compareSymbol", AutoRuleConstants.COMPARE_SYMBOL_LESS_THEN);
		} else if (AutoRuleConstants.FLOW_POOL_TYPE.equals(flowPoolType)) {
			requestParam.put("compareSymbol", AutoRuleConstants.COMPARE_SYMBOL_MORE_THEN);
		}
		// Pool type and offering name are carried on the candidate because triggerTaskImmediately
		// builds its message parameters from them.
		entityVo.setFlowPoolType(flowPoolType);
		entityVo.setOfferingName((String) triggerMap.get("offeringName"));
		try {
			entityTriggerLogParams = JsonUtils.obj2json(requestParam);
		} catch (JsonProcessingException e) {
			log.error("requestParam parse to json is error");
			return null;
		}

		entityVo.setTriggerRuleParams(entityTriggerLogParams);

		return entityVo;

	}

	/**
	 * Builds an SMS fault candidate from the rule fields plus the subscriber id of the joined
	 * customer row, with the fault time as trigger time; the rule's trigger JSON is stored
	 * unchanged.
	 */
	private RuleTriggerEntityVo copyPropertiesFromSmsError(TmFaultInfoVo record, RuleAndMonitorDTO rule) {
		if (record == null || rule == null) {
			return null;
		}

		RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
		entityVo.setGeneralRuleCode(rule.getGeneralRuleCode());
		entityVo.setCustId(rule.getCustId());
		entityVo.setMonitorRange(rule.getMonitorRange());
		entityVo.setMonitorType(rule.getMonitorType());
		entityVo.setDefinedRuleCode(rule.getDefinedRuleCode());
		entityVo.setActionCode(rule.getActionCode());
		entityVo.setActionParam(rule.getActionParam());
		entityVo.setSubsId(record.getSubsId());
		entityVo.setSecControlFlag(rule.getSecurityControlFlag());
		entityVo.setTriggerRuleParams(rule.getTriggerParam());
		entityVo.setTriggerRuleTime(record.getFaultTime());
		entityVo.setIntervalTime(rule.getIntervalTime());
		return entityVo;

	}

	/**
	 * Turns a candidate into one condition map for the range queries. Every map carries defined
	 * rule code, customer id and subscriber id. The extra keys depend on the monitor type, and an
	 * all-type rule adds none. Returns null for a null candidate.
	 */
	private Map<String, Object> copyPropertiesToDbParam(RuleTriggerEntityVo vo) {
		if (vo == null) {
			return null;
		}
		Map<String, Object> dbParam = new HashMap<>();
		dbParam.put("definedRuleCode", vo.getDefinedRuleCode());
		dbParam.put("custId", vo.getCustId());
		dbParam.put("subsId", vo.getSubsId());
		if (!AutoRuleConstants.MonitorType.MONITOR_TYPE_ALL.equals(vo.getMonitorType())) {
			// Card rules add status filters only when the defined rule code does not contain
			// cardStatusChange, whose range was already matched in memory, and only when the range
			// is not CARD_RANGE_ALL.
			if (AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(vo.getMonitorType()) && !vo.getDefinedRuleCode().contains("cardStatusChange")) {
				//卡状态，去掉全部
				if (!AutoRuleConstants.CardRange.CARD_RANGE_ALL.equals(vo.getMonitorRange())) {
					// For card rules the monitor range is a status value; range "1" adds status 1
					// and the candidate's old status as filters.
					dbParam.put("status", vo.getMonitorRange());
					dbParam.put("oldStatus", vo.getOldStatus());
				}
			} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(vo.getMonitorType())) {
				// A msisdn-segment rule passes its range as the msisdn key.
				dbParam.put("msisdn", vo.getMonitorRange());
			} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(vo.getMonitorType())) {
				// Group and service rules with range "0" send no rangeId key; any other range is
				// sent as rangeId.
				if (!"0".equals(vo.getMonitorRange())) {
					dbParam.put("rangeId", vo.getMonitorRange());
				}
			} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(vo.getMonitorType())) {
				if (!"0".equals(vo.getMonitorRange())) {
					dbParam.put("rangeId", vo.getMonitorRange());
				}
			}else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(vo.getMonitorType())) {
				// File upload rules always send their range as rangeId, with no "0" exception.
				dbParam.put("rangeId", vo.getMonitorRange());
			}
		}
		return dbParam;
	}

	/**
	 * Sends a platform template message for each candidate whose rule interval is 0 and records
	 * one action log per send; candidates with another interval are only stored as trigger logs by
	 * the caller. The template parameters depend on the general rule code, and a code outside the
	 * six handled here sends an empty parameter map.
	 */
	private void triggerTaskImmediately(List<RuleTriggerEntityVo> vos) {

		List<RuleTriggerEntityVo> apiVos = vos.stream()
												   .filter(a -> a.getIntervalTime() == 0)
												   .collect(Collectors.toList());
		List<RuleActionLog> actionLogs = new ArrayList<>();
		// Returns before any insert when nothing fires now, so no empty batch reaches the
		// action-log mapper.
		if (apiVos == null || apiVos.size() == 0) {
			return;
		}

		//发送请求给消息平台
		for (RuleTriggerEntityVo vo : apiVos) {
			PltRequest msgReq = new PltRequest();
			// Each request gets its own sequence value from PlatformConstants.
			msgReq.setCcmpSeq(PlatformConstants.getCcmpseq("pltSendApiMsg"));
			msgReq.setAccessSysCode("CCMP_SERVICE");
			// The send-to value is the perform value the handlers copied from the rule's action
			// JSON, and the template code is the rule's action code.
			msgReq.setSendTo(vo.getActionParam());
			msgReq.setTemplateFlag(true);
			msgReq.setPriority(1);
			msgReq.setTemplateCodeOrContent(vo.getActionCode());
			Map<String, Object> requestParam = new HashMap<>();
			// Card status messages carry both statuses as strings, the change time formatted with
			// TIME_FORMAT and the subscriber msisdn set by the join.
			if ("cardStatusChange".equals(vo.getGeneralRuleCode())) {
				requestParam.put("oldStatus", String.valueOf(vo.getOldStatus()));
				requestParam.put("newStatus", String.valueOf(vo.getNewStatus()));
				requestParam.put("triggerTime",
						new SimpleDateFormat(AutoRuleConstants.TIME_FORMAT).format(vo.getTriggerRuleTime()));
				requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_CARD_STATUS_CHANGE_NAME);
				requestParam.put("msisdn", vo.getEntityId());
			} else if ("compSmsSendError".equals(vo.getGeneralRuleCode())) {
				requestParam.put("triggerTime",
						new SimpleDateFormat(AutoRuleConstants.TIME_FORMAT).format(vo.getTriggerRuleTime()));
				requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_SMS_SEND_ERROR);
				requestParam.put("msisdn", vo.getEntityId());
			} else if ("flowPoolUsageInMonth".equals(vo.getGeneralRuleCode())) {
				// Flow pool messages name the group instead of an msisdn; the entity id here is
				// the group id set in copyPropertiesFromMonitor.
				requestParam.put("offeringName", vo.getOfferingName());
				requestParam.put("usage", vo.getUsage());
				requestParam.put("unit", vo.getUnit());
				requestParam.put("triggerTime",
						new SimpleDateFormat(AutoRuleConstants.TIME_FORMAT).format(vo.getTriggerRuleTime()));
				requestParam.put("groupId", vo.getEntityId());
				// Share pools are reported with the remaining-amount name and the other pool type
				// with the used-amount name, matching the compare symbols set when the candidate
				// was built. Any other pool type gets neither a reminder type nor an amount name.
				if (AutoRuleConstants.FLOW_POOL_SHARE_TYPE.equals(vo.getFlowPoolType())) {
					requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_FLOW_POOL_SHARE_OFFER_NAME);
					requestParam.put("amountName", AutoRuleConstants.REMAIN_AMOUNT);
				} else if (AutoRuleConstants.FLOW_POOL_TYPE.equals(vo.getFlowPoolType())) {
					requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_FLOW_POOL_OFFER_NAME);
					requestParam.put("amountName", AutoRuleConstants.USE_AMOUNT);
				}
			} else if ("smsUsageInMonth".equals(vo.getGeneralRuleCode())) {
				requestParam.put("offeringName", vo.getOfferingName());
				requestParam.put("usage", vo.getUsage());
				requestParam.put("unit", vo.getUnit());
				requestParam.put("triggerTime",
						new SimpleDateFormat(AutoRuleConstants.TIME_FORMAT).format(vo.getTriggerRuleTime()));
				requestParam.put("msisdn", vo.getEntityId());
				requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_SMS_OFFER_NAME);
			} else if ("flowUsageInMonth".equals(vo.getGeneralRuleCode())) {
				requestParam.put("offeringName", vo.getOfferingName());
				requestParam.put("usage", vo.getUsage());
				requestParam.put("unit", vo.getUnit());
				requestParam.put("triggerTime",
						new SimpleDateFormat(AutoRuleConstants.TIME_FORMAT).format(vo.getTriggerRuleTime()));
				requestParam.put("msisdn", vo.getEntityId());
				requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_FLOW_OFFER_NAME);
			} else if ("c".equals(vo.getGeneralRuleCode())) {
				requestParam.put("offeringName", vo.getOfferingName());
				requestParam.put("usage", vo.getUsage());
				requestParam.put("unit", vo.getUnit());
				requestParam.put("triggerTime",
						new SimpleDateFormat(AutoRuleConstants.TIME_FORMAT).format(vo.getTriggerRuleTime()));
				requestParam.put("msisdn", vo.getEntityId());
				requestParam.put("reminderType", AutoRuleConstants.RemindType.REMIND_VOICE_OFFER_NAME);
			}
			msgReq.setTemplateParams(requestParam);

			// A failed send does not stop the loop; it shows only in the action log's status.
			PltResponse response = platformClient.postJsonMethod(AutoRuleConstants.API_URL, msgReq);
			String sendStatus = "1";
			// A null response, or any response code other than the expected one, marks the log
			// with status "0"; otherwise it stays "1".
			if (response == null || !"000000".equals(response.getRespCode())) {
				log.error("send to platform have wrong");
				sendStatus = "0";
			}
			String requestParams = null;
			String triggerRuleParams = null;
			// If serialization fails, one or both JSON strings stay null, but the action log is
			// still written.
			try {
				triggerRuleParams = JsonUtils.obj2json(requestParam);
				requestParams = JsonUtils.obj2json(msgReq);
			} catch (JsonProcessingException e) {
				log.error("taskRequest parse to json is error");
			}

			// The trigger time is passed in two positions alongside the current time, the
			// serialized request, the template parameters, the send status and ACTION_APIMSG; the
			// remaining arguments are null.
			RuleActionLog actionLog = new RuleActionLog(null, vo.getDefinedRuleCode(),
					vo.getTriggerRuleTime(), new Date(), requestParams,
					null, triggerRuleParams, sendStatus,
					vo.getTriggerRuleTime(), AutoRuleConstants.ACTION_APIMSG,
					null);
			actionLogs.add(actionLog);
		}
		//执行日志入库
		ruleActionLogMapper.batchInsert(actionLogs);
	}

	/**
	 * Joins fault records to customer rows where the terminal id equals the msisdn, copying the
	 * fault fields plus the customer and subscriber ids. A fault with no customer row is dropped,
	 * and a number on several rows takes only the first. Returns null if either list is null; the
	 * SMS handler calls it only after checking the customer list is non-empty. The cost is faults
	 * times customers.
	 */
	private List<TmFaultInfoVo> copyProtiesToVo(List<TmFaultInfo> faultInfos, List<CustInfoDTO> custs) {
		if (faultInfos == null || custs == null) {
			return null;
		}
		List<TmFaultInfoVo> vos = new ArrayList<>();
		for (TmFaultInfo info : faultInfos) {
			for (CustInfoDTO cust : custs) {
				if (info.getTermId().equals(cust.getMsisdn())) {
					TmFaultInfoVo vo = new TmFaultInfoVo();
					vo.setCustId(cust.getCustId());
					vo.setAccessNum(info.getAccessNum());
					vo.setFaultTime(info.getFaultTime());
					vo.setId(info.getId());
					vo.setMsgDirect(info.getMsgDirect());
					vo.setMsgType(info.getMsgType());
					vo.setReason(info.getReason());
					vo.setSendTime(info.getSendTime());
					vo.setSmsne(info.getSmsne());
					vo.setTermId(info.getTermId());
					vo.setSubsId(cust.getSubsId());
					vos.add(vo);
					break;
				}
			}
		}

		return vos;

	}

}
