/*
 * Holds caller input for a VPDN service stop/open and converts it into a single-user or a batch
 * request body. Both converters copy the customer fields, build one ServiceInfo from the service
 * type code, operation code and APN name, and wrap it in a one-element list. They differ in the
 * order number: the single form generates a new one from the SERVICE_STOP_OPEN interface code,
 * while the batch form reuses cmpOrderId from the param.
 */
package pritania.ccmp.portal.common.client.ctboss.model.servicestopopen;

import pritania.ccmp.portal.common.client.ctboss.ServiceCode;
import pritania.ccmp.portal.common.utils.SerialNumUtil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.Arrays;

import lombok.Data;

/**
 * VPDN服务停开请求数据
 */
@Data
public class ServiceStopOpenParam {
	
	// 省份编码
	@JsonIgnoreProperties
	private String beId;
	private String fileName;
	// 集团产品编码（客户编号）
	private String custId;
	// 用户标识
	private BigDecimal subsId;
	// 用户号码
	private String msisdn;
	
	// 产品信息
	@JsonIgnoreProperties
	private ServiceType serviceType;
	
	// 操作类型：“stop”为“停用”，“open”为“开通”
	private OperType operType;
	
	@JsonIgnoreProperties
	private String apnName;
	@JsonIgnoreProperties
	private String cmpOrderId;
	
	/**
	 * serviceType and operType must be non-null or the .code access throws NullPointerException;
	 * beId, fileName and cmpOrderId are not copied here.
	 */
	public final static ServiceStopOpenRequest changeToServiceStopOpenRequest(ServiceStopOpenParam param){
		ServiceStopOpenRequest requestParam = new ServiceStopOpenRequest();
		requestParam.setCustId(param.getCustId());
		requestParam.setMsisdn(param.getMsisdn());
		requestParam.setSubsId(param.getSubsId());
		requestParam.setCmpOrderId(SerialNumUtil.getCcmpOrderId(ServiceCode.SERVICE_STOP_OPEN.interfaceCode));
		 
		ServiceInfo info = new ServiceInfo();
		info.setServiceType(param.getServiceType().code);
		info.setOperType(param.getOperType().code);
		info.setApnName(param.getApnName());
		// Arrays.asList returns a fixed-size list, so later add calls on serviceList fail.
		requestParam.setServiceList(Arrays.asList(info));
        return requestParam;
	}
	
	/**
	 * Targets users through fileName, so msisdn and subsId are not copied; cmpOrderId must already
	 * be set on the param because none is generated.
	 */
	public final static ServiceBatchStopOpenRequest changeToBatchServiceStopOpenRequest(ServiceStopOpenParam param){
		ServiceBatchStopOpenRequest requestParam = new ServiceBatchStopOpenRequest();
		requestParam.setCustId(param.getCustId());
		requestParam.setFileName(param.getFileName());
		requestParam.setCmpOrderId(param.getCmpOrderId());
		 
		ServiceInfo info = new ServiceInfo();
		info.setServiceType(param.getServiceType().code);
		info.setOperType(param.getOperType().code);
		info.setApnName(param.getApnName());
		requestParam.setServiceList(Arrays.asList(info));
        return requestParam;
	}

}
