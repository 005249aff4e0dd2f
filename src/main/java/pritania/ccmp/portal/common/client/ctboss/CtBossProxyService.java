/*
 * Exposes the CT boss operations used by the portal: card status change, single service stop/open
 * and batch service stop/open. Each method checks required fields with Spring Assert, which throws
 * IllegalArgumentException before any request is built. It then wraps the payload in a
 * CTBossRequest keyed by the matching ServiceCode interface code and beId, and posts it through
 * CTBossClient with the service code as the URL path. A null response is logged and returned as
 * null. A respCode other than "0" is only logged, so the caller still receives the response and
 * must check respCode itself.
 */
package pritania.ccmp.portal.common.client.ctboss;

import pritania.ccmp.portal.common.client.ctboss.model.CTBossRequest;
import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusChange;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.StopTypeEnum;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceBatchStopOpenRequest;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceStopOpen;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceStopOpenParam;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceStopOpenRequest;
import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceType;
import pritania.ccmp.portal.common.utils.SerialNumUtil;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class CtBossProxyService {
	
	private static final Logger log = LoggerFactory.getLogger(CtBossProxyService.class);
	
	@Autowired
	private CTBossClient ctBossClient;
	
	/**
	 * Requires custId, subsId, beId and operType, plus reason for two stop types. Before sending,
	 * it stamps a generated order id on the caller's param object.
	 */
	public CTBossResponse cardStatusChange(CardStatusChange param){
		Assert.notNull(param, "param can not be null");
		Assert.notNull(param.getCustId(), "custId can not be null");
		Assert.notNull(param.getSubsId(), "subsId can not be null");
		Assert.notNull(param.getBeId(), "beId can not be null");
		Assert.notNull(param.getOperType(), "operType can not be null");
		// StringUtils.equalsAny compares operType with both enum values; if neither matches,
		// reason stays optional.
		if (StringUtils.equalsAny(param.getOperType(), StopTypeEnum.StopType9.getValue(), StopTypeEnum.StopType11.getValue())) {
			Assert.notNull(param.getReason(), "reason can not be null");
		}	
		// The param is changed here, so reusing one CardStatusChange instance for another call
		// overwrites its earlier cmpOrderId.
		param.setCmpOrderId(SerialNumUtil.getCcmpOrderId(ServiceCode.CARD_STATUS_CHANGE.interfaceCode));
		
		CTBossRequest<CardStatusChange> request = new CTBossRequest<CardStatusChange>(ServiceCode.CARD_STATUS_CHANGE.interfaceCode, param.getBeId(), param);
		// A null class means data comes back as decoded, with no POJO conversion.
		CTBossResponse response = ctBossClient.postMethod(ServiceCode.CARD_STATUS_CHANGE.serviceCode, request, CTBossClient.DATA_TYPE_JSON, null);
		
		if (null == response) {
			log.error("no response found when execute service stop open with param {}", param);
			return null;
		}
		
		if (!CTBossClient.RESPONSE_CODE_SUCCESS.equals(response.getRespCode())) {
			log.error("error execute service stop open with param {}", param);
		}
		
		return response;
	}
	
	/**
	 * Requires msisdn in addition to the identifiers; apnName becomes mandatory only when
	 * serviceType is DATA.
	 */
	public CTBossResponse serviceStopOpen(ServiceStopOpenParam param){
		Assert.notNull(param, "param can not be null");
		Assert.notNull(param.getBeId(), "beId can not be null");
		Assert.notNull(param.getCustId(), "custId can not be null");
		Assert.notNull(param.getSubsId(), "subsId can not be null");
		Assert.notNull(param.getMsisdn(), "msisdn can not be null");		
		Assert.notNull(param.getServiceType(), "serviceType can not be null");
		Assert.notNull(param.getOperType(), "operType can not be null");
		if (param.getServiceType() == ServiceType.DATA) 
		{
			Assert.notNull(param.getApnName(), "apnName can not be null");
		}
		// The request body is the converted ServiceStopOpenRequest, not the param itself as in
		// cardStatusChange.
		ServiceStopOpenRequest requestParam = ServiceStopOpenParam.changeToServiceStopOpenRequest(param);
		CTBossRequest<ServiceStopOpenRequest> request = new CTBossRequest<ServiceStopOpenRequest>(ServiceCode.SERVICE_STOP_OPEN.interfaceCode, param.getBeId(), requestParam);
		CTBossResponse response = ctBossClient.postMethod(ServiceCode.SERVICE_STOP_OPEN.serviceCode, request, CTBossClient.DATA_TYPE_JSON, null);
		
		if (null == response) {
			log.error("no response found when execute service stop open with param {}", param);
			return null;
		}
		
		if (!CTBossClient.RESPONSE_CODE_SUCCESS.equals(response.getRespCode())) {
			log.error("error execute service stop open with param {}", param);
		}
		
		return response;
	}
	
	/**
	 * Batch variant: a fileName replaces subsId and msisdn, and the same DATA rule for apnName
	 * applies.
	 */
	public CTBossResponse batchServiceStopOpen(ServiceStopOpenParam param){
		Assert.notNull(param, "param can not be null");
		Assert.notNull(param.getBeId(), "beId can not be null");
		Assert.notNull(param.getCustId(), "custId can not be null");
		Assert.notNull(param.getFileName(), "file name can not be null");		
		Assert.notNull(param.getServiceType(), "serviceType can not be null");
		Assert.notNull(param.getOperType(), "operType can not be null");
		if (param.getServiceType() == ServiceType.DATA) 
		{
			Assert.notNull(param.getApnName(), "apnName can not be null");
		}
		ServiceBatchStopOpenRequest requestParam = ServiceStopOpenParam.changeToBatchServiceStopOpenRequest(param);
		CTBossRequest<ServiceBatchStopOpenRequest> request = new CTBossRequest<ServiceBatchStopOpenRequest>(ServiceCode.BATCH_SERVICE_STOP_OPEN.interfaceCode, param.getBeId(), requestParam);
		// Passing ServiceStopOpen.class makes CTBossClient convert a Map data payload into
		// ServiceStopOpen; the other two methods leave data unconverted.
		CTBossResponse<ServiceStopOpen> response = ctBossClient.postMethod(ServiceCode.BATCH_SERVICE_STOP_OPEN.serviceCode, request, CTBossClient.DATA_TYPE_JSON, ServiceStopOpen.class);
		
		if (null == response) {
			log.error("no response found when execute service stop open with param {}", param);
			return null;
		}
		
		if (!CTBossClient.RESPONSE_CODE_SUCCESS.equals(response.getRespCode())) {
			log.error("error execute service stop open with param {}", param);
		}
		
		return response;
	}
}
