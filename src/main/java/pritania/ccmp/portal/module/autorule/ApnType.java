/*
 * Maps APN type codes "1" to "3" to their display names.
 */
package pritania.ccmp.portal.module.autorule;

/**
 * 流量池类型
 */
public enum ApnType {
    APN1("1", "通用APN"),
    APN2("2", "专用APN"),
    APN3("3", "窄带网");

    private String code;
    private String name;

    ApnType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans the three constants in order; an unknown or null code returns null, because
     * code.equals(null) is false.
     */
    public static String getNameByCode(String code) {
        for (ApnType apnType : ApnType.values()) {
            if (apnType.code.equals(code)) {
                return apnType.name;
            }
        }
        return null;
    }
}
