package pritania.ccmp.portal.module.orderpayment.mapper.crm;

import pritania.ccmp.portal.module.orderpayment.model.payment.OrderDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 支付失败订单处理状态变更操作
 */
@Mapper
public interface OrderFailedMapper {

	/**
	 * 查询昨天正在进行的订单
	 * @return
	 */
	List<OrderDTO> queryFailedOrderOfTheDay();

	/**
	 * 更新订单的查询次数
	 * @param orderNo
	 */
	void updateQueryCount(String orderNo);
}
