/*
 * Carries one usage reading linked to a usage rule, with its measured value, log time and the
 * measure, subscription, group, customer and service it concerns.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 用量阈值结构体
 */
@Data
public class UsageRuleData {
    private Long                monitorRuleId;      //对应用量规则的唯一标识
    /**
     * BigDecimal keeps the total exact, unlike double rounding.
     */
    private BigDecimal          usageValue;         //流量统计值
    private Date                occurrenceTime;     //滚动日志的记录时间
    private Date                createTime;
    private String              measureId;          //度量标识符
    private String              subsId;             //订阅标识
    private String              groupId;            //若为汇集用量或分摊用量，该字段为汇集或分摊组ID
    private String              custId;             //客户ID
    private String              dimensioValue;      //服务标识符
}
