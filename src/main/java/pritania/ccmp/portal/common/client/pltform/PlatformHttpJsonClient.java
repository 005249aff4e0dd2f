/*
 * Feign client that POSTs a PltRequest as JSON to a caller-given path and reads a PltResponse.
 */
package pritania.ccmp.portal.common.client.pltform;

import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.stereotype.Service;

@Service
@Headers({"Accept: application/json"})
public interface PlatformHttpJsonClient {
    // The template has no slash before the url, so callers pass paths that begin with one, such as
    // /sms/send.
    @RequestLine("POST {url}")
    @Headers({"Content-Type: application/json"})
    PltResponse postMethod(@Param("url") String url, PltRequest request);
}
