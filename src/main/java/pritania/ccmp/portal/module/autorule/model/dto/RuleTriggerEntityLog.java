package pritania.ccmp.portal.module.autorule.model.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 规则触发实体日志
 */
@Data
public class RuleTriggerEntityLog {
    // 日志ID, 新增时回填
    private Long id;
    // 自定义规则编码
    private String definedRuleCode;
    // 实体类型: 1客户 2群组 3用户
    private Integer entityType;
    // 实体ID
    private String entityId;
    // 触发时间
    private Date triggerRuleTime;
    // 触发条件信息
    private Map<String, Object> triggerMap;
    // 单位
    private String unit;
    // 用量
    private BigDecimal usage;

    /**
     * Keeps a copy, so that a record copied from its rule (BeanUtils.copyProperties) changes
     * neither the rule's map nor the other records'.
     */
    public void setTriggerMap(Map<String, Object> triggerMap) {
        // This is a shallow copy, so nested values stay shared and null stays null rather than
        // becoming empty.
        this.triggerMap = triggerMap == null ? null : new HashMap<>(triggerMap);
    }
}
