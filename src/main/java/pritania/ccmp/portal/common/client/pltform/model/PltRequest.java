/*
 * Request body sent to the message platform for SMS, mail or API messages; templateFlag decides
 * whether templateCodeOrContent names a template filled from templateParams or is the literal
 * text.
 */
package pritania.ccmp.portal.common.client.pltform.model;

import java.util.Map;

import lombok.Data;

/**
 * 消息平台请求报文（短信、邮件、API消息）
 */
@Data
public class PltRequest {

    // 请求流水号
    private String ccmpSeq;
    // 系统标识
    private String accessSysCode;
    // 手机号码、邮箱或API地址
    private String sendTo;
    // 邮件主题
    private String subject;
    // true：按模板发送，templateCodeOrContent 为模板编码；false：templateCodeOrContent 为内容
    private boolean templateFlag;
    private String templateCodeOrContent;
    // 模板替换参数
    private Map<String, Object> templateParams;
    // 优先级
    private Integer priority;
}
