/*
 * Carries one log record of a defined rule's follow-up action on a business number, and of the
 * matching recover action, as a plain data holder.
 */
package pritania.ccmp.portal.module.autorule.model;

import lombok.Data;

import java.util.Date;
import java.util.Map;

@Data
public class RuleFollowUpActionLog {
    // 日志ID
    private Long logId;
    // 动作参数
    private Map<String, Object> actionParam;
    // 后续动作编码
    private String followUpActionCode;
    // 后续动作时间
    private Date followUpActionTime;
    // 恢复动作编码
    private String recoverActionCode;
    // 恢复动作时间
    private Date recoverActionTime;
    // 业务号码
    private String msisdn;
    // 自定义规则编码
    private String definedRuleCode;
    // 后续动作描述
    private String followUpActionDesc;
    // 恢复动作描述
    private String recoverActionDesc;
}
