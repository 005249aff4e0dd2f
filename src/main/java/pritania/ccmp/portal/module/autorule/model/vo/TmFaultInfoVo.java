/*
 * Extends the fault record with customer, subscriber and MSISDN fields; Lombok-generated equals
 * and hashCode ignore inherited fields.
 */
package pritania.ccmp.portal.module.autorule.model.vo;

import pritania.ccmp.portal.module.autorule.model.dto.TmFaultInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TmFaultInfoVo extends TmFaultInfo {
    private String custId;
    private String subsId;
    private String msisdn;
}
