/*
 * Holds helpers for the message platform; its one method leaves building the request serial number
 * to SerialNumUtil, keyed by the interface code.
 */
package pritania.ccmp.portal.common.client.pltform;

import pritania.ccmp.portal.common.utils.SerialNumUtil;

/**
 * 消息平台常量
 */
public class PlatformConstants {

    private PlatformConstants() {
    }

    /**
     * 获取消息平台请求流水号：{请求接口编号}{yyyyMMddHHmmss}{6位随机数}
     */
    public static String getCcmpseq(String interfaceCode) {
        return SerialNumUtil.getCcmpOrderId(interfaceCode);
    }
}
