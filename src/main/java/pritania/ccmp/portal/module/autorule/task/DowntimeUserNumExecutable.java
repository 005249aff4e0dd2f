/*
 * Implements the RuleExecutable hooks for the "downtimeUserNum" rule code over CardDownTime rows.
 * A row matches a rule when it has the same customer and a status time at or after the rule's
 * start. Card rules with a specific range also require a matching old status, and a specific
 * reason requires a matching status detail. Requests are sent only when a rule's match count
 * reaches the "usage" value in its trigger map. Each request gets the reason text and the
 * formatted change time.
 */
package pritania.ccmp.portal.module.autorule.task;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.job.DownTimeUserNumRuleJob;
import pritania.ccmp.portal.module.autorule.mapper.crm.CardDownTimeMapper;
import pritania.ccmp.portal.module.autorule.model.CardDownTime;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DowntimeUserNumExecutable extends RuleExecutable<CardDownTime> {

	private static final Logger log = LoggerFactory.getLogger(DowntimeUserNumExecutable.class);
	
	private static final List<String> DEFAULT_RULE_CODES = Arrays.asList("downtimeUserNum");
	
	@Autowired
	private CardDownTimeMapper cardDownTimeMapper;
	
	@Override
	protected List<String> getTaskName() {
		return DEFAULT_RULE_CODES;
	}
	
	@Override
	protected Long getCount(Map<String, Object> params) {
		return cardDownTimeMapper.coutOfCardDownTime(params);
	}
	@Override
	protected List<RuleTriggerEntityVo> ruleTriggerFilter(List<CardDownTime> list, Rule rule) {
		// The trigger map's "reason" must be a numeric string, since a missing or non-numeric
		// value throws NumberFormatException. A value of -1 accepts any status detail.
		Integer reason = Integer.parseInt((String)rule.getTriggerMap().get("reason"));
		return list.stream().filter(e -> {
			boolean flag = StringUtils.equals(e.getCustId(), rule.getCustId())
					&& rule.getStartTime().getTime() <= e.getStatusTime().getTime();
			// For card rules, the monitor range is parsed as an integer old status. Example: range
			// "1" keeps only rows whose old status was 1. A non-numeric range throws
			// NumberFormatException.
			if (AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType()) && !AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
				flag = flag
						&& e.getOldStatus().equals(Integer.valueOf(rule.getMonitorRange()));
			}

			if (reason == -1) {
				return flag;
			}
			// Matches only when the row's status detail equals the parsed reason under
			// Integer.equals.
			return flag && reason.equals(e.getStatusDetail());
		}).map(vo -> this.transformRuleLog(vo, rule))
				.collect(Collectors.toList());
	}
	
	@Override
	protected List<CardDownTime> findData(SearchBean params) {
		return cardDownTimeMapper.findCardDownTime(params);
	}
	@Override
	protected List<Rule> findRule(Map<String, Object> params, List<CardDownTime> list) {
		List<String> custIds = list.stream().map(CardDownTime::getCustId)
			.distinct().collect(Collectors.toList());
		
		params.put("custIds", custIds);
		return super.findRule(params, list);
	}
	
	/**
	 * The rule is copied in first, and the record's fields are then set on top, so the record's
	 * time, msisdn, subsId and status detail win over same-named rule properties. The trigger map
	 * must be non-null after the copy for the statusDetail put.
	 */
	private RuleTriggerEntityVo transformRuleLog(CardDownTime record, Rule rule) {

		RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
		BeanUtils.copyProperties(rule, entityVo);

		entityVo.setTriggerRuleTime(record.getStatusTime());
		entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
		entityVo.setEntityId(record.getMsisdn());
		entityVo.setMsisdn(record.getMsisdn());
		entityVo.setSubsId(record.getSubsId());
		entityVo.setStatusDetail(record.getStatusDetail());

		entityVo.getTriggerMap().put("statusDetail", record.getStatusDetail());
		return entityVo;
	}

	@Override
	protected List<RuleTriggerEntityVo> filterByMonitorRange(List<RuleTriggerEntityVo> list, Rule rule) {

		// Card rules already applied their range to the old status in ruleTriggerFilter, so the
		// list is returned unchanged here.
		if (AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())) {
			return list;
		}

		return super.filterByMonitorRange(list, rule);
	}

	@Override
	protected void sendApiMsg(Rule rule, List<RuleTriggerEntityVo> filterAfterList) {
		// The "usage" entry is a count threshold compared with this batch's matches for the rule.
		// Example: with usage "5", four matches send nothing, while five or more send them all. A
		// missing or non-numeric value throws NumberFormatException.
		if (filterAfterList.size() >= Integer.parseInt((String) rule.getTriggerMap().get("usage"))) {
			super.sendApiMsg(rule, filterAfterList);
		}
	}

	@Override
	protected RuleLog sendApi(RuleTriggerEntityVo vo) {
		Map<String, Object> reqParams = vo.getReqParams();
		// A status detail missing from REASON_MAP puts a null reason. The change time is formatted
		// with AutoRuleConstants.TIME_FORMAT before the base send.
		reqParams.put("reason", DownTimeUserNumRuleJob.REASON_MAP.get(vo.getStatusDetail()));
		reqParams.put("changeTime", DateFormatUtils.format(vo.getTriggerRuleTime(), AutoRuleConstants.TIME_FORMAT));
		return super.sendApi(vo);
	}
}
