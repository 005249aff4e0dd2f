/*
 * Plain data holder that gathers a rule's identity, trigger, action, monitoring and notification
 * settings, and its customer list in one object; Lombok's @Data supplies all accessors, so the
 * class has no logic of its own.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class RuleAndMonitorDTO {

    /**
     *    规则ID
     */
    private String definedRuleId;

    private String definedRuleCode;

    private String definedRuleName;

    private String generalRuleCode;

    private String generalRuleName;

    /**
     *    客户ID
     */
    private String custId;

    /**
     *    触发条件
     */
    private String triggerParam;

    /**
     *    预测动作编码
     */
    private String actionCode;
    /**
     *     预测动作参数
     */
    private String actionParam;

    /**
     *   预测动作安全管控标识
     */
    private Integer securityControlFlag;

    /**
     *    间隔时间
     */
    private Integer intervalTime;
    /**
     *    重试次数
     */
    private Integer retryTimes;
    /**
     *    开始时间
     */
    private Date startTime;

    /**
     *     监控动作类型
     */
    private String monitorType;

    /**
     *    监控时间范围
     */
    private String monitorRange;

    /**
     *   消息通知类型
     */
    private String actionType;

    /**
     *    邮件、短信模板
     */
    private String contentTemp;

    /**
     *    邮件主题
     */
    private String subject;

    /**
     * Values are held as Object, unlike actionMap's String values, so readers must cast each one.
     */
    private Map<String, Object> triggerMap;

    private Map<String, String> actionMap;

    /**
     * Null until set, since no empty list is assigned by default.
     */
    private List<CustInfoDTO> custInfoList;

}
