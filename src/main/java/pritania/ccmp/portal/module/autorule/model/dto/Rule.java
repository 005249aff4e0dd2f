package pritania.ccmp.portal.module.autorule.model.dto;

import pritania.ccmp.portal.module.autorule.model.RuleFollowUpActionLog;
import lombok.Data;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * DESCRIPTION :
 *      自动规则主信息
 *
 * </pre>
 **/
@Data
public class Rule {

    /**
     * 规则ID,正整数
     */
    private String definedRuleId;


    /**
     * 规则编码，唯一数字类型 , 10位数
     */
    private String definedRuleCode;

    /**
     * 规则名称 , 40位内字符串
     */
    private String definedRuleName;

    /**
     * 所关联通用规则
     */
    private String generalRuleCode;

    /**
     * 所关联通用规则名称
     */
    private String generalRuleName;

    /**
     * 客户ID
     */
    private String custId;

    /**
     * 产品ID
     */
    private String offeringId;

    /**
     * 动作编码，唯一数字类型，10位数
     */
    private String actionCode;

    /**
     * 检测频率 ，单位2到60分钟，10位数
     */
    private Integer intervalTime;

    /**
     * 规则执行失败后，重试次数（1、2、3）
     */
    private Integer retryTimes;

    /**
     * 生效时间
     */
    private Date startTime;

    /**
     * 业务范围 , 20位内字符串
     */
    private String monitorType;

    /**
     * 监控范围，0表示全网，1表示单个客户号码
     */
    private String monitorRange;

    /**
     * 规则状态 ， 1 开启 ，0 关闭
     */
    private String ruleStatus;

    /**
     * 处理类型 ：notice 表示 短信，call 表示打电话
     */
    private String actionType;

    /**
     * 模板内容
     */
    private String contentTemp;

    /**
     * 主题
     */
    private String subject;

    /**
     * 指标说明
     */
    private String perform;

    /**
     * 恢复操作
     */
    private Integer recoverAction;

    /**
     * 后续动作
     */
    private Integer followUpAction;

    /**
     * 触发条件对应信息
     */
    private Map<String, Object> triggerMap;

    /**
     * 规则动作信息
     */
    private Map<String, Object> actionMap;

    /**
     * 客户信息
     */
    private List<SubsInfo> custInfoList;

    /**
     * 定制规则执行动作日志信息
     */
    private List<RuleFollowUpActionLog> actionLogList;
}
