/*
 * MyBatis mapper for paged fault queries: one call fetches a page, another counts the matching
 * total.
 */
package pritania.ccmp.portal.module.autorule.mapper.common;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.dto.TmFaultInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 故障定位DAO
 *
 */
@Mapper
public interface TmFaultInfoMapper {

	/**
	 * Takes a raw SearchBean carrying the paging and filter conditions.
	 */
	List<TmFaultInfo> pageByCondition(SearchBean searchBean);

	/**
	 * Counts from a plain map, so the caller passes its filters again.
	 */
	Long countByCondition(Map<String, Object> params);
}
