package pritania.ccmp.portal.module.orderpayment.model.payment;

import lombok.Data;

/**
 * 充值订单（CM_ORDER）
 */
@Data
public class OrderDTO {
	/** 充值订单号 */
	private String chargeOrder;
	/** 订单状态 */
	private String orderStatus;
	/** 退款订单号 */
	private String refundOrderNo;
	/** 自定义参数 key=value|key=value */
	private String customParam;
}
