/*
 * Wraps the Feign JSON client for the CT boss gateway. Each call logs the request, delegates to
 * ctBossHttpJsonClient and logs the response. When data is a Map and a class is given, it then
 * converts data into that class. Only DATA_TYPE_JSON is handled; any other type is logged and
 * yields null.
 */
package pritania.ccmp.portal.common.client.ctboss;

import pritania.ccmp.portal.common.client.ctboss.model.CTBossRequest;
import pritania.ccmp.portal.common.client.ctboss.model.CTBossResponse;
import pritania.ccmp.portal.common.utils.JsonUtils;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CTBossClient {
	private static final Logger log = LoggerFactory.getLogger(CTBossClient.class);
	public static final int DATA_TYPE_JSON = 1 ;
	public static final String RESPONSE_CODE_SUCCESS = "0";
	@Resource(name="ctBossHttpJsonClient")
	private CTBossHttpJsonClient ctBossHttpJsonClient ;
	
	/**
	 * Returns null only for an unsupported type. Otherwise it returns the client's response
	 * object, whose data may have been replaced by a converted POJO.
	 */
	public <T> CTBossResponse postMethod(String url, CTBossRequest request, int type, Class<T> clazz ){
		if(type == DATA_TYPE_JSON){
			try {
				log.info("the request url[{}] and request body:" ,url);
				log.info(JsonUtils.obj2prettyjson(request));
			} catch (JsonProcessingException e) {
				log.error("convert obj[{}] to json failed !",request);
			}
			
			CTBossResponse<T> response = ctBossHttpJsonClient.postMethod(url, request);
			
			log.info("the response body:");
			try {
				log.info(JsonUtils.obj2prettyjson(response));
			} catch (JsonProcessingException e) {
				log.error("convert obj[{}] to json failed !",response);
			}
			
			// The raw response is taken unchecked as CTBossResponse<T>; data stays as the client
			// decoded it until the Map branch below converts it.
			T data = response.getData() ;
			// A null clazz skips conversion, so callers that pass null get data exactly as
			// decoded. A fallback error response also exits here, because its data is null.
			if(null == data || null == clazz){
				log.warn("the data is empty or the class is null !");
				return response ;
			}
			
			// Lists and scalar values are left unconverted; only a JSON object decoded as a Map is
			// mapped onto clazz.
			if(data instanceof Map) { // data object
				response.setData(JsonUtils.map2pojo((Map<String, Object>) data, clazz));
			} 
			
			return response ;
		}
		
		log.error("the data type[{}] is not support !" ,type);
		return null ;
	}
	
	public <T> CTBossResponse getMethod(String url, Map<String, String> params, int type, Class<T> clazz ){
		if(type == DATA_TYPE_JSON){
			log.info("the request url[{}] and request parameter[{}]" ,url ,params);
			
			CTBossResponse<T> response = ctBossHttpJsonClient.getMethod(url, params);
			
			T data = response.getData() ;
			if(null == data || null == clazz){
				log.warn("the data is empty or the class is null !");
				return response ;
			}
			
			if(data instanceof Map) { // data object
				response.setData(JsonUtils.map2pojo((Map<String, Object>) data, clazz));
			} 
			
			// Unlike postMethod, the response is logged only after conversion, and not at all when
			// data or clazz is null.
			try {
				log.info(JsonUtils.obj2prettyjson(response));
			} catch (JsonProcessingException e) {
				log.error("convert obj[{}] to json failed !",response);
			}
			
			return response ;
		}
		
		log.error("the data type[{}] is not support !" ,type);
		return null ;
	}
}
