/*
 * Lombok record of one subscriber's remaining usage for a data date, with the matching subscriber
 * attached.
 */
package pritania.ccmp.portal.module.autorule.model;

import pritania.ccmp.portal.module.autorule.model.dto.SubsInfo;

import java.math.BigDecimal;
import java.util.Map;

import lombok.Data;

/**
 * 用户历史用量数据
 *
 */
@Data
public class HistoryUsage {

	/**
	 * Kept as a String, so its date format is not fixed here.
	 */
	private String statDate;	// 数据日期

	private String subsId;                    // 用户ID

	private BigDecimal smsBalance;            // 短信剩余量

	private BigDecimal voiceBalance;        // 语音剩余量

	private BigDecimal invoiceBalance;        // 账单费用

	private BigDecimal flowBalance;            // 套餐流量剩余量

	private BigDecimal apn1Balance;            // APN1  剩余量

	private BigDecimal apn2Balance;            // APN2  剩余量

	/**
	 * Map of APN balances, held alongside the separate APN1 and APN2 fields.
	 */
	private Map<String, BigDecimal> apns;              // 物联卡APN1，APN2

	private SubsInfo subsInfo;
}
