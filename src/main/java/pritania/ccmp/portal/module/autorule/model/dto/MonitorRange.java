/*
 * Describes one monitored number by status, group, service type and rule code, with accessors
 * generated by Lombok.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import lombok.Data;

@Data
public class MonitorRange {
    private String msisdn;
    private Integer currentStatus;
    private String groupId;
    private String serviceType;
    private String definedRuleCode;
}
