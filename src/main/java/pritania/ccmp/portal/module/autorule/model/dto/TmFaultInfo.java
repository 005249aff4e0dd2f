package pritania.ccmp.portal.module.autorule.model.dto;

import java.util.Date;

import lombok.Data;

/**
 * 故障定位信息
 */
@Data
public class TmFaultInfo {
    // 终端号码
    private String termId;
    // 接入号
    private String accessNum;
    // 故障时间
    private Date faultTime;
}
