/*
 * Re-queries each of the day's failed orders with the payment gateway. Orders with status "0" get
 * a payment query and all others get a refund query. Each query is built the same way: a generated
 * header and the body are signed with the configured keystore, the signature is wrapped in a GPay
 * XML envelope, and the result goes through unionPayService.orderQueryReq. The reply's signature
 * is then checked, its result code is mapped to a local order status, the order is updated, and
 * ban data is inserted from the order's customParam only on success and only if no ban record
 * exists yet.
 */
package pritania.ccmp.portal.module.orderpayment.service;

import pritania.ccmp.portal.module.orderpayment.PaymentConstant;
import pritania.ccmp.portal.module.orderpayment.mapper.crm.OrderFailedMapper;
import pritania.ccmp.portal.module.orderpayment.mapper.crm.OrderPaymentMapper;
import pritania.ccmp.portal.module.orderpayment.model.payment.OrderDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.accountcheck.AccountCheckDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.gpay.GpayHeaderDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.orderquery.OrderQueryRequestBodyDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.orderquery.OrderQueryRequestDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.orderquery.OrderQueryResponseDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.refundquery.RefundQueryRequestBodyDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.refundquery.RefundQueryRequestDTO;
import pritania.ccmp.portal.module.orderpayment.model.payment.refundquery.RefundQueryResponseDTO;
import pritania.ccmp.portal.module.orderpayment.util.JAXBUtil;
import pritania.ccmp.portal.module.orderpayment.util.TimeUtil;
import pritania.ccmp.portal.module.orderpayment.util.signvalue.XmlSign;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.stereotype.Service;

@Service
@EnableScheduling // 启动定时任务
public class OrderQueryScheduleService
{
	private static final Logger log = LoggerFactory.getLogger(OrderQueryScheduleService.class);

	/**
	 * Sent as the requesting system in every header and also used as the prefix of the request
	 * transaction id.
	 */
	private static final String REQ_SYS = "0079";

	private static final String RCV_SYS = "0001";

	/** 响应报文 */
	private static final String ACTIONCODE_RSP = "RSP";

	/** 请求报文 */
	private static final String ACTIONCODE_REQ = "REQ";

	/** 处理成功应答 */
	private static final String RSP_CODE_SUCCESS = "010A00";

	private static final String WEIXINJSAPI = "WEIXIN-JSAPI";

	private static final String WEIXIN_NATIVE = "WEIXIN-NATIVE";

	/** 支付宝线上支付 */
	private static final String ALIPAY_WAP = "ALIPAY-WAP";

	private static final String ALIPAY_BANK = "ALIPAY-BANK";

	private static final String ALIPAY_WEB = "ALIPAY-WEB";

	/**
	 * Log pattern for the raw response XML, shared by both query paths.
	 */
	private static final String RETURN_XML = "XML From UnionPay :{}";

	/**
	 * The request sent is this prefix, then the signature output, then XML_GPAY_END.
	 */
	private static final String XML_GPAY = "<?xml version='1.0' encoding='UTF-8'?><GPay>";

	private static final String XML_GPAY_END = "</GPay>";

	/**
	 * Signing uses keystorePath, cerPath, both passwords and alias, while response checks use
	 * cerPath and cerPathUnion.
	 */
	@Value("${payment.keystore.path}")
	private String keystorePath;

	@Value("${payment.cer.path}")
	private String cerPath;

	@Value("${payment.cer.unionpay}")
	private String cerPathUnion;

	@Value("${payment.sign.password1}")
	private String password1;

	@Value("${payment.sign.password2}")
	private String password2;

	@Value("${payment.sign.alias}")
	private String alias;

	@Autowired
	private UnionPayService unionPayService;

	@Autowired
	private OrderFailedMapper orderFailedMapper;

	@Autowired
	private OrderPaymentMapper orderPaymentMapper;

