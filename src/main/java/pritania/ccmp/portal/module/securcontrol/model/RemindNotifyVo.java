/*
 * Holds a start and end time, set together through the all-arguments constructor.
 */
package pritania.ccmp.portal.module.securcontrol.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 通知提醒的执行区间
 */
@Data
@AllArgsConstructor
public class RemindNotifyVo {

    private Date startTime;
    private Date endTime;
}
