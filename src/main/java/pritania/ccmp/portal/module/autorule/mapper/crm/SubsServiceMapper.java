package pritania.ccmp.portal.module.autorule.mapper.crm;

import pritania.ccmp.portal.module.autorule.model.SubsServiceCondition;
import pritania.ccmp.portal.module.autorule.model.SubsServiceInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * DAO:用户服务信息
 *
 */
@Mapper
public interface SubsServiceMapper {

    /**
     * 获取用户服务信息列表
     *
     * @param subsServiceCondition 订购信息查询条件
     * @return List<SubsServiceInfo> 获取用户服务信息列表
     */
    List<SubsServiceInfo> list(SubsServiceCondition subsServiceCondition);

    /**
     * 获取单个用户服务信息
     *
     * @param subsServiceCondition 订购信息查询条件
     * @return SubsServiceInfo 用户服务信息
     */
    SubsServiceInfo getOne(SubsServiceCondition subsServiceCondition);
}
