/*
 * MyBatis mapper that writes rule execution logs; one insert returns the affected row count, while
 * the batch insert takes a list and returns nothing.
 */
package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.module.autorule.model.dto.RuleLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface RuleLogMapper {

    /**
     * 新增规则执行日志
     *
     * @param ruleLog 规则执行日志
     * @return 新增成功数量
     */
    int insertRuleLog(RuleLog ruleLog);

    /**
     * 批量新增规则执行日志
     *
     * @param ruleLogs 规则执行日志集合
     */
    void batchInsertRuleLogs(List<RuleLog> ruleLogs);
}
