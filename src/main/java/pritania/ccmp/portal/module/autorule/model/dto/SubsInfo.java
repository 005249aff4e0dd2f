/*
 * Holds one subscriber's details and is the element type of the customer list on Rule; Lombok
 * @Data generates the accessors, equals, hashCode and toString.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusEnum;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.Reason;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.StopTypeEnum;
import lombok.Data;

/**
 * <pre>
 * DESCRIPTION :
 *      客户信息
 *
 * </pre>
 **/
@Data
public class SubsInfo {

    private String custId;
    
    /**
     * Subscription identifier, held as a String like the other IDs.
     */
    private String subsId;
    /*
     * Msisdn
     */
    private String msisdn;

     /**
     * 业务编码
     */
    private String beId;

    /**
     * 状态
     */
    private CardStatusEnum status;

    /**
     * 可选，operType和reason共同决定当前报停的具体状态
     */
    private StopTypeEnum operType;

    /**
     * 当operType为RELY_STOP时，可以取可选值：
     * ITEM_STOP 报停
     * POUND_STOP 押停
     * REASON_STOP 事由停
     */
    private Reason reason;
    
    /**
     * Group identifier paired with groupName; nothing here keeps the two consistent.
     */
    private String groupId;
    
    private String groupName;

}
