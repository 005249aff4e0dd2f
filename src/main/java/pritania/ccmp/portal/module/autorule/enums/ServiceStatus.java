/*
 * Two-state service status enum. Through @JsonValue on getCode its JSON form is the code string,
 * and through BaseEnum it exposes that code as its value.
 */
package pritania.ccmp.portal.module.autorule.enums;

import pritania.ccmp.portal.common.utils.BaseEnum;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ServiceStatus implements BaseEnum{
    /*0-->暂停（或未订购）；1-->恢复（或正常）*/
    STOP("0", "暂停（或未订购）"),
    OPEN("1", "恢复（或正常）");

    public String code;
    public String name_Zh;

    ServiceStatus(String code, String name_Zh) {
        this.code = code;
        this.name_Zh = name_Zh;
    }


    @Override
    public Object getValue() {
        return this.code;
    }

    @Override
    public String getDisplayName() {
        // Returns the constant name (STOP or OPEN), not the text held in name_Zh.
        return this.name();
    }

    @JsonValue
    public String getCode() {
        return code;
    }

}
