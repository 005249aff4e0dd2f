package pritania.ccmp.portal.module.autorule.mapper.crm;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;
import pritania.ccmp.portal.module.autorule.model.dto.SubsStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户状态DAO
 *
 */
@Mapper
public interface SubsStatusMapper {

	/**
	 * 通过条件分页查询用户状态信息
	 *
	 * @param searchBean 查询条件
	 * @return 用户状态信息
	 */
	List<SubsStatus> findSubsStatus(SearchBean searchBean);

	/**
	 * 通过条件统计用户状态信息总记录数
	 *
	 * @param params 查询条件
	 * @return 记录总量
	 */
	Long countOfSubsStatus(Map<String,Object> params);

	/**
	 * 根据号码查询用户信息
	 *
	 * @param msisdns 号码集合
	 * @return 用户信息集合
	 */
	Set<SubsInfo> findSubs(@Param("msisdns") Set<String> msisdns);
}
