/*
 * MyBatis mapper with one operation, which inserts a RuleActionLog record.
 */
package pritania.ccmp.portal.module.quartz.mapper.common;

import pritania.ccmp.portal.module.quartz.model.RuleActionLog;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ScheduleMapper {

    void insertRuleLog(RuleActionLog ruleActionLog);
}
