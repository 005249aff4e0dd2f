package pritania.ccmp.portal.module.autorule.mapper.crm;

import pritania.ccmp.portal.common.page.SearchBean;
import pritania.ccmp.portal.module.autorule.model.CardDownTime;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 卡连续停机DAO
 *
 */
@Mapper
@Repository
public interface CardDownTimeMapper {

    /**
     * 查询卡停机数据信息
     *
     * @param searchBean    条件
     * @return  卡停机数据信息
     */
    List<CardDownTime> findCardDownTime(SearchBean searchBean);

    /**
     * 查询停机总量
     *
     * @param entity    条件实体
     * @return  总数
     */
    Long coutOfCardDownTime(@Param("entity") Map<String, Object> entity);
}
