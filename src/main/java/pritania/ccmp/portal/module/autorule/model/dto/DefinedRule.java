/*
 * Lombok data holder for one defined rule, with generated no-args and all-args constructors; the
 * all-args constructor takes every field in declaration order, so reordering or inserting fields
 * changes its parameter order for callers.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DefinedRule {

    private String id;

    private String definedRuleCode;

    private String definedRuleName;

    private String generalRuleCode;

    private String custId;

    private String triggerParam;

    private String actionCode;

    private String actionParam;

    private String intervalType;

    private String intervalTime;

    private String cronExpression;

    private String retryTimes;

    private Date startTime;

    private Date updateTime;

    private String relOfferingId;

    /**
     * Boxed Integer, so this flag can be null when unset.
     */
    private Integer secControlFlag;

    private Integer recoverFlag;

    private String ruleStatus;

    private String operId;
}
