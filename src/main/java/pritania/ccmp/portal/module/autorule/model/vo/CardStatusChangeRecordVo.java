/*
 * Serializable Lombok value object holding a subscriber id together with the user-defined rule
 * code and the monitor type and range it was checked against. Lombok generates its constructors,
 * accessors, equals, hashCode and toString.
 */
package pritania.ccmp.portal.module.autorule.model.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 卡异状态变更记录 实体类
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@ToString
public class CardStatusChangeRecordVo implements Serializable {

    private static final long serialVersionUID = 1544061850708122775L;

    /**
     * 用户id
     */
    private String subsId;
    /**
     * 自定义规则编码
     */
    private String definedRuleCode;
    /**
     * 监控类型
     */
    private String monitorType;
    /**
     * 监控值
     */
    private String monitorRange;
}
