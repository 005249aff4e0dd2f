/*
 * Implements the platform client without any HTTP call: each post is logged as failed and answered
 * with PltResponse.error().
 */
package pritania.ccmp.portal.common.client.pltform;

import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PlatformHttpJsonFallback implements PlatformHttpJsonClient {
    private static final Logger log = LoggerFactory.getLogger(PlatformHttpJsonFallback.class);

    @Override
    public PltResponse postMethod(String url, PltRequest request) {
        // The URL and request are logged so the failed call can be traced. The request appears
        // through its toString.
        log.error("http post request failed by url[{}],param=[{}]", url, request);
        return PltResponse.error();
    }
}
