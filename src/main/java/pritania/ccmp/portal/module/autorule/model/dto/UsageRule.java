/*
 * Plain record of one usage value with its times and owning identifiers; Lombok's @Data generates
 * its accessors.
 */
package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;

import lombok.Data;

/**
 * All fields are wrapper types, so unset ones read as null, not zero.
 */
@Data
public class UsageRule {
    /**
     *    监控规则id
     */
    private Long monitorRuleId;

    /**
     *    已使用量
     */
    private Long usageValue;

    /**
     *    发生时间
     */
    private Date occurrenceTime;
    /**
     *    创建时间
     */
    private Date createTime;

    /**
     *   定向量ID
     */
    private Integer measureId;


    private String subsId;


    private String groupId;

    private String custId;
}
