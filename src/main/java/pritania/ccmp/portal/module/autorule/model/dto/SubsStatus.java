/*
 * Carries one subscription status change as plain data: previous and current status codes with
 * description, reason and times, plus customer and phone-number identifiers.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from all fields.
 */
@Data
public class SubsStatus {
    /**业务级配置ID  **/
    private String beId;
    /**订阅ID **/
    private String subsId;
    /**旧状态 **/
    private Integer oldStatus;
    /**当前状态 **/
    private Integer status;
    /**状态描述 **/
    private String statusDetail;
    /**状态原因 **/
    private String reason;
    /**状态核准时间 **/
    private Date statusTime;
    /**状态变更时间 **/
    private Date statusChgTime;
    /**识别用户属性  **/
    private String custidIndex;
    /** 客户身份标识符  **/
    private String custId;
    /** 手机号  **/
    private String msisdn;
}
