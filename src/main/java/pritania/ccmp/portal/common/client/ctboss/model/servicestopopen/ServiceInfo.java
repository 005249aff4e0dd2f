/*
 * One service entry: service type, operation code and APN name.
 */
package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import lombok.Data;

@Data
public class ServiceInfo {
	
	// 产品信息
	private String serviceType;
	// 操作类型，stop 或 open
	private String operType;
	private String apnName;
}