	/**
	 * 查询当天的失败订单
	 */
	public void queryFailedOrder()
	{
		// An empty list sends no requests and updates nothing.
		List<OrderDTO> orders = orderFailedMapper.queryFailedOrderOfTheDay();

		for (OrderDTO orderDTO : orders)
		{
			String status = orderDTO.getOrderStatus();
			String orderNo = orderDTO.getChargeOrder();
			// Only the exact string "0" selects the payment query; every other status value goes
			// to the refund branch.
			if (status.equals("0"))
			{
				log.info("order query -->{}", orderNo);
				// 支付订单查询
				OrderQueryRequestBodyDTO orderQuery = new OrderQueryRequestBodyDTO();
				orderQuery.setOriOrderNo(orderNo);
				// The original request date and the settle date are both filled with the same
				// eight characters cut from the order number.
				orderQuery.setOriReqDate(getReqDate(orderNo));
				orderQuery.setOriSettleDate(getReqDate(orderNo));
				log.info("order query params - >>{}", orderQuery);
				// The returned result code is ignored; failures only show up in the logs written
				// inside the query method.
				queryPaymentOrder(orderQuery);
			}
			else
			{
				String refundOrder = orderDTO.getRefundOrderNo();
				log.info("refund query -->{}", refundOrder);
				// 退款订单查询
				RefundQueryRequestBodyDTO refundQuery = new RefundQueryRequestBodyDTO();
				refundQuery.setOriOrderNo(refundOrder);
				refundQuery.setOriReqDate(getReqDate(refundOrder));
				refundQuery.setOriSettleDate(getReqDate(refundOrder));
				log.info("refund query params-->{}", refundQuery);
				refundPaymentQuery(refundQuery);
			}

			// 更新订单查询次数
			log.info("update the query count, OrderNo -->[{}]", orderNo);
			// Runs after every order, whatever the query returned, and is keyed by the charge
			// order number even when a refund query was sent.
			orderFailedMapper.updateQueryCount(orderNo);

		}

	}

	/**
	 * 产生的头文件消息
	 *
	 * @param activityCode
	 * @param actionCode
	 * @return
	 */
	private GpayHeaderDTO generateHeader(String activityCode, String actionCode)
	{

		String date = TimeUtil.timeF8();
		String dateTime = TimeUtil.timeF14();
		// The id depends only on the date, so every header built on the same day carries the same
		// reqTransId.
		String reqTransId = REQ_SYS + date;

		GpayHeaderDTO header = new GpayHeaderDTO();
		header.setActivityCode(activityCode);
		header.setReqSys(REQ_SYS);
		header.setReqDate(date);
		header.setReqDateTime(dateTime);
		header.setReqTransId(reqTransId);
		header.setActionCode(actionCode);
		header.setRcvSys(RCV_SYS);

		return header;
	}

	/**
	 * 根据订单号，截取请求日期，作为原请求日期返回
	 *
	 * @param orderNo
	 *            订单号
	 * @return 日期
	 */
	private static String getReqDate(String orderNo)
	{
		// Returns characters 5 to 12; for example "P001ABCDEFGH99" gives "ABCDEFGH". An order
		// number shorter than 12 characters throws StringIndexOutOfBoundsException.
		return orderNo.substring(4, 12);
	}

	private Map<String, String> transferCustomParam(String customParam)
	{
		log.info("charge customParam Values:{}", customParam);
		// The pipe is escaped because split takes a regex. For example "a=1|b=-" becomes {a=1,
		// b=""}. A part with no text after "=" throws ArrayIndexOutOfBoundsException, and a
		// repeated key keeps its last value.
		String[] values = customParam.split("\\|");
		Map<String, String> params = new HashMap<String, String>();
		String paramValue = "";
		for (String value : values)
		{
			String[] val = value.split("=");
			paramValue = val[1];
			if (paramValue.equals("-"))
			{
				paramValue = "";
			}
			params.put(val[0], paramValue);
		}
		return params;
	}

