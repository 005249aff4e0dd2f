/*
 * Describes flow accumulation types, each holding a lookup value, a display name, a typeId and an
 * APN name; types 4 and 5 reuse the APN names of types 1 and 2.
 */
package pritania.ccmp.portal.module.autorule;

/**
 * 流量池类型
 */
public enum FlowAccmType {
    APN1("1", "通用APN", "300013", "通用APN"),
    APN2("2", "专用APN", "300014", "专用APN"),
    NB("3", "窄带网", "300017", "窄带网"),
    CURRENCY_APN("4", "漫游通用APN累计使用流量", "300019", "通用APN"),

    SPECIAL_APN("5", "漫游专用APN累计使用流量", "300020", "专用APN");

    private String val;
    private String name;

    private String typeId;

    private String apnName;

    /**
     * 获取APN名称
     *
     * @param type
     * @return
     */
    public static String getApnName(String type) {
        // Resolves through getUsageType, so "4" gives "通用APN" and an unknown value gives null.
        FlowAccmType flowAccmType = getUsageType(type);
        return flowAccmType == null ? null : flowAccmType.apnName;
    }

    public String getApnName() {
        return apnName;
    }

    public String getTypeId() {
        return typeId;
    }

    FlowAccmType(String val, String name, String typeId, String apnName) {
        this.val = val;
        this.name = name;
        this.typeId = typeId;
        this.apnName = apnName;
    }

    /**
     * Scans the five constants and compares val, returning null when none matches.
     */
    public static FlowAccmType getUsageType(String val) {
        for (FlowAccmType flowAccmType : FlowAccmType.values()) {
            if (flowAccmType.val.equals(val)) {
                return flowAccmType;
            }
        }
        return null;
    }
}
