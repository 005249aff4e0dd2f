/*
 * Holds paging input and output: a 1-based page number and a page size, defaulting to 1 and 10,
 * plus an optional sort field and direction. It also holds a total that no constructor sets; it is
 * filled in later through setTotal. PageSqlFactory reads index and size to work out which rows to
 * fetch.
 */
package pritania.ccmp.portal.common.page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 分页信息对象
 *
 */
@ApiModel(value = "分页信息对象", description = "分页信息对象")
public class Page implements Serializable {

    private static final long serialVersionUID = 4202762957394441811L;

    /**
     * 当前查询的页码
     */
    @ApiModelProperty(value = "当前查询的页码", required = true, example = "1")
    private Integer index = 1;

    /**
     * 每页显示的条数
     */
    @ApiModelProperty(value = "每页显示的条数", required = true, example = "10")
    private Integer size = 10;

    /**
     * 列表总条数
     */
    @ApiModelProperty("列表总条数")
    private Long total;

    /**
     * 排序字段
     */
    @ApiModelProperty(value = "排序字段", required = false, example = "createTime")
    private String sort;

    /**
     * 排序方式
     */
    @ApiModelProperty(value = "排序方式", required = false, example = "DESC/ASC")
    private PageOrder order;

    /**
     * 创建空分页信息
     */
    public Page() {
    }

    /**
     * 构造一个分页信息
     *
     * @param index 当前页码
     * @param size  每页显示条数
     * @param sort  排序字段
     * @param order 排序方式
     */
    public Page(Integer index, Integer size, String sort, PageOrder order) {
        // Values are stored unchecked. A null index or size replaces the default and makes
        // PageSqlFactory's arithmetic throw a NullPointerException on unboxing.
        this.index = index;
        this.size = size;
        this.sort = sort;
        this.order = order;
    }

    /**
     * 构造一个分页信息
     *
     * @param index 当前页码
     * @param size  每页显示条数
     */
    public Page(Integer index, Integer size) {
        // sort and order stay null here, so a page built this way carries no ordering.
        this.index = index;
        this.size = size;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Page 1 is the first page; zero or negative values are not rejected.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public PageOrder getOrder() {
        return order;
    }

    public void setOrder(PageOrder order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // sort and order are printed inside quotes, so a missing value shows as 'null'.
        return "Page{" +
                "index=" + index +
                ", size=" + size +
                ", total=" + total +
                ", sort='" + sort + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
