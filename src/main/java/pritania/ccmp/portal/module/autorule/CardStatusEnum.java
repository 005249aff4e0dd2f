/*
 * Maps card status codes to display names and back, for example "4" to "已停机", with lookups from
 * either side by a linear scan over the seven constants.
 */
package pritania.ccmp.portal.module.autorule;

public enum CardStatusEnum {
    /**
     * 可测试
     */
    TEST("可测试", "6"),
    /**
     * 库存
     */
    KUCUN("库存", "7"),

    /**
     * 待激活
     */
    UNACTIVE("待激活", "1"),
    /**
     * 已激活
     */
    ACTIVE("已激活", "2"),
    /**
     * 停机
     */
    STOP("已停机", "4"),
    /**
     * 销户
     */
    TERMINATE("已销户", "9"),

    PRE_TERMINATE("预销户", "8");

    private String name;

    private String status;

    /**
     * Returns the same field as getStatus, the numeric status code.
     */
    public String getValue() {
        return status;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Matches on the display name, so "已停机" returns "4"; an unmatched or null name returns null.
     */
    public static String getStatus(String name) {
        for (CardStatusEnum statuscode : CardStatusEnum.values()) {
            if (statuscode.getName().equals(name)) {
                return statuscode.getStatus();
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, an unknown code such as "3" gives an empty string rather than
     * null.
     */
    public static String getName(String status) {
        CardStatusEnum cardStatusEnum = getStatusByStatus(status);
        return cardStatusEnum == null ? "" : cardStatusEnum.getName();
    }

    public static CardStatusEnum getStatusByStatus(String status) {
        for (CardStatusEnum statuscode : CardStatusEnum.values()) {
            if (statuscode.status.equals(status)) {
                return statuscode;
            }
        }
        return null;
    }

    public static CardStatusEnum getStatusByName(String name) {
        for (CardStatusEnum statuscode : CardStatusEnum.values()) {
            if (statuscode.name.equals(name)) {
                return statuscode;
            }
        }
        return null;
    }

    CardStatusEnum(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes a field of the shared enum constant, so every later lookup by name, and toString,
     * sees the new value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes the shared constant's code, so getStatusByStatus matches the new value from then on.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the display name rather than the constant name, so concatenating ACTIVE yields
     * "已激活".
     */
    @Override
    public String toString() {
        return this.name;
    }
}
