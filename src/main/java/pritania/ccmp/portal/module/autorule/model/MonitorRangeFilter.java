/*
 * Built with @Builder, so callers set only the criteria they need and every unset field stays
 * null. Offering criteria come both as single ids and as lists.
 */
package pritania.ccmp.portal.module.autorule.model;

import lombok.Builder;
import lombok.Data;

import java.util.List;

/**
 * 监测范围查询条件
 */
@Data
@Builder
public class MonitorRangeFilter {
    private String custId;
    private String msisdn;
    private List<String> subsIds;
    private String status;
    private String groupId;
    private String serviceType;
    private String definedRuleCode;
    private String apnName;
    private List<String> subOfferingIds;
    private List<String> mainOfferingIds;
    private String subOfferingId;
    private String mainOfferingId;
}
