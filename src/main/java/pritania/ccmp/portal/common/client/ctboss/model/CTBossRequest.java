/*
 * Request envelope that wraps any payload with a sequence number, timestamp, system code and beId;
 * Lombok generates accessors, equals, hashCode and toString.
 */
package pritania.ccmp.portal.common.client.ctboss.model;

import pritania.ccmp.portal.common.client.ctboss.CTBossConstants;
import pritania.ccmp.portal.common.utils.DateUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * CT中台请求报文格式
 */
@Data
@EqualsAndHashCode(exclude={})
@ToString
public class CTBossRequest<T> {
	
	private String ccmpSeq; // 衣联网请求流水号： {请求接口编号}{时间戳}
	private String requestTime ; // 请求时间: yyyyMMddHHmmss
	private String accessSysCode ; // 系统标识: CCMP_PORTAL
	private String beId ; // 集团编码:联系省份 
	private T data ; // 请求数据
	
	public CTBossRequest(){
		this(null);
	}
	
	public CTBossRequest(String interfaceCode){
		this(interfaceCode, null);
	}
	
	public CTBossRequest(String interfaceCode, String beId){
		this(interfaceCode, beId, null);
	}

	// Every shorter constructor delegates here, so each request gets a fresh ccmpSeq and
	// requestTime. With the no-arg constructor interfaceCode is null, so ccmpSeq starts with the
	// text "null".
	public CTBossRequest(String interfaceCode, String beId, T data) {
		this.ccmpSeq = interfaceCode+System.currentTimeMillis();
		this.beId = beId;
		this.accessSysCode = CTBossConstants.AccessSysCode.CCMP_PORTAL;
		this.requestTime = DateUtil.formateCurrentDate("yyyyMMddHHmmss");
		this.data = data ;
	}
	
}
