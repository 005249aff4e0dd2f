package pritania.ccmp.portal.common.client.service.model;

import lombok.Data;

/**
 * 服务请求报文
 */
@Data
public class ServiceRequest<T> {

    // 请求参数
    private T params;
}
