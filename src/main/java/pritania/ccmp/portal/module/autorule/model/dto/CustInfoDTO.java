/*
 * Groups customer, subscription, number and group identifiers, with accessors generated by Lombok.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import lombok.Data;

@Data
public class CustInfoDTO {
    private String custId;
    private String subsId;
    private String msisdn;
    private String groupId;
    private String groupName;
}
