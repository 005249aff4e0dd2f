package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.dto.Rule;
import pritania.ccmp.portal.module.autorule.model.dto.RuleFollowUpActionLogDTO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 自定义规则数据层
 *
 */
@Mapper
public interface RuleMapper {

	/**
	 * Map keys are read by the SQL mapping by name, so a renamed or missing key reaches the query
	 * as null.
	 */
	List<Rule> findRule(Map<String,Object> paramMap);

	/**
	 * 通过自定义规则编码查询规则信息
	 *
	 * @param ruleCode 规则编码
	 * @return 规则信息
	 */
	Rule get(@Param("definedRuleCode") String ruleCode);

	/**
	 * 通过自定义规则编码查询该规则最后一次的跟踪时间
	 *
	 * @param definedRuleCode 规则编码
	 * @return 空：该规则无跟踪过；反之：最后一次跟踪时间
	 */
	Date getLastHandTime(@Param("definedRuleCode") String definedRuleCode);

	/**
	 * 通过条件统计规则总数
	 *
	 * @param map 查询条件
	 * @return 总数
	 */
	Long countOfRuleCodes(Map<String, Object> map);

	/**
	 * 分页查询规则列表
	 *
	 * @param searchBean 查询条件
	 * @return 规则信息列表
	 */
	List<Rule> findPageRules(SearchBean searchBean);

	/**
	 * 分页查询规则跟踪动作日志
	 *
	 * @param searchBean 查询条件
	 * @return 规则跟踪动作日志列表
	 */
	List<Rule> findRuleActionLogs(SearchBean<RuleFollowUpActionLogDTO> searchBean);

	/**
	 * 统计动作日志总记录数
	 *
	 * @param logDTO 查询条件，实体DTO类
	 * @return 总记录数
	 */
	Long countOfRuleActionLogs(@Param("entity") RuleFollowUpActionLogDTO logDTO);
}
