/*
 * Lombok data row for a card status change, holding the current status, the previous status and
 * the time it changed.
 */
package pritania.ccmp.portal.module.autorule.model;

import java.util.Date;

import lombok.Data;

/**
 * 卡停机数据
 *
 */
@Data
public class CardDownTime {

	private String custId;              // 客户ID
	private String msisdn;              // 号码
	private String subsId;              // 用户ID
	private Integer status;             // 状态
	private Integer oldStatus;          // 原状态
	private Integer statusDetail;       // 状态详情
	private Date statusTime;            // 状态时间
}
