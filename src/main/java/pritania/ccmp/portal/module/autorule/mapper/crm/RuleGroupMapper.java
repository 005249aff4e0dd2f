/*
 * MyBatis mapper that reads a group name by group id, and a Group by customer id and offering
 * code.
 */
package pritania.ccmp.portal.module.autorule.mapper.crm;

import pritania.ccmp.portal.module.autorule.model.Group;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @abstract 规则
 */
@Mapper
public interface RuleGroupMapper {
    /**
     * 根据id获取name
     *
     * @param groupId
     * @return
     */
    String getGroupName(@Param("groupId") String groupId);

    /**
     * Both arguments are bound by name for the SQL mapping.
     */
    Group getGroupByOfferingCode(@Param("custId") String custId,
                                 @Param("offeringCode") String offeringCode);
}
