/*
 * Generic reply from the service interface, carrying a code and result rows.
 */
package pritania.ccmp.portal.common.client.service.model;

import java.util.List;

import lombok.Data;

/**
 * 服务响应报文，code 为 "2001" 表示成功
 */
@Data
public class ServiceResponse<T> {

    private String code;
    // 响应数据
    private List<T> rows;
}
