/*
 * Feign client that posts a text/xml string body to three endpoints, for query, charge and refund,
 * and returns each response body as a string.
 */
package pritania.ccmp.portal.module.orderpayment.service;

import feign.Headers;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * 与银联对接接口
 *
 */
@Headers("Content-Type: text/xml")
public interface UnionPayService {
	
	@Headers("Content-Type: text/xml")
	@RequestLine("POST /query")
	String orderQueryReq(@RequestBody String report);
	
	@Headers("Content-Type: text/xml")
	@RequestLine("POST /APIRequestAddr")
	String apiChargeReq(@RequestBody String report);
	
	@Headers("Content-Type: text/xml")
	@RequestLine("POST /refundOrder")
	String refundReq(@RequestBody String report);

}
