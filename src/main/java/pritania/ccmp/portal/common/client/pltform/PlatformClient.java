/*
 * Sends SMS and mail messages through the platform HTTP client, either as direct content or from a
 * template. Each send builds a PltRequest with the access code CCMP_PORTAL and a sequence that
 * PlatformConstants draws with the key pltSendSms, which all three sends share. It then posts the
 * request through postJsonMethod, which logs the request and the response as pretty JSON. A
 * response code of 000000 counts as success. sendSms and sendMail return that result, while
 * sendMsgByTemplate only logs it.
 */
package pritania.ccmp.portal.common.client.pltform;

import pritania.ccmp.portal.common.client.pltform.model.PltRequest;
import pritania.ccmp.portal.common.client.pltform.model.PltResponse;
import pritania.ccmp.portal.common.client.pltform.model.PltTemplate;
import pritania.ccmp.portal.common.utils.JsonUtils;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PlatformClient {
    private static final Logger log = LoggerFactory.getLogger(PlatformClient.class);
    /**
     * Injected by bean name, because PlatformHttpJsonFallback is also a Spring bean that
     * implements this interface.
     */
    @Resource(name = "platformHttpJsonClient")
    private PlatformHttpJsonClient client;

    private static final String SMS_TEMPLATE_TYPE = "SMS";
    private static final String MAIL_TEMPLATE_TYPE = "MAIL";

    /**
     * A failure to turn an object into JSON is only logged. The request is still posted and the
     * response still returned.
     */
    public PltResponse postJsonMethod(String url, PltRequest request){
        try {
            log.info("the request url[{}] and request body:", url);
            log.info(JsonUtils.obj2prettyjson(request));
        } catch (JsonProcessingException e) {
            log.error("convert obj[{}] to json failed !", request);
        }
        PltResponse response = client.postMethod(url, request);
        log.info("the response body:");
        try {
            log.info(JsonUtils.obj2prettyjson(response));
        } catch (JsonProcessingException e) {
            log.error("convert obj[{}] to json failed !", response);
        }
        return response;
    }

    /**
     * 短信下行接口
     *
     * @param phone   电话号码
     * @param content 短信内容
     * @return 是否发送成功
     */
    public boolean sendSms(String phone, String content) {
        PltRequest pltRequest = new PltRequest();
        // With the flag false, the message text itself goes into the template-code-or-content
        // field. The template path sets the flag true and puts the template code there instead.
        pltRequest.setTemplateFlag(false);
        pltRequest.setCcmpSeq(PlatformConstants.getCcmpseq("pltSendSms"));
        pltRequest.setAccessSysCode("CCMP_PORTAL");
        pltRequest.setSendTo(phone);
        pltRequest.setTemplateCodeOrContent(content);
        // Direct sends always use priority 0. Template sends take their priority from the
        // template.
        pltRequest.setPriority(0);

        PltResponse pltResponse = postJsonMethod("/sms/send", pltRequest);

        // StringUtils.equals is null-safe, so a null response code takes the failure branch
        // instead of throwing.
        if (StringUtils.equals(pltResponse.getRespCode(), "000000")) {
            log.info("发送短信成功,phone:" + phone);
            return true;
        } else {
            log.error("发送短信失败,phone:" + phone);
            return false;
        }
    }

    /**
     * 邮件下行接口
     *
     * @param content 邮件正文内容
     */
    public boolean sendMail(String email, String subject, String content) {
        PltRequest pltRequest = new PltRequest();
        pltRequest.setTemplateFlag(false);
        pltRequest.setCcmpSeq(PlatformConstants.getCcmpseq("pltSendSms"));
        pltRequest.setAccessSysCode("CCMP_PORTAL");
        pltRequest.setSendTo(email);
        pltRequest.setTemplateCodeOrContent(content);
        // Only mail and template sends set a subject, and the SMS request leaves it unset.
        pltRequest.setSubject(subject);
        pltRequest.setPriority(0);

        PltResponse pltResponse = postJsonMethod("/mail/send", pltRequest);

        if (StringUtils.equals(pltResponse.getRespCode(), "000000")) {
            log.info("发送邮件成功,email:" + email);
            return true;
        } else {
            log.error("发送邮件失败,email:" + email);
            return false;
        }
    }

    /**
     * 模板消息发送
     *
     * @param sendTo   手机或者邮箱
     * @param template 模板
     * @param data     替换参数
     */
    public void sendMsgByTemplate(String sendTo, PltTemplate template, Map<String, Object> data) {
        String url;
        String templateType = template.getTemplateType();
        // Each supported template type goes to its own send path. Any other type, including null,
        // is logged and nothing is sent.
        if (StringUtils.equals(templateType, SMS_TEMPLATE_TYPE)) {
            url = "/sms/send";
        } else if (StringUtils.equals(templateType, MAIL_TEMPLATE_TYPE)) {
            url = "/mail/send";
        } else {
            log.error("模板类型" + templateType + "暂不支持");
            return;
        }

        PltRequest pltRequest = new PltRequest();
        pltRequest.setTemplateFlag(true);
        pltRequest.setCcmpSeq(PlatformConstants.getCcmpseq("pltSendSms"));
        pltRequest.setAccessSysCode("CCMP_PORTAL");
        pltRequest.setSendTo(sendTo);
        pltRequest.setTemplateCodeOrContent(template.getTemplateCode());
        pltRequest.setTemplateParams(data);
        // The template name becomes the subject for SMS templates as well as mail templates.
        pltRequest.setSubject(template.getTemplateName());
        pltRequest.setPriority(template.getPriority());

        PltResponse pltResponse = postJsonMethod(url, pltRequest);
        // The outcome is only logged here, so callers cannot tell whether the template message was
        // sent.
        if (StringUtils.equals(pltResponse.getRespCode(), "000000")) {
            log.info("通过模板发送成功,obj:" + sendTo);
        } else {
            log.error("通过模板发送失败,obj:" + sendTo);
        }
    }

}
