/*
 * Enumerates APN type codes with the display names that message templates show.
 */
package pritania.ccmp.portal.module.autorule.enums;

public enum ApnType {
    /**
     * 全部
     */
    ALL("0","全部"),
    /**
     * 通用APN
     */
    APN1("1","通用APN"),
    /**
     * 专用APN
     */
    APN2("2","专用APN"),
    /**
     * 窄带网
     */
    APN3("3","窄带网");

    ApnType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    private String code;

    private String name;

    public String getName() {
        return name;
    }

    /**
     * Scans values() in order and returns the name of the first matching code. It returns null for
     * an unknown or null code, because each constant's code.equals(code) is then false; callers
     * replace that null with an empty string.
     */
    public static String getNameByCode(String code){
        for (ApnType apnType : ApnType.values()) {
            if (apnType.code.equals(code)){
                return apnType.name;
            }
        }
        return null;
    }

    public String getCode() {
        return this.code;
    }

}
