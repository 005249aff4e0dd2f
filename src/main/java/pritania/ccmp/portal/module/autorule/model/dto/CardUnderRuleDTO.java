/*
 * Serializable Lombok data holder pairing an msisdn and subsId with a definedRuleCode.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class CardUnderRuleDTO  implements Serializable {
    private String msisdn;

    private String definedRuleCode;

    private String subsId;
}
