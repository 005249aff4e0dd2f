/*
 * Operation reason constants, each holding its two-digit string code.
 */
package pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange;

/**
 * 操作原因
 */
public enum Reason {
	
	REASON01("01"),REASON02("02");
	
	public String code;

	private Reason(String code){
		this.code = code;
	}
}
