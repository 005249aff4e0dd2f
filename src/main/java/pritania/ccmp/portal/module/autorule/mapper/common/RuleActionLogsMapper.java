package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.module.autorule.model.RuleFollowUpActionLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis binds the list under the name actionLogs, so the statements in the mapper XML must
 * iterate over actionLogs; renaming the annotation breaks them.
 */
@Mapper
public interface RuleActionLogsMapper {

	/**
	 * 批量新增规则动作日志
	 *
	 * @param actionLogs 规则动作日志集合
	 */
	void batchInsertActionLogs(@Param("actionLogs") List<RuleFollowUpActionLog> actionLogs);

	/**
	 * 批量报错恢复规则动作日志
	 *
	 * @param actionLogs 规则动作日志集合
	 */
	void batchUpdateRecoverActionLogs(@Param("actionLogs") List<RuleFollowUpActionLog> actionLogs);

	/**
	 * 根据自定义规则编码查询规则跟踪动作日志
	 *
	 * @param log 查询条件
	 * @return 规则动作日志集合
	 */
	List<RuleFollowUpActionLog> findRuleActionLogs(RuleFollowUpActionLog log);
}
