package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.module.autorule.model.dto.RuleTriggerEntityLog;
import pritania.ccmp.portal.module.autorule.model.vo.RuleTriggerEntityVo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The list is bound as generalRuleCodes, not definedRuleCodes, so the mapping must use that name.
 */
@Mapper
public interface RuleTriggerLogMapper {

	/**
	 * 通过自定义规则编码集合查询触发该规则的最后一次采集时间
	 *
	 * @param definedRuleCodes 自定义规则编码集合
	 * @return 该规则的最后一次采集时间
	 */
	Date getLastedCollectTime(@Param("generalRuleCodes") List<String> definedRuleCodes);

	/**
	 * 根据规则编码及时间范围查询规则触发日志
	 *
	 * @param startTime      创建时间（开始）
	 * @param endTime        创建时间（结束）
	 * @param definedRuleCode 规则编码
	 * @return 规则触发信息日志集合
	 */
	List<RuleTriggerEntityLog> findRuleTriggerLogs(@Param("startTime") Date startTime, @Param("endTime") Date endTime, @Param("definedRuleCode") String definedRuleCode);

	/**
     * 根据条件统计规则触发实体日志数量
     *
     * @param entityMap 查询条件
     * @return 总数
     */
    Long countTriggerLogDetail(Map<String, Object> entityMap);

    /**
     * 批量加入触发日志
     * @param list 触发对象
     */
	void batchInsert(List<RuleTriggerEntityVo> list);

    /**
     * 插入触发对象日志
     * @param trigger 触发对象
     */
	void insert(RuleTriggerEntityVo trigger);

	/**
	 * 过滤已采集的号码
	 *
	 * @param definedRuleCode 规则编码
	 * @param msisdns         号码列表
	 * @return 过滤后的号码列表
	 */
	List<String> filterCollectedMsisdns(@Param("definedRuleCode") String definedRuleCode, @Param("msisdns") List<String> msisdns);
}
