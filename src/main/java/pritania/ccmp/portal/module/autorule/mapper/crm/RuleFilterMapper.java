package pritania.ccmp.portal.module.autorule.mapper.crm;

import pritania.ccmp.portal.module.autorule.model.MonitorRangeFilter;
import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * DAO:已装卸用户
 *
 */
@Mapper
public interface RuleFilterMapper {

	/**
	 * 获取第一级别组用户(已装卸用户)
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> getCustId(Map<String, Object> map);

	/**
	 * 监控范围筛选用户
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> findByMonitorRange(MonitorRangeFilter filter);

	/**
	 * 服务类型筛选用户
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> findByServiceType(@Param("custId") String custId, @Param("serviceType") String serviceType, @Param("subsIds") List<String> subsIds);

	/**
	 * 用户组筛选用户
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> findByGroup(@Param("custId") String custId, @Param("groupId") String groupId, @Param("subsIds") List<String> subsIds);

	/**
	 * 文件上传筛选用户
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> findByFileUpload(@Param("custId") String custId, @Param("definedRuleCode") String definedRuleCode, @Param("subsIds") List<String> subsIds);

	/**
	 * 卡状态筛选用户
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> findByCardStatus(@Param("custId") String custId, @Param("status") String status, @Param("subsIds") List<String> subsIds);

	/**
	 * 号段筛选用户
	 *
	 * @return 已装卸用户集合
	 */
	List<SubsInfo> findBySectionNumber(@Param("custId") String custId, @Param("msisdn") String msisdn, @Param("subsIds") List<String> subsIds);
	
	/**
	 * 获取第一级别组用户
	 *
	 * @return 数据库用户组集合
	 */
	List<SubsInfo> getGroup(@Param("custId")String custId, @Param("groupId")String groupId);
}