	/**
	 * 订单查询指令
	 *
	 * @param orderQuery
	 *            支付订单查询请求的body部分
	 * @return 返回银联的结果
	 */
	private String queryPaymentOrder(OrderQueryRequestBodyDTO orderQuery)
	{
		String activityCode = PaymentConstant.ACTIVITY_CODE_ORDER_QUERY;

		GpayHeaderDTO header = generateHeader(activityCode, ACTIONCODE_REQ);

		OrderQueryRequestDTO orderQueryRequest = new OrderQueryRequestDTO();
		orderQueryRequest.setBody(orderQuery);
		orderQueryRequest.setHeader(header);

		String headerXml = header.getReqPlainText();
		String bodyXml = orderQuery.toString();
		// The signed text is the header's plain text, a "|", then the body's toString output.
		StringBuilder sb = new StringBuilder(headerXml).append("|").append(bodyXml);
		String signValue = null;
		try
		{
			signValue = XmlSign.getSignature(sb.toString(), keystorePath, cerPath, password1, password2, alias);
			log.info("paymentOrderQuery xml [{}]", signValue);
			// Every "|" is removed from the signature output before it is placed in the envelope.
			signValue = signValue.replace("|", "");
		} catch (Exception e)
		{
			// On a signing failure no request is sent.
			log.info("paymentOrderQuery xml error [{}]", e.getMessage());
			return "paymentOrderQuery Sign Error";
		}
		StringBuilder reqXml = new StringBuilder(XML_GPAY);
		reqXml.append(signValue).append(XML_GPAY_END);

		log.info("paymentOrderQuery request Xml:{}", reqXml);
		String result = unionPayService.orderQueryReq(reqXml.toString());
		log.info(RETURN_XML, result);

		boolean checkSign = false;
		try
		{
			// A verification exception leaves checkSign false, so it is handled the same way as a
			// bad signature.
			checkSign = XmlSign.checkSign(result, cerPath, cerPathUnion);
		} catch (Exception e)
		{
			log.error("checkSign Error:{}", e.getMessage());
		}
		if (!checkSign)
		{
			log.error("Union pay Sign Error");
			return "Union pay Sign Error";
		}

		OrderQueryResponseDTO responseOrderQuery = (OrderQueryResponseDTO) JAXBUtil.xmlToBean(OrderQueryResponseDTO.class, result);

		String rspCode = responseOrderQuery.getHeader().getRspCode();

		// A non-success header code means the body is not used and no database row is touched.
		if (!RSP_CODE_SUCCESS.equals(rspCode))
		{
			log.error("not success ->[{}]", rspCode);
			return rspCode;
		}

		String resultCode = responseOrderQuery.getBody().getResultCode();
		String resultDesc = responseOrderQuery.getBody().getResultDesc();

		// Mapping: success gives "2", charge failure "1", pay failure "4", charging "5", and any
		// other code leaves "0".
		String status = "0";
		if (RSP_CODE_SUCCESS.equals(resultCode))
		{
			status = "2";
		}
		else if (PaymentConstant.RESULT_CHARGE_FAIL.equals(resultCode))
		{
			status = "1";
		}
		else if (PaymentConstant.RESULT_PAY_FAIL.equals(resultCode))
		{
			status = "4";
		}
		else if (PaymentConstant.RESULT_CHARGING.equals(resultCode))
		{
			status = "5";
		}
		log.info("queryPaymentOrder -> Union Code is [{}], Desc is [{}], And Order Status id [{}]", resultCode, resultDesc, status);

		// The order number comes from the reply, not from the request, and is used for both the
		// update and the ban lookup.
		String chargeOrder = responseOrderQuery.getBody().getOriOrderNo();

		Map<String, String> params = new HashMap<String, String>();
		params.put("chargeOrder", chargeOrder);
		params.put("status", status);

		// The same params map, holding chargeOrder and status, is used for this lookup and for the
		// status update below.
		OrderDTO orderDTO = orderPaymentMapper.queryOrderByChargeOrderOrRefundOrder(params);
		log.info("queryPaymentOrder -> Order Info -> {}", orderDTO);

		// The order doesn't have refund order info write in DB
		if ("".equals(orderDTO.getRefundOrderNo()) || null == orderDTO.getRefundOrderNo())
		{
			// Skipped when the order already has a refund order number, so the payment query does
			// not overwrite the status of an order that has moved into a refund.
			orderPaymentMapper.updateOrderInChargeNotice(params);
			log.info("queryPaymentOrder -> RefundOrderNo Doesn't Exist, We Change Order Status -> [{}]", status);
		}

		// Check if there is ban data for query order
		Map<String, String> param = new HashMap<String, String>();
		param.put("orderNo", chargeOrder);
		// "0" marks payment-side ban records; the refund path looks up and inserts with "1".
		param.put("isRefund", "0");
		AccountCheckDTO accountCheck = orderPaymentMapper.queryBanAccountData(param);

		if (null != accountCheck)
		{
			log.info("AccountCheck Info ->{}, Ban Data Won't be Inserted", accountCheck);
			// Returning early means ban data for a payment is inserted at most once, even if later
			// queries succeed again.
			return "AccountCheck Info Exists!";
		}

		if (RSP_CODE_SUCCESS.equals(resultCode))
		{
			log.info("queryPaymentOrder -> Union Code is [{}], Write Ban Data", resultCode);
			String customParam = orderDTO.getCustomParam();

			// The ban row's columns come from the order's own customParam pairs, plus the isRefund
			// flag.
			Map<String, String> customParamMap = transferCustomParam(customParam);
			customParamMap.put("isRefund", "0");

			// 返回码010A00写账户因子
			orderPaymentMapper.insertBanInOrderQuery(customParamMap);

		}

		// Returns the body result code; callers can tell it apart from the earlier error strings
		// only by its value.
		return responseOrderQuery.getBody().getResultCode();
	}

