/*
 * Response from the message platform, with a factory for the reply used locally when the call to
 * the platform itself fails.
 */
package pritania.ccmp.portal.common.client.pltform.model;

import lombok.Data;

/**
 * 消息平台响应报文，respCode 为 "000000" 表示成功
 */
@Data
public class PltResponse {

    private String respCode;
    private String respDesc;

    // 本地的通信失败应答
    public static PltResponse error() {
        PltResponse response = new PltResponse();
        response.setRespCode("520013");
        response.setRespDesc("外部接口通信失败");
        return response;
    }
}
