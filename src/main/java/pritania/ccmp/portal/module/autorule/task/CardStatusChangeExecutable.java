/*
 * Implements the RuleExecutable hooks for the "cardstatuschange" rule code over SubsStatus rows.
 * It counts and pages status-change rows, and loads rules only for the customers found in a page.
 * Each row is matched against a rule's old/new status trigger and converted into a trigger entity.
 * Before the base class sends the request, readable status names are added to it.
 */
package pritania.ccmp.portal.module.autorule.task;

import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusEnum;
import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.mapper.crm.SubsStatusMapper;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;
import pritania.ccmp.portal.module.autorule.model.dto.SubsStatus;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CardStatusChangeExecutable extends RuleExecutable<SubsStatus> {

	private static final Logger log = LoggerFactory.getLogger(CardStatusChangeExecutable.class);
	
	/**
	 * Returned by getTaskName as the only rule code this executor handles.
	 */
	private static final List<String> DEFAULT_RULE_CODES = Arrays.asList("cardstatuschange");
	
	@Autowired
	private SubsStatusMapper subsStatusMapper;

	@Override
	protected List<String> getTaskName() {
		return DEFAULT_RULE_CODES;
	}

	@Override
	protected Long getCount(Map<String, Object> params) {
		return subsStatusMapper.countOfSubsStatus(params);
	}

	@Override
	protected List<RuleTriggerEntityVo> ruleTriggerFilter(List<SubsStatus> list, Rule rule) {

		// Both trigger values must be numeric strings, or a NumberFormatException aborts the whole
		// batch; a rule lacking either matches nothing. An oldStatus of 0 means any previous status.
		if (rule.getTriggerMap().get("oldStatus") == null || rule.getTriggerMap().get("newStatus") == null) {
			log.error("rule's triggerParam is not exists,definedRuleCode={}", rule.getDefinedRuleCode());
			return new ArrayList<>();
		}
		Integer oldStatus = Integer.valueOf((String)rule.getTriggerMap().get("oldStatus"));
		Integer newStatus = Integer.valueOf((String)rule.getTriggerMap().get("newStatus"));
		// Example: with oldStatus "0" and newStatus "2", a row matches if its status is 2, its
		// custId equals the rule's, and its change time is at or after the rule's start time,
		// whatever its old status. With oldStatus "1", the row's old status must also be 1.
		// Comparisons use Integer.equals, so a row with a null status or change time throws
		// NullPointerException.
		return list.stream().filter(e -> {

			boolean flag = rule.getCustId().equals(e.getCustId())
				&& e.getStatus().equals(newStatus)
				&& rule.getStartTime().getTime() <= e.getStatusChgTime().getTime();
			if (oldStatus != 0) {
				flag = flag && e.getOldStatus().equals(oldStatus);
			}

			return flag;
		}).map(e -> this.transformRuleLog(e, rule)).collect(Collectors.toList());
				
	}
	@Override
	protected List<SubsStatus> findData(SearchBean params) {
		return subsStatusMapper.findSubsStatus(params);
	}
	
	@Override
	protected List<Rule> findRule(Map<String, Object> params, List<SubsStatus> list) {
		// Distinct customer ids from the current page go into params under "custIds" before the
		// base lookup, which limits the loaded rules to customers present in this batch. The
		// caller's params map is changed in place.
		List<String> custIds = list.stream().map(SubsStatus::getCustId)
			.distinct().collect(Collectors.toList());
		params.put("custIds", custIds);
		return super.findRule(params, list);
	}
	
	/**
	 * The record's values are set first, and BeanUtils.copyProperties runs afterward. Any property
	 * name Rule and RuleTriggerEntityVo share is therefore overwritten with the rule's value,
	 * nulls included. DowntimeUserNumExecutable copies in the opposite order.
	 */
	private RuleTriggerEntityVo transformRuleLog(SubsStatus record, Rule rule) {

		RuleTriggerEntityVo entityVo = new RuleTriggerEntityVo();
		entityVo.setTriggerRuleTime(record.getStatusChgTime());
		entityVo.setOldStatus(record.getOldStatus());
		entityVo.setNewStatus(record.getStatus());
		entityVo.setSubsId(record.getSubsId());
		entityVo.setEntityType(AutoRuleConstants.ENTITY_TYPE_SUBS);
		entityVo.setEntityId(record.getMsisdn());
		entityVo.setMsisdn(record.getMsisdn());

		BeanUtils.copyProperties(rule, entityVo);
		return entityVo;
	}

	@Override
	protected RuleLog sendApi(RuleTriggerEntityVo vo) {

		// Both status fields must be non-null. Their string forms are mapped through
		// CardStatusEnum.getName and written into the entity's request parameter map in place,
		// ahead of the base send.
		String oldStatus = vo.getOldStatus().toString();
		String newStatus = vo.getNewStatus().toString();

		Map<String, Object> reqParams = vo.getReqParams();
		reqParams.put("oldStatus", CardStatusEnum.getName(oldStatus));
		reqParams.put("newStatus", CardStatusEnum.getName(newStatus));

		return super.sendApi(vo);
	}

	@Override
	protected List<RuleTriggerEntityVo> filterByMonitorRange(List<RuleTriggerEntityVo> list, Rule rule) {

		// For the card monitor type, matches pass through unchanged. Any other type goes through
		// the base class's range filtering.
		if (!AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType())) {
			return super.filterByMonitorRange(list, rule);
		}
		return list;
	}
}
