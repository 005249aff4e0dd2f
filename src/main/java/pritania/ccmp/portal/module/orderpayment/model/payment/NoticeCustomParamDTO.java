/*
 * Carries one charge order's parameters and can flatten some of them into a single
 * "key=value|key=value" string through toCustomParam; Lombok @Data supplies the accessors.
 * OrderPaymentMapper also takes this object directly when writing the OB_BAN record after a charge
 * notice and when looking up the customer phone.
 */
package pritania.ccmp.portal.module.orderpayment.model.payment;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import org.springframework.util.StringUtils;

/**
 * 自定义参数拼接请求链接
 */
@Data
@ApiModel(value = "订单充值自定义参数对象", description = "订单充值自定义参数对象")
public class NoticeCustomParamDTO {

	/**
	 * 接入组织编码
	 */
	private String beId;

	/**
	 * 账户ID
	 */
	private String custId;

	/**
	 * 户号
	 */
	private String accountId;

	/**
	 * 充值订单号
	 */
	private String chargeOrder;

	/**
	 * 订单号
	 */
	private String orderNo;

	/**
	 * 营销活动编码
	 */
	private String activityId;

	/**
	 * 订单金额(单位：元)
	 */
	private String orderMoney;

	/**
	 * 充值金额(单位：分)
	 */
	private String chargeMoney;

	/**
	 * 支付方式
	 */
	private String payment;

	/**
	 * 订单类型：1：充值余额，2：营销活动代付
	 */
	private String paymentType;

	/**
	 * 限制支付方式
	 */
	private String paymentLimit;

	/**
	 * 是否赠送优惠券
	 */
	private String gift;

	/**
	 * 账户号码类型
	 */
	private String idType;

	/**
	 * 账号
	 */
	private String idValue;

	/**
	 * 宽带资源编码
	 */
	private String productId;

	/**
	 * 产品名称
	 */
	private String productName;

	/**
	 * 产品描述
	 */
	private String productDesc;

	/**
	 * 默认银行
	 */
	private String defaultBank;

	/**
	 * 日账单日期（yyyyMMdd）
	 */
	private String settleDate;

	/**
	 * 拼接自定义参数
	 * @return
	 */
	public String toCustomParam(){
		// The 14 keys are emitted in a fixed order from beId to idValue; productId, productName,
		// productDesc, defaultBank and settleDate are not part of the string.
		StringBuilder sb = new StringBuilder();
		// Values are appended as-is, so a null field appears as the text "null", e.g.
		// "beId=null|".
		sb.append("beId="           ).append(this.beId              ).append("|");      // 接入组织编码
		sb.append("custId="         ).append(this.custId            ).append("|");      // 账户ID
		sb.append("accountId="      ).append(this.accountId         ).append("|");      // 户号
		sb.append("orderNo="        ).append(this.orderNo           ).append("|");      // 订单号
		sb.append("chargeOrder="    ).append(this.chargeOrder       ).append("|");      // 充值订单号
		// A null or empty activityId is written as "-", e.g. "activityId=-|".
		sb.append("activityId="     ).append(!StringUtils.isEmpty(this.activityId)?this.activityId:"-" ).append("|");      // 营销活动编码
		sb.append("orderMoney="     ).append(this.orderMoney        ).append("|");      // 订单金额
		sb.append("chargeMoney="    ).append(this.chargeMoney       ).append("|");      // 充值金额
		sb.append("payment="        ).append(this.payment           ).append("|");      // 支付方式
		sb.append("paymentType="    ).append(this.paymentType       ).append("|");      // 订单类型
		// paymentLimit uses the same "-" placeholder when null or empty.
		sb.append("paymentLimit="   ).append(!StringUtils.isEmpty(this.paymentLimit) ?this.paymentLimit:"-"  ).append("|");      // 限制支付方式
		sb.append("gift="           ).append(this.gift              ).append("|");      // 是否赠送优惠券
		sb.append("idType="         ).append(this.idType            ).append("|");      // 账户号码类型
		// The last pair has no trailing "|", so splitting the result on "|" gives exactly 14
		// segments.
		sb.append("idValue="        ).append(this.idValue           );      // 账号
		return sb.toString();
	}
}
