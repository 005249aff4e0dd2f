/*
 * Declares a Feign client whose postMethod sends the request object as a JSON POST body to the
 * path filled in from url, and reads the JSON reply as a ServiceResponse.
 */
package pritania.ccmp.portal.common.client.service;

import pritania.ccmp.portal.common.client.service.model.ServiceRequest;
import pritania.ccmp.portal.common.client.service.model.ServiceResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Service;

@Service
@Headers({"Content-Type: application/json","Accept: application/json"})
public interface ServiceHttpJsonClient {

    @RequestLine("POST /{url}")
    @Headers("Content-Type: application/json")
    <T> ServiceResponse<T> postMethod(@Param("url") String url, ServiceRequest param);
}
