/*
 * Pairs each CT boss operation's serviceCode, which CTBossClient uses as the URL path, with its
 * interfaceCode. The interfaceCode prefixes the request sequence number and, for card status
 * changes, the generated order id.
 */
package pritania.ccmp.portal.common.client.ctboss;

public enum ServiceCode {
	
	CARD_STATUS_CHANGE("CRM_modifySubsStatus", "statusModify"),
	SERVICE_STOP_OPEN("CRM_serviceStopOpen", "serviceStopO"),
	BATCH_CARD_STATUS_CHANGE("CRM_batchStopOpenSubsByFile", "batchStatus"),
	BATCH_SERVICE_STOP_OPEN("CRM_batchServiceStopOpen", "batchService");
	
	ServiceCode(String serviceCode, String interfaceCode) {
		this.serviceCode = serviceCode;
		this.interfaceCode = interfaceCode;
	}
	
	public  String serviceCode ;
	public  String interfaceCode ;

}
