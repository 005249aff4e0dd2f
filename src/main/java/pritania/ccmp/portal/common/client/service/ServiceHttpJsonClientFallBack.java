/*
 * Implements the client interface without making any HTTP call: postMethod ignores its url and
 * request and hands back a newly built ServiceResponse.
 */
package pritania.ccmp.portal.common.client.service;

import pritania.ccmp.portal.common.client.service.model.ServiceRequest;
import pritania.ccmp.portal.common.client.service.model.ServiceResponse;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class ServiceHttpJsonClientFallBack implements ServiceHttpJsonClient {

    private static final Logger log = Logger.getLogger(ServiceHttpJsonClientFallBack.class);


    @Override
    public ServiceResponse postMethod(String url, ServiceRequest param) {
        // Callers get whatever the no-argument constructor sets, and never an exception.
        return new ServiceResponse();
    }


}
