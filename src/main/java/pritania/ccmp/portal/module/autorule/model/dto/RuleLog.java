package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;
import java.util.Map;

import lombok.Data;

/**
 * 规则执行日志
 */
@Data
public class RuleLog {
    // 自定义规则编码
    private String definedRuleCode;
    // 动作类型: 1短信 2邮件 3API
    private String actionType;
    // 开始时间
    private Date startTime;
    // 发送时间
    private Date sendTime;
    // 结束时间
    private Date endTime;
    // 发送状态: 0成功 1失败
    private String status;
    // 请求参数
    private Map<String, Object> requestParams;
}
