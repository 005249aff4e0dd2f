/*
 * Declares the Feign HTTP interface. The url argument fills the request path, POST sends the
 * CTBossRequest as a JSON body, GET sends params as query parameters, and every request accepts
 * JSON. Responses come back untyped.
 */
package pritania.ccmp.portal.common.client.ctboss;

import pritania.ccmp.portal.common.client.ctboss.model.CTBossRequest;
import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;

import feign.Headers;
import feign.Param;
import feign.QueryMap;
import feign.RequestLine;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
@Headers("Accept: application/json") // 设置申明默认的请求头
public interface CTBossHttpJsonClient {
	
	@RequestLine("POST /{url}")
	@Headers("Content-Type: application/json")
	CTBossResponse postMethod(@Param(value = "url") String url, CTBossRequest request);
	
	@RequestLine("GET /{url}")
	CTBossResponse getMethod(@Param(value = "url") String url, @QueryMap Map<String, String> params);
}
