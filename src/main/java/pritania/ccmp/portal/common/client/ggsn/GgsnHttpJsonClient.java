/*
 * Declares a Feign client that sends a JSON GET to a caller-given path, adding the map entries as
 * query parameters.
 */
package pritania.ccmp.portal.common.client.ggsn;

import pritania.ccmp.portal.common.client.ggsn.model.GgsnResponse;

import feign.Headers;
import feign.Param;
import feign.QueryMap;
import feign.RequestLine;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * ggsn接口FeignClient定义
 */
@Service
@Headers({"Content-Type: application/json", "Accept: application/json"})
public interface GgsnHttpJsonClient {
    // The raw GgsnResponse return type leaves the element type of its list unchecked.
    @RequestLine("GET /{url}")
    GgsnResponse getMethod(@Param("url") String url, @QueryMap Map<String, String> params);
}
