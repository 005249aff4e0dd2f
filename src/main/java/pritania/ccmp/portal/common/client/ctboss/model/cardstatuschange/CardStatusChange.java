package pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange;

import lombok.Data;

/**
 * 用户状态变更请求数据
 */
@Data
public class CardStatusChange {
	// 省份编码
	private String beId;

	// 集团产品编码
	private String custId;

	// 用户标识
	private String subsId;

	// 操作类型编码，取值见 StopTypeEnum
	private String operType;

	// 操作原因编码
	private String reason;

	// CCMP侧订单流水号
	private String cmpOrderId;

}
