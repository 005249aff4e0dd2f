/*
 * Holds lookup criteria for subscriber services: several numbers plus one customer, offering, APN
 * and service type.
 */
package pritania.ccmp.portal.module.autorule.model;

import pritania.ccmp.portal.common.client.ctboss.model.servicestopopen.ServiceType;
import lombok.Data;

import java.util.Set;

@Data
public class SubsServiceCondition {
    /**
     * A Set, so a number given twice counts once.
     */
    private Set<String> msisdns;
    private String custId;
    private String offeringId;
    private String apnId;
    private ServiceType serviceType;
}
