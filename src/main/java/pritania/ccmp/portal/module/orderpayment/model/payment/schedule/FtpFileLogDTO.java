/*
 * One upload record for a reconciliation file: its log id, local path and failure count.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment.schedule;

import lombok.Data;

/**
 * 对账文件上传记录（SYS_FTP_LOG）
 */
@Data
public class FtpFileLogDTO {
	private String logId;
	/** 本地文件路径 */
	private String filePath;
	/** 上传失败次数 */
	private Integer logCount;
}
