/*
 * Batch stop/open body: customer, order serial, batch file name and the services to change.
 */
package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import java.util.List;

import lombok.Data;

@Data
public class ServiceBatchStopOpenRequest {
	
	// 集团产品编码（用户的集团客户编号）
	private String custId;
	// 批量工单文件名
	private String fileName;
	
	// CCMP侧订单流水号
	private String cmpOrderId;
	
	// 服务列表
	private List<ServiceInfo> serviceList;

}
