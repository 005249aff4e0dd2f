/*
 * MyBatis plugin on StatementHandler.prepare that rewrites the SQL of a query into a paged query
 * when its parameter object is a SearchBean. PageSqlFactory builds the paged SQL from the bean's
 * Page, and other statements run unchanged. The plugin first unwraps the proxy layers to reach the
 * real handler. It then sets delegate.boundSql.sql through MyBatis reflection before prepare
 * continues, so the JDBC statement is prepared from the rewritten text.
 */
package pritania.ccmp.portal.common.page;

import java.sql.Connection;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.stereotype.Component;

/**
 * 分页拦截器: 参数为SearchBean的查询按其Page分页
 */
@Component
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class PageInterceptor extends AbstractMyBatisInterceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        MetaObject metaObject = SystemMetaObject.forObject(invocation.getTarget());
        // 拆开多层代理, 取得真正的StatementHandler
        while (metaObject.hasGetter(MyBatisMetaObject.META_OBJECT_H)) {
            metaObject = SystemMetaObject.forObject(metaObject.getValue(MyBatisMetaObject.META_OBJECT_H));
        }
        while (metaObject.hasGetter(MyBatisMetaObject.META_OBJECT_TARGET)) {
            metaObject = SystemMetaObject.forObject(metaObject.getValue(MyBatisMetaObject.META_OBJECT_TARGET));
        }
        BoundSql boundSql = (BoundSql) metaObject.getValue("delegate.boundSql");
        Object parameter = boundSql.getParameterObject();
        if (parameter instanceof SearchBean) {
            Page page = ((SearchBean<?>) parameter).getPage();
            metaObject.setValue("delegate.boundSql.sql",
                    PageSqlFactory.installQueryPageSQLForList(boundSql.getSql(), page));
        }
        // Proceeding only after the rewrite is what makes prepare use the paged SQL.
        return invocation.proceed();
    }
}
