/*
 * Implements CTBossHttpJsonClient without any network call. Each method logs the URL and
 * parameters, then returns CTBossResponse.error(), which has respCode "520013" and null data.
 * CTBossClient therefore returns it unconverted, and callers see a code other than "0".
 */
package pritania.ccmp.portal.common.client.ctboss;

import pritania.ccmp.portal.common.client.ctboss.model.CTBossRequest;
import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CTBossHttpJsonFallback implements CTBossHttpJsonClient{
	private static final Logger log = LoggerFactory.getLogger(CTBossHttpJsonFallback.class);

	@Override
	public CTBossResponse postMethod(String url, CTBossRequest request) {
		log.error("http post request failed by url[{}],param=[{}]" ,url ,request);
		return CTBossResponse.error();
	}
	
	@Override
	public CTBossResponse getMethod(String url, Map<String, String> params) {
		log.error("http get request failed by url[{}],param=[{}]" ,url ,params);
		return CTBossResponse.error();
	}

}
