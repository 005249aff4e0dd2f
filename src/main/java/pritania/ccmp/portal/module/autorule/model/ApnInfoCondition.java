/*
 * Lombok-generated holder of query conditions for APN lookups.
 */
package pritania.ccmp.portal.module.autorule.model;

import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceType;

import java.util.Set;

import lombok.Data;

@Data
public class ApnInfoCondition {

    /**
     * A Set, so repeated numbers collapse.
     */
    private Set<String> msisdns;
    private String custId;
    private String offeringId;
    private String apnId;
    private ServiceType serviceType;

}
