/*
 * Holds the two common identifiers a request must carry: access organization code and account ID.
 */
package pritania.ccmp.portal.module.orderpayment.model;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "必传公共参数对象",description = "必传公共参数对象")
public class BaseUserDTO {

	/**
	 * 接入组织编码
	 */
	private String beId;

	/**
	 * 账户ID
	 */
	private String custId;
}
