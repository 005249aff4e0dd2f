/*
 * Describes one subscriber service on one number: its owning ids, offering and APN, the service
 * type, its current status and the operation type applied to it.
 */
package pritania.ccmp.portal.module.autorule.model;

import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.OperType;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceType;
import pritania.ccmp.portal.module.autorule.enums.ServiceStatus;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SubsServiceInfo {
    private String beId;
    // 业务号码
    private String msisdn;
    // 用户实例ID
    private BigDecimal subsId;
    // 客户ID
    private String custId;
    // 商品ID
    private String offeringId;
    // 接入点（APN）ID
    private String apnId;
    // 服务类型
    private ServiceType serviceType;
    // 服务状态
    private ServiceStatus status;
    // 操作类型
    private OperType operType;
}
