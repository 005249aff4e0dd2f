/*
 * Pages a query by wrapping it verbatim in two Oracle selects filtered on ROWNUM.
 */
package pritania.ccmp.portal.common.page;

/**
 * 生成分页SQL
 *
 */
public final class PageSqlFactory {

    /**
     * 获取分页Sql
     *
     * @param sql  原始Sql
     * @param page 分页对象
     * @return 原始Sql加上分页后的Sql
     */
    public static String installQueryPageSQLForList(String sql, Page page) {

        StringBuilder pageSql = new StringBuilder();

        // Index 3 and size 10 give beginRow 20 and endRow 30, so rows 21 to 30 come back.
        String beginRow = String.valueOf((page.getIndex() - 1) * page.getSize());
        String endRow = String.valueOf(page.getIndex() * page.getSize());

        pageSql.append("SELECT * FROM (");
        pageSql.append("SELECT TEMP.*, ROWNUM RN__ FROM (");
        pageSql.append(sql);
        pageSql.append(") TEMP WHERE ROWNUM <= ").append(endRow);
        // ROWNUM is assigned as rows come out, so the lower bound has to test the saved RN__ alias
        // in the outer select.
        pageSql.append(") WHERE RN__ > ").append(beginRow);

        return String.valueOf(pageSql);
    }

}
