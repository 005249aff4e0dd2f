package pritania.ccmp.portal.module.orderpayment.mapper.crm;

import pritania.ccmp.portal.module.orderpayment.model.payment.accountcheck.AccountCheckDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.schedule.OrderLogBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 处理和差对账时,在crm查询和更新数据
 */

@Mapper
public interface OrderBanAccountMapper {

	/**
	 * 查询当天截止00:00:00前所有订单不匹配的订单
	 * @param beId
	 * @return
	 */
	Integer queryYesterdayBanInfoCount(String beId);

	/**
	 * 查询反馈不存在但cmpp订单表记录状态一致的数据
	 * @param param
	 * @return
	 */
	List<OrderLogBean> queryYesterdayBanInfo(Map<String, Object> param);

	/**
	 * 新增对账差异数据
	 * @param bean
	 */
	void insertDiffAccountData(AccountCheckDTO bean);

	/**
	 * 根据ORDER_NO查询订单当前状态和反馈状态
	 * @param orderNo
	 * @return
	 */
	Map<String, String> queryOrderStatusByOrderNo(String orderNo);

	/**
	 * 更新差异处理表，标记是否已修复
	 * @param param
	 */
	void updateOrderStatusInDiffAccount(Map<String, String> param);

	/**
	 * 记录订单状态变更日志
	 * @param param
	 */
	void insertDataIntoOrderOperation(Map<String, String> param);
}