	/**
	 * 退款订单查询指令
	 *
	 * @param refundQuery
	 *            退款订单查询请求的body部分
	 * @return 返回银联的结果
	 */
	public String refundPaymentQuery(RefundQueryRequestBodyDTO refundQuery)
	{
		String activityCode = PaymentConstant.ACTIVITY_CODE_REFUND_QUERY;

		GpayHeaderDTO header = generateHeader(activityCode, ACTIONCODE_REQ);

		RefundQueryRequestDTO refundQueryRequest = new RefundQueryRequestDTO();
		refundQueryRequest.setHeader(header);
		refundQueryRequest.setBody(refundQuery);

		String headerXml = header.getReqPlainText();
		String bodyXml = refundQuery.toString();
		StringBuilder sb = new StringBuilder(headerXml).append("|").append(bodyXml);
		String signValue = null;
		try
		{
			signValue = XmlSign.getSignature(sb.toString(), keystorePath, cerPath, password1, password2, alias);
			log.info("refundPaymentQuery xml [{}]", signValue);
			signValue = signValue.replace("|", "");

		} catch (Exception e)
		{
			log.info("refundPaymentQuery xml error [{}]", e.getMessage());
			return "refundPaymentQuery Sign Error";
		}
		StringBuilder reqXml = new StringBuilder(XML_GPAY);
		reqXml.append(signValue).append(XML_GPAY_END);

		log.info("refundPaymentQuery request xml:{}", reqXml);
		// Refund queries are posted through the same orderQueryReq call as payment queries; only
		// the activity code and body differ.
		String result = unionPayService.orderQueryReq(reqXml.toString());
		log.info(RETURN_XML, result);

		boolean checkSign = false;
		try
		{
			checkSign = XmlSign.checkSign(result, cerPath, cerPathUnion);
		} catch (Exception e)
		{
			log.error("checkSign Error:{}", e.getMessage());
		}
		if (!checkSign)
		{
			log.error("Union pay Sign Error");
			return "Union pay Sign Error";
		}

		RefundQueryResponseDTO refundQueryResponse = (RefundQueryResponseDTO) JAXBUtil.xmlToBean(RefundQueryResponseDTO.class, result);

		String rspCode = refundQueryResponse.getHeader().getRspCode();

		// Unlike the payment path, a non-success header code is returned without being logged.
		if (!RSP_CODE_SUCCESS.equals(rspCode))
		{
			return rspCode;
		}

		// 根据退款查询结果更新订单状态
		String resultCode = refundQueryResponse.getBody().getResultCode();
		String resultDesc = refundQueryResponse.getBody().getResultDesc();
		// Mapping: success or NO_NEED_REFUND_SUCCESS gives "7"; no record, inverse failure, refund
		// failure or NO_NEED_REFUND_FAIL gives "8"; refunding and any unknown code stay "6".
		String status = "6";
		// 退款成功
		if (RSP_CODE_SUCCESS.equals(resultCode) || PaymentConstant.NO_NEED_REFUND_SUCCESS.equals(resultCode))
		{
			status = "7";
		}
		else if (PaymentConstant.RESULT_NO_RECORD.equals(resultCode) || PaymentConstant.RESULT_INVERSE_FAIL.equals(resultCode) || PaymentConstant.RESULT_REFUND_FAIL.equals(resultCode) || PaymentConstant.NO_NEED_REFUND_FAIL.equals(resultCode))
		{
			status = "8";
		}
		else if (PaymentConstant.NO_NEED_REFUND_REFUNDING.equals(resultCode))
		{
			status = "6";
		}
		log.info("refundPaymentQuery -> Union Code is [{}], Desc is[{}], And Order Status id [{}]", resultCode, resultDesc, status);

		String refundOrderNo = refundQueryResponse.getBody().getOriOrderNo();

		Map<String, String> params = new HashMap<String, String>();
		params.put("refundDesc", refundQueryResponse.getBody().getResultDesc());
		params.put("refundOrderNo", refundOrderNo);
		params.put("status", status);
		// The refund status is written on every successful reply, with no refund-number check like
		// the payment path has.
		orderPaymentMapper.updateOrderInRefundQuery(params);

		// The params map now holds refundOrderNo, so the order is looked up by its refund number.
		OrderDTO orderDTO = orderPaymentMapper.queryOrderByChargeOrderOrRefundOrder(params);

		log.info("queryPaymentOrder -> Order Info -> {}", orderDTO);

		// Check if there is ban data for refund query order
		params = new HashMap<String, String>();
		// The ban lookup is keyed by the order's charge number, not the refund number, with the
		// refund flag set.
		params.put("orderNo", orderDTO.getChargeOrder());
		params.put("isRefund", "1");
		AccountCheckDTO accountCheck = orderPaymentMapper.queryBanAccountData(params);

		// An existing record only skips the insert; the method still goes on to return the
		// description.
		if (null != accountCheck)
		{
			log.info("AccountCheck Info ->{}, Ban Data Won't be Inserted", accountCheck);
		}
		else if (RSP_CODE_SUCCESS.equals(resultCode))
		{
			log.info("queryPaymentOrder -> Union Code is [{}], Write Ban Data", resultCode);
			String customParam = orderDTO.getCustomParam();

			Map<String, String> customParamMap = transferCustomParam(customParam);
			customParamMap.put("isRefund", "1");

			// 返回码010A00写账户因子
			orderPaymentMapper.insertBanInOrderQuery(customParamMap);

		}

		// Returns the result description rather than the code, unlike the payment query.
		return refundQueryResponse.getBody().getResultDesc();
	}
}
