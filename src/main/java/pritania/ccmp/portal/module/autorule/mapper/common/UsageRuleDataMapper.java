/*
 * MyBatis mapper for paged usage-rule data: one call fetches a page, another counts the total.
 */
package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.dto.UsageRuleData;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 费用预警DAO
 *
 */
@Mapper
public interface UsageRuleDataMapper {

	/**
	 * Takes a raw SearchBean carrying the paging and filter conditions.
	 */
	List<UsageRuleData> pageByCondition(SearchBean searchBean);

	/**
	 * Counts from a plain map, so the caller passes its filters again.
	 */
	Long countByCondition(Map<String, Object> params);
}
