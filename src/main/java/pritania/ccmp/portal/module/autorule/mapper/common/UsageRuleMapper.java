package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.dto.UsageRule;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 流量规则
 */
@Mapper
public interface UsageRuleMapper {

    /**
     * 规则分页
     *
     * @param searchBean:
     * @return: List<UsageRule>
     */
    List<UsageRule> pageByCondition(SearchBean searchBean);

    /**
     * 总数
     *
     * @param params:
     * @return: Long
     */
    Long countByCondition(Map<String, Object> params);
    
}
