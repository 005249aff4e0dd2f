package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;

import lombok.Data;

/**
 * 规则后续动作日志查询条件
 */
@Data
public class RuleFollowUpActionLogDTO {
    // 后续动作编码
    private String followUpActionCode;
    // 后续动作时间（开始）
    private Date startTime;
    // 后续动作时间（结束）
    private Date endTime;
}
