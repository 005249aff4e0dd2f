/*
 * Maps each card lifecycle state to a display name and a status code, and offers linear lookups
 * between the two. getStatusByStatus and getStatusByName scan values() in declaration order. They
 * return null when nothing matches. Each lookup calls equals on the constant's own field, so a
 * null argument finds no match instead of throwing.
 */
package pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange;

import pritania.ccmp.portal.common.utils.BaseEnum;

public enum CardStatusEnum implements BaseEnum {
	
	/**
	 * Codes do not follow lifecycle order; TEST is "6" while UNACTIVE is "1".
	 */
	TEST("可测试","6"),
	KUCUN("库存","7"),
	UNACTIVE("待激活","1") ,
	ACTIVE("已激活","2"),
	STOP("已停机","4"),
	TERMINATE("已销户","9"),
	PRE_TERMINATE("预销户","8");
	
	private String name;
	private String status;
	@Override
	public String getValue() {
		return status;
	}
	@Override
	public String getDisplayName() {
		return name;
	}
	
	/**
	 * Reverse lookup by display name: getStatus("已激活") returns "2", and an unknown name returns
	 * null.
	 */
	public static String getStatus(String name) {
		for (CardStatusEnum statuscode : CardStatusEnum.values()) {
			if(statuscode.getName().equals(name)) {
				return statuscode.getStatus();
			}
		}
		return null;
	}
	
	/**
	 * Unlike getStatus, a miss yields "" rather than null; getName("3") returns "" since no
	 * constant has status "3".
	 */
	public static String getName(String status) {
		CardStatusEnum statusByStatus = getStatusByStatus(status);
		return statusByStatus == null? "":statusByStatus.getName();
	}
	
	public static CardStatusEnum getStatusByStatus(String status) {
		for (CardStatusEnum statuscode : CardStatusEnum.values()) {
			if(statuscode.status.equals(status)) {
				return statuscode;
			}
		}
		return null;
	}
	public static CardStatusEnum getStatusByName(String name) {
		for (CardStatusEnum statuscode : CardStatusEnum.values()) {
			if(statuscode.name.equals(name)) {
				return statuscode;
			}
		}
		return null;
	}
	
	private CardStatusEnum(String name,String status) {
		this.name = name;
		this.status = status;
	}
	
	
	public String getName() {
		return name;
	}
	/**
	 * Setters change the shared enum constant, so a new name or status changes every later lookup
	 * in the same JVM.
	 */
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Gives the display name, not the constant name, so concatenation prints e.g. 已激活.
	 */
	@Override
	public String toString() {
		return this.name;
	}
	
}
