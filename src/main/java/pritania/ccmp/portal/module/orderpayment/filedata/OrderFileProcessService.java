/*
 * Prototype-scoped Spring service that fits the reconciliation-file builder to OrderLogBean
 * records. The @PostConstruct inti fills the header, trailer, version and sign-flag codes and
 * sysNo. appendFileContent renders each bean as one pipe-delimited line. Prototype scope gives
 * each lookup a new instance, so the mutable code fields are not shared between callers.
 */
package pritania.ccmp.portal.module.orderpayment.filedata;

import pritania.ccmp.portal.module.orderpayment.model.payment.schedule.OrderLogBean;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("orderFileProcessService")
@Scope("prototype")
public class OrderFileProcessService extends AbstractFileProcess<OrderLogBean> {
	@Override
	@PostConstruct
	public void inti() {
		// 文件首标标识
		firstFileFlag = "10";
		// 文件尾标标识
		lastFileFlag = "90";
		// 记录格式校验版本号
		fileVersion = "01";
		// 签名域状态标志
		signFlagLog = "00";
		// SP平台在BSS的分配编号
		sysNo = "0079";
	}

	/*
	 * 拼写个人订单对内对账主体内容
	 */
	@Override
	public StringBuilder appendFileContent(List<OrderLogBean> orderDTO) {
		// An empty list gives an empty builder; a null list throws on size().
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < orderDTO.size(); i++) {
			OrderLogBean row = orderDTO.get(i);
			// Each row becomes 16 fields joined by 15 separators and ended with CRLF; any getter
			// that returns null is written as the text null.
			sb.append(row.getOrderNo()).append(SPITE).append(row.getBuyerID()).append(SPITE).append(row.getOrderMoney())
					.append(SPITE).append(row.getChargeMoney()).append(SPITE).append(row.getPayment()).append(SPITE)
					.append(row.getGift()).append(SPITE).append(row.getMerActivityID()).append(SPITE)
					.append(row.getPaymentType()).append(SPITE).append(row.getPaymentLimit()).append(SPITE)
					.append(row.getIdType()).append(SPITE).append(row.getIdValue()).append(SPITE)
					.append(row.getDiffType()).append(SPITE).append(row.getSettleDate()).append(SPITE)
					.append(row.getIsRefund()).append(SPITE).append(row.getReserve1()).append(SPITE)
					.append(row.getReserve2()).append("\r\n");
		}
		return sb;
	}

}
