package pritania.ccmp.portal.common.page;

/**
 * 分页排序方式
 *
 */
public enum PageOrder {

    /**
     * 升序
     */
    ASC,
    /**
     * 降序
     */
    DESC
}
