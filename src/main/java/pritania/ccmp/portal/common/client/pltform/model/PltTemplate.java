/*
 * Describes one message template: its type, code, name and sending priority.
 */
package pritania.ccmp.portal.common.client.pltform.model;

import lombok.Data;

/**
 * 消息模板
 */
@Data
public class PltTemplate {

    // 模板类型：SMS 或 MAIL
    private String templateType;
    private String templateCode;
    private String templateName;
    private Integer priority;
}
