/*
 * Carries one subscriber's status change: the old and new status codes, their times, the reason
 * and customer identifiers. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;

import lombok.Data;

@Data
public class CmSubsStatusReq {
    private String beId;
    private String subsId;
    private Integer oldStatus;
    private Integer status;
    private String statusDetail;
    private String reason;
    private Date statusTime;
    private Date statusChgTime;
    private String custidIndex;
    private String custId;
    private String msisdn;
}
