package pritania.ccmp.portal.module.orderpayment.mapper.crm;

import pritania.ccmp.portal.module.orderpayment.model.payment.NoticeCustomParamDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.OrderDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.accountcheck.AccountCheckDTO;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for charge and refund orders and their OB_BAN records. Charge and refund flows
 * each have their own update and insert statements, so a notice handler must call the pair for its
 * own flow. Map parameters are keyed by statement property names, so a renamed key is silently
 * bound as null rather than failing at compile time.
 */
@Mapper
public interface OrderPaymentMapper {

	/**
	 * 查询订单信息
	 * @param param
	 * @return
	 */
	OrderDTO queryOrder(Map<String, String> param);

	/**
	 * 新增充值订单
	 * @param bean
	 */
	void insertNewOrder(OrderDTO bean);

	/**
	 * 充值或退款通知后更新充值订单数据
	 *
	 * @param param
	 */
	void updateOrder(Map<String, String> param);

	/**
	 * 收到异步充值的支付反馈后更新订单充值信息和订单状态
	 * @param param
	 */
	void updateOrderInChargeNotice(Map<String, String> param);

	/**
	 * 接收充值成功/失败的异步通知后，插入OB_BAN表
	 * @param bean
	 */
	void insertBanInChargeNotice(NoticeCustomParamDTO bean);


	/**
	 * 查出退款订单对应的充值ORDER_ID,CHARGE_ORDER
	 * @param orderNo
	 * @return
	 */
	String queryCustomParamInRefundPayment(String orderNo);

	/**
	 * 发起退款时更新订单信息
	 * @param param
	 */
	void updateOrderInRefundPayment(Map<String, Object> param);


	/**
	 * 收到异步退款的支付反馈后更新订单退款信息
	 * @param param
	 */
	void updateOrderInRefundNotice(Map<String, String> param);

	/**
	 * 接收退款通知后，插入OB_BAN表
	 * @param param
	 */
	void insertBanInRefundnotice(Map<String, String> param);


	/**
	 * 订单查询后，插入OB_BAN表
	 * @param param
	 */
	void insertBanInOrderQuery(Map<String, String> param);

	/**
	 * 查询退款通知失败后下发ban中是否存在该退款订单（退款通知失败时表示该订单存在差错）
	 * @param orderNo
	 * @return
	 */
	Integer queryBanOrderRefundnotice(String orderNo);

	/**
	 * 查询通知后支付平台的反馈信息
	 * @param param
	 * @return
	 */
	OrderDTO queryOrderByChargeOrderOrRefundOrder(Map<String, String> param);

	/**
	 * 查询当前订单的客户手机号
	 * @param bean
	 * @return
	 */
	String queryCustomerPhone(NoticeCustomParamDTO bean);

	/**
	 * 更新退款处理结果订单状态
	 * @param param
	 */
	void updateOrderInRefundQuery(Map<String, String> param);

	/**
	 * 根据订单号查询对应的订单状况
	 * @param param
	 * @return
	 */
	AccountCheckDTO queryBanAccountData(Map<String, String> param);
}
