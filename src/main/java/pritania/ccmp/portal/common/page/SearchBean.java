/*
 * Passing this bean as a mapper parameter is what makes the interceptor page the query; entity
 * carries the criteria.
 */
package pritania.ccmp.portal.common.page;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 分页查询条件: 分页信息和查询实体, 由PageInterceptor分页
 */
@Data
@AllArgsConstructor
public class SearchBean<T> {

    private Page page;

    private T entity;
}
