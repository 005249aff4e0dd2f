/*
 * Response envelope with sequence, time, status code, description and payload, plus factories for
 * a failure response and a success response.
 */
package pritania.ccmp.portal.common.client.ctboss.model;

import pritania.ccmp.portal.common.utils.DateUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * CT中台响应报文格式
 */
@Data
@EqualsAndHashCode(exclude={})
@ToString
public class CTBossResponse<T> {
	
	private String ccmpSeq; // 流水号
	private String respTime ; // 响应时间 
	private String respCode ; // 响应状态
	private String respDesc ; // 响应信息
	private T data ; // 响应数据
	
	// Built by CTBossHttpJsonFallback; only the code and description are set, leaving ccmpSeq,
	// respTime and data null.
	public static CTBossResponse error(){
		CTBossResponse response = new CTBossResponse();
		response.setRespCode("520013");
		response.setRespDesc("外部接口通信失败");
		
		return response ;
	}
	
	// Uses code "000000" and stamps the current time as yyyyMMddHHmmss.
	public static CTBossResponse ok(String ccmpSeq, Object data){
		
		CTBossResponse response = new CTBossResponse();
		response.setCcmpSeq(ccmpSeq);
		response.setRespTime(DateUtil.formateCurrentDate("yyyyMMddHHmmss"));
		response.setRespCode("000000");
		response.setRespDesc("success");
		response.setData(data);
		return response ;
	}

}
