/*
 * Enumerates the allowed card state transitions, pairing a from-state and a to-state from
 * CardStatusEnum with an operation code. get(from, to) scans the constants in order and returns
 * the first matching pair, or null when the transition is not listed. The string overload first
 * resolves both status codes through CardStatusEnum.getStatusByStatus.
 */
package pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange;

public enum StopTypeEnum {
	
	/** 可测试-》库存*/
	StopType1("1", CardStatusEnum.TEST, CardStatusEnum.KUCUN),
	/** 可测试-》待激活*/
	StopType2("2", CardStatusEnum.TEST, CardStatusEnum.UNACTIVE),
	/** 可测试-》已激活*/
	StopType3("3", CardStatusEnum.TEST, CardStatusEnum.ACTIVE),
	/** 库存-》待激活*/
	StopType4("4", CardStatusEnum.KUCUN, CardStatusEnum.UNACTIVE),
	/** 库存-》已激活*/
	StopType5("5", CardStatusEnum.KUCUN, CardStatusEnum.ACTIVE),
	/** 待激活-》库存*/
	StopType6("6", CardStatusEnum.UNACTIVE, CardStatusEnum.KUCUN),
	/** 待激活-》已激活*/
	StopType7("7", CardStatusEnum.UNACTIVE, CardStatusEnum.ACTIVE),
	/** 已激活-》已停机*/
	StopType9("9", CardStatusEnum.ACTIVE, CardStatusEnum.STOP),
	/** 已停机-》已激活*/
	StopType11("11", CardStatusEnum.STOP, CardStatusEnum.ACTIVE),
	/**
	 * Only these nine transitions exist; reverse moves such as ACTIVE to UNACTIVE, and any move
	 * into or out of TERMINATE or PRE_TERMINATE, make get return null.
	 */
	;
	
	private String value;
	private CardStatusEnum status1;
	/**
	 * Read only inside get; no getter exposes the target state.
	 */
	private CardStatusEnum status2;
	
	public String getValue() {
		return value;
	}
	public CardStatusEnum getStatus1() {
		return status1;
	}

	private StopTypeEnum(String value, CardStatusEnum status1, CardStatusEnum status2) {
		this.value = value;
		this.status1 = status1;
		this.status2 = status2;
	}

	/**
	 * equals is called on the constant's fields, so null arguments just find no match and return
	 * null.
	 */
	public static StopTypeEnum get(CardStatusEnum status1, CardStatusEnum status2) {
		
		StopTypeEnum[] values = StopTypeEnum.values();
		for (StopTypeEnum stopTypeEnum : values) {
			if(stopTypeEnum.status1.equals(status1) 
					&& stopTypeEnum.status2.equals(status2)) {
				return stopTypeEnum;
			}
		}
		return null;
	}
	
	/**
	 * get("2", "4") resolves ACTIVE and STOP and returns StopType9, whose toString is "9"; an
	 * unknown code such as "3" resolves to null, so the result is null.
	 */
	public static StopTypeEnum get(String status1, String status2) {
		return get(CardStatusEnum.getStatusByStatus(status1), CardStatusEnum.getStatusByStatus(status2));
	}
	
	@Override
	public String toString() {
		return this.value;
	}
	

}
