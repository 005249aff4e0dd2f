/*
 * Holds the access-system codes sent as accessSysCode; CTBossRequest always stamps CCMP_PORTAL.
 */
package pritania.ccmp.portal.common.client.ctboss;

public interface CTBossConstants {
	
	interface AccessSysCode{
		
		/**
		 * 衣联网门户
		 */
		String CCMP_PORTAL = "CCMP_PORTAL";
		
		/**
		 * 衣联网API
		 */
		String CCMP_API = "CCMP_API";
		
		/**
		 * 衣联网外围
		 */
		String CCMP_OUTBOUND = "CCMP_OUTBOUND";
	}

}
