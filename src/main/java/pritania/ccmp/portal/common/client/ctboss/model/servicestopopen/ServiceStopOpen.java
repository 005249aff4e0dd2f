package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import lombok.Data;

/**
 * VPDN服务停开
 */
@Data
public class ServiceStopOpen {
	
	/**
	 * 任务编号
	 */
	private String jobid;

}
