/*
 * Carries a rule trigger log record plus the customer, subscriber, group, status, rule and
 * monitoring fields shown. Lombok generates the accessors. The one hand-written getter lazily
 * creates the request parameter map.
 */
package pritania.ccmp.portal.module.autorule.model.vo;

import pritania.ccmp.portal.module.autorule.model.dto.RuleTriggerEntityLog;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.HashMap;
import java.util.Map;

@Data
@EqualsAndHashCode(callSuper = false)
public class RuleTriggerEntityVo extends RuleTriggerEntityLog {
    private String custId;
    private String msisdn;


    private String subsId;

    private String groupId;

    private String groupName;
    
    private Integer status;
    private Integer oldStatus;
    private Integer newStatus;
    private Integer statusDetail;

    private String monitorType;
    private String monitorRange;
    private String actionCode;
    private String perform;

    private Integer intervalTime;
    private String generalRuleCode;
    private String generalRuleName;

    private String flowPoolType;
    private String offeringName;

    private String apnName;

    private Map<String, Object> reqParams;

    /**
     * Replaces the Lombok getter so it never returns null: the first call stores an empty HashMap,
     * letting callers put entries straight into the returned map.
     */
    public Map<String, Object> getReqParams() {
        if (reqParams == null) {
            reqParams = new HashMap<>();
        }
        return reqParams;
    }
}
