package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.module.autorule.model.dto.RuleActionLog;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 自定义规则:预处理日志
 */
@Mapper
public interface RuleActionLogMapper {

    /**
     * 添加自定义记录
     *
     * @param ruleActionLog:
     * @return: int
     */
    int insert(RuleActionLog ruleActionLog);

    /**
     * 根据自定义规则编码查询开始时间
     *
     * @param definedRuleCode:
     * @return: Date
     */
    Date getStartTime(@Param("definedRuleCode") String definedRuleCode);

    /**
     * 批量插入动作日志
     *
     * @param logList:
     * @return: void
     */
    void batchInsert(List<RuleActionLog> logList);

}
