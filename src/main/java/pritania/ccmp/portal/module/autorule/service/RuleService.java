/*
 * Provides the auto-rule module's access to rule data through injected mappers. It writes trigger
 * logs and follow-up action logs, and reads paged action-log views with their total count. It also
 * resolves the subscribers a rule monitors: filterByMonitorMange builds a MonitorRangeFilter from
 * the rule's customer, offering and trigger map, then narrows it by monitor type.
 */
package pritania.ccmp.portal.module.autorule.service;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.AutoRuleConstants;
import pritania.ccmp.portal.module.autorule.config.MonitorRuleFactory;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleActionLogsMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleMapper;
import pritania.ccmp.portal.module.autorule.mapper.common.RuleTriggerLogMapper;
import pritania.ccmp.portal.module.autorule.mapper.crm.RuleFilterMapper;
import pritania.ccmp.portal.module.autorule.model.MonitorRangeFilter;
import pritania.ccmp.portal.module.autorule.model.RuleFollowUpActionLog;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleFollowUpActionLogDTO;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RuleService {

	@Autowired
	private RuleActionLogsMapper ruleActionLogsMapper;

	@Autowired
	private RuleMapper ruleMapper;

	@Autowired
	protected RuleFilterMapper ruleFilterMapper;

	@Autowired
	private RuleTriggerLogMapper ruleTriggerLogMapper;

	/**
	 * Issues one mapper insert per entry, so a list of N trigger logs costs N statements. An empty
	 * list writes nothing, and a null list throws NullPointerException.
	 */
	public void batchInsertLogDetails(List<RuleTriggerEntityVo> list) {
		for (RuleTriggerEntityVo vo : list) {
			ruleTriggerLogMapper.insert(vo);
		}
	}


	/**
	 * Unlike batchInsertLogDetails, the whole list goes to the mapper in a single call.
	 */
	public void batchInsertActionLogs(List<RuleFollowUpActionLog> list) {
		ruleActionLogsMapper.batchInsertActionLogs(list);
	}

	public void batchUpdateRecoverActionLogs(List<RuleFollowUpActionLog> recoverList) {
		 ruleActionLogsMapper.batchUpdateRecoverActionLogs(recoverList);
	}

	/**
	 * Returns one page selected by the search bean. countOfRuleActionLogs takes the bare DTO and
	 * supplies the matching total for the pager.
	 */
	public List<Rule> findRuleActionLogs(SearchBean<RuleFollowUpActionLogDTO> page) {
		return ruleMapper.findRuleActionLogs(page);
	}

	public Long countOfRuleActionLogs(RuleFollowUpActionLogDTO dto) {
		return ruleMapper.countOfRuleActionLogs(dto);
	}

	public List<SubsInfo> filterByMonitorMange(Rule rule) {
		// The rule's trigger map must be non-null. Its "apnName" and "apnType" entries are cast to
		// String, so any other value type throws ClassCastException. subOfferingIds comes from
		// MonitorRuleFactory, keyed by the general rule code and the APN type.
		MonitorRangeFilter condition = MonitorRangeFilter.builder()
				.custId(rule.getCustId())
				.apnName((String) rule.getTriggerMap().get("apnName"))
				.subOfferingId(rule.getOfferingId())
				.subOfferingIds(MonitorRuleFactory.getOfferingIds(rule.getGeneralRuleCode(),
						(String) rule.getTriggerMap().get("apnType")))
				.build();
		// Only the first matching branch runs, so at most one range field is added to the base
		// filter. For card and group types, a range equal to DEFAULT_ALL adds nothing. Any monitor
		// type not listed also adds no range condition.
		if (AutoRuleConstants.MonitorType.MONITOR_TYPE_CARD.equals(rule.getMonitorType()) && !AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {

			// 1、监控范围:状态
			condition.setStatus(rule.getMonitorRange());
		}else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_MSISDN_SEGMENT.equals(rule.getMonitorType())) {

			// 6、监控范围:具体号码
			condition.setMsisdn(rule.getMonitorRange());
		} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_SERVICE.equals(rule.getMonitorType())) {

			// 4、监控范围:服务类型
			condition.setServiceType(rule.getMonitorRange());
		} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_GROUP.equals(rule.getMonitorType()) && !AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
			if (!AutoRuleConstants.DEFAULT_ALL.equals(rule.getMonitorRange())) {
				// 3、监控范围:用户组
				condition.setGroupId(rule.getMonitorRange());
			}
		} else if (AutoRuleConstants.MonitorType.MONITOR_TYPE_FILE_UPLOAD.equals(rule.getMonitorType())) {

			// 7、监控范围:自定义规则
			condition.setDefinedRuleCode(rule.getMonitorRange());

		}

		return ruleFilterMapper.findByMonitorRange(condition);
	}
}
