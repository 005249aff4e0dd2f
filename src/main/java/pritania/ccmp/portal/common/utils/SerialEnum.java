/*
 * Names nine constants, each holding a code string from "1" to "9" that description() returns.
 */
package pritania.ccmp.portal.common.utils;

import javax.validation.constraints.Size;

public enum SerialEnum {
    CCMP("1"),
    MODIFY_SUBS_STATUS("2"),
    BAT_STOP_OPEN("3"),
    SERVICE_STOP_OPEN("4"),
    CRM_CHANGE_OFFER("5"),
    CRM_CHANGE_GRP_CUSTINFO("6"),
    UPDATE_SUBS_REMARK("7"),
    CHANGE_MONITOR_RULE("8"),
    GET_APN_LIST("9");

    @Size(max = 13)
    private String description;

    SerialEnum(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
