package pritania.ccmp.portal.module.autorule.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 停机原因及停机卡数
 */
@Data
@AllArgsConstructor
public class Reason {
    // 停机原因
    private String reason;
    // 卡数
    private Long usage;
}
