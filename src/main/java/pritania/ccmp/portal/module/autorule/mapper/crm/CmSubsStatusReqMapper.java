package pritania.ccmp.portal.module.autorule.mapper.crm;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.dto.CmSubsStatusReq;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 导入记录
 */
@Mapper
public interface CmSubsStatusReqMapper {

    /**
     * 分页记录列表(文件导入 页面 先 查询客户)
     *
     * @param searchBean:
     * @return: List<CmSubsStatusReq>
     */
    List<CmSubsStatusReq> pageByCondition(SearchBean searchBean);

    /**
     * 记录总数
     *
     * @param params
     * @return: Long
     */
    Long countByCondition(Map<String, Object> params);

    /**
     * 根据条件查询req表记录.并翻页
     *
     * @param searchBean
     * @return
     */
    List<CmSubsStatusReq> findSubsStatus(SearchBean searchBean);

    /**
     * 根据条件查询IMSI总数(页面展示数据条数)
     *
     * @param params
     * @return Long
     */
    Long countOfSubsStatus(Map<String, Object> params);
}
